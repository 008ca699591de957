// Stand-in for Resurgence Core's SoundRegistry: its sound events, registered under resurgence-core.
package net.elrano.resurgencecore.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class SoundRegistry {
    public static final class_3414 LEVEL_UP_EASY = register("level_up_easy");

    private SoundRegistry() {
    }

    private static class_3414 register(String name) {
        class_2960 id = new class_2960("resurgence-core", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
