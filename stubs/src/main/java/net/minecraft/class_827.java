// Stand-in for Minecraft's BlockEntityRenderer (class_827): what a renderer factory builds; nothing is drawn.
package net.minecraft;

public interface class_827<T extends class_2586> {
    /** Draws the block entity for one frame (the stand-in draws nothing). */
    default void render(T entity, float tickDelta) {
    }
}
