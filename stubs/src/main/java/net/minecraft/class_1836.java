// Stand-in for Minecraft's TooltipContext (class_1836): whether advanced tooltips are shown.
package net.minecraft;

public interface class_1836 {
}
