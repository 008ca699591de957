/*
 * Pairs each block with an item built from it, collecting the pairs in a shared list during static
 * initialization. register() then walks that list, puts each block and item into their registries,
 * and adds every item to the TabRegistry.MAIN group, so it sees each constant declared in this
 * class.
 */
package net.elrano.resurgenceaffinities.registry;

import java.util.ArrayList;

import net.elrano.resurgenceaffinities.block.GodShrineBlock;
import net.elrano.resurgencecore.registry.TabRegistry;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class BlockRegistry {
    public static record Entry(String name, class_2248 block, class_1747 item) {
        /**
         * Shorthand that gives the block a fresh item with default Fabric settings.
         */
        public Entry(String name, class_2248 block) {
            this(name, block, new class_1747(block, new FabricItemSettings()));
        }
    }

    /**
     * Must stay above GOD_SHRINE: statics initialize top to bottom, and entry() would otherwise
     * find this list still null.
     */
    public static final ArrayList<BlockRegistry.Entry> all = new ArrayList<>();

    private static BlockRegistry.Entry entry(String name, class_2248 block) {
        var entry = new BlockRegistry.Entry(name, block);
        BlockRegistry.all.add(entry);
        return entry;
    }

    public static final BlockRegistry.Entry GOD_SHRINE = entry("god_shrine",
            new GodShrineBlock(
                    class_4970.class_2251.method_9630(class_2246.field_10485)
                            .method_9631(state -> 7)
                            .method_22488()
            ));

    public static void register() {
        for(var entry : BlockRegistry.all) {
            // Block and item share one identifier, for example resurgence-core:god_shrine, in two
            // different registries.
            class_2378.method_10230(class_7923.field_41175, new class_2960("resurgence-core", entry.name), entry.block);
            class_2378.method_10230(class_7923.field_41178, new class_2960("resurgence-core", entry.name), entry.item());
        }

        ItemGroupEvents.modifyEntriesEvent(TabRegistry.MAIN).register(content -> {
            for(var entry : BlockRegistry.all) {
                content.method_45421(entry.item());
            }
        });
    }
}
