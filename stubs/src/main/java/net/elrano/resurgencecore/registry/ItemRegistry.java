// Stand-in for Resurgence Core's ItemRegistry: its anima and soul items, registered under resurgence-core.
package net.elrano.resurgencecore.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ItemRegistry {
    private static final List<class_1792> ALL = new ArrayList<>();

    public static final class_1792 RAW_ANIMA = register("raw_anima");
    public static final class_1792 ANIMA_SHARD = register("anima_shard");
    public static final class_1792 ANIMA_INGOT = register("anima_ingot");
    public static final class_1792 MINOR_ANIMA_CRYSTAL = register("minor_anima_crystal");
    public static final class_1792 MODERATE_ANIMA_CRYSTAL = register("moderate_anima_crystal");
    public static final class_1792 MAJOR_ANIMA_CRYSTAL = register("major_anima_crystal");
    public static final class_1792 CHAOTIC_ANIMA_CRYSTAL = register("chaotic_anima_crystal");
    public static final class_1792 SUPERIOR_ANIMA_CRYSTAL = register("superior_anima_crystal");
    public static final class_1792 PRISTINE_ANIMA_CRYSTAL = register("pristine_anima_crystal");
    public static final class_1792 SOUL_CORRUPT = register("soul_corrupt");

    private ItemRegistry() {
    }

    // The core items in registration order (the core tab lists them).
    public static List<class_1792> all() {
        return Collections.unmodifiableList(ALL);
    }

    private static class_1792 register(String name) {
        class_1792 item = class_2378.method_10230(class_7923.field_41178, new class_2960("resurgence-core", name),
                new class_1792(new class_1792.class_1793()));
        ALL.add(item);
        return item;
    }
}
