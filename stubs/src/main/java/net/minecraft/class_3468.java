// Stand-in for Minecraft's Stats (class_3468): the stat types; CUSTOM is keyed by ids of the custom-stat registry.
package net.minecraft;

public final class class_3468 {
    public static final class_3448<class_2960> field_15419 =
            class_2378.method_10226(class_7923.field_41193, "custom", new class_3448<>(class_7923.field_41183));

    private class_3468() {
    }
}
