// Stand-in for Minecraft's Selectable (class_6379): marks widgets a screen can select.
package net.minecraft;

public interface class_6379 {
}
