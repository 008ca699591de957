// Stand-in for Minecraft's IronGolemEntity (class_1439): a strong golem that may be player-built.
package net.minecraft;

public class class_1439 extends class_1427 implements class_5354 {
    private boolean playerCreated;

    public class_1439(class_1299<? extends class_1439> type, class_1937 world) {
        super(type, world);
        setBase(class_5134.field_23716, 100.0);
        setBase(class_5134.field_23719, 0.25);
        setBase(class_5134.field_23718, 1.0);
        setBase(class_5134.field_23721, 15.0);
    }

    public boolean method_6496() { return playerCreated; }
    public void method_6499(boolean playerCreated) { this.playerCreated = playerCreated; }
}
