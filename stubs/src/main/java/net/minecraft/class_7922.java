// Stand-in for Minecraft's DefaultedRegistry (class_7922): a registry that answers unknown lookups with a default entry.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
