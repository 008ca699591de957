// Stand-in for Minecraft's LifecycledResourceManager (class_6860): handed to the data-pack reload event.
package net.minecraft;

public interface class_6860 {
}
