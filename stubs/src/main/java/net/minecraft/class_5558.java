// Stand-in for Minecraft's BlockEntityTicker (class_5558): runs a block entity each world tick.
package net.minecraft;

@FunctionalInterface
public interface class_5558<T extends class_2586> {
    void tick(class_1937 world, class_2338 pos, class_2680 state, T blockEntity);
}
