// Stand-in for Minecraft's Angerable (class_5354): marker for mobs that can be angered.
package net.minecraft;

public interface class_5354 {
}
