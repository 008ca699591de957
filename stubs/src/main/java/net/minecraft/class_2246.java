// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod and its tests name, registered in Registries.BLOCK.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().method_22488());
    public static final class_2248 field_10566 = register("dirt", class_4970.class_2251.method_9637());
    public static final class_2248 field_10219 = register("grass_block", class_4970.class_2251.method_9637());
    public static final class_2248 field_10485 = register("enchanting_table",
            class_4970.class_2251.method_9637().method_9631(state -> 7).method_22488());

    private static class_2248 register(String name, class_4970.class_2251 settings) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", name), new class_2248(settings));
    }
}
