// Stand-in for Minecraft's CommandOutput (class_2165): a receiver of command output (marker here).
package net.minecraft;

public interface class_2165 {
}
