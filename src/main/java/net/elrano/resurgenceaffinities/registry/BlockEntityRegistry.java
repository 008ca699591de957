/*
 * Builds and registers the god shrine block entity type under resurgence-core:god_shrine while the
 * class loads.
 */
package net.elrano.resurgenceaffinities.registry;

import net.elrano.resurgenceaffinities.block.entity.GodShrineBlockEntity;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class BlockEntityRegistry {

    /**
     * Reading BlockRegistry.GOD_SHRINE initializes that class first if needed, which ties the type
     * to that exact block instance; GodShrineBlockEntity::new creates each entity.
     */
    public static final class_2591<GodShrineBlockEntity> GOD_SHRINE_BLOCK_ENTITY =
            class_2378.method_10230(
                    class_7923.field_41181,
                    new class_2960("resurgence-core", "god_shrine"),
                    class_2591.class_2592.method_20528(
                            GodShrineBlockEntity::new,
                            BlockRegistry.GOD_SHRINE.block()
                    ).method_11034(null)
            );

    public static void register() {
        // Calling this loads the class, which registers the fields above.
    }
}
