// Stand-in for Minecraft's Registries (class_7923): the game registries the mod and the stand-ins register into.
package net.minecraft;

/**
 * Holds only nine registries, far fewer than Minecraft's Registries class.
 */
public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = create("sound_event");
    public static final class_2378<class_1291> field_41174 = create("mob_effect");
    public static final class_7922<class_2248> field_41175 = new class_2370<>(class_7924.field_41254, new class_2960("minecraft", "air"));
    public static final class_7922<class_1792> field_41178 = new class_2370<>(class_7924.field_41197, new class_2960("minecraft", "air"));
    public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type");
    public static final class_2378<class_2960> field_41183 = create("custom_stat");
    public static final class_2378<class_1320> field_41190 = create("attribute");
    public static final class_2378<class_3448<?>> field_41193 = create("stat_type");
    public static final class_2378<class_1761> field_44687 = new class_2370<>(class_7924.field_44688, null);

    private class_7923() {
    }

    private static <T> class_2378<T> create(String name) {
        return new class_2370<>(class_5321.method_29180(new class_2960("minecraft", name)), null);
    }
}
