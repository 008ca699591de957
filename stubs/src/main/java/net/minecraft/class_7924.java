// Stand-in for Minecraft's RegistryKeys (class_7924): the keys naming the registries.
package net.minecraft;

/**
 * Only four keys here; Minecraft's RegistryKeys names every registry.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_1761>> field_44688 = key("item_group");
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");

    private class_7924() {
    }

    private static <T> class_5321<class_2378<T>> key(String name) {
        return class_5321.method_29180(new class_2960("minecraft", name));
    }
}
