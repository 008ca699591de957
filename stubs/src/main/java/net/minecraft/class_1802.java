// Stand-in for Minecraft's Items (class_1802): the vanilla items the host offers, registered in Registries.ITEM.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8229 = class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "bread"),
            new class_1792(new class_1792.class_1793().method_19265(new class_4174(5, 0.6f))));
}
