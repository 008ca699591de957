// Stand-in for Resurgence Core's TabRegistry: the resurgence-core:main creative tab, listing the core items.
package net.elrano.resurgencecore.registry;

import net.minecraft.class_1761;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class TabRegistry {
    public static final class_2960 MAIN_ID = new class_2960("resurgence-core", "main");
    public static final class_5321<class_1761> MAIN = class_5321.method_29179(class_7924.field_44688, MAIN_ID);
    public static final class_1761 MAIN_GROUP = class_2378.method_10230(class_7923.field_44687, MAIN_ID,
            new class_1761(MAIN, entries -> ItemRegistry.all().forEach(entries::method_45421)));

    private TabRegistry() {
    }
}
