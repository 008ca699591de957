// Stand-in for Minecraft's BlockHitResult (class_3965): a hit on a block position (at its centre; no side).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;

    public class_3965(class_2338 blockPos) {
        super(class_243.method_24953(blockPos));
        this.blockPos = blockPos;
    }
}
