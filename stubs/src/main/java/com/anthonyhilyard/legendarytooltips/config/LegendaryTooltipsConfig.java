// Stand-in for Legendary Tooltips' config: keeps the tooltip frame definitions other mods add.
package com.anthonyhilyard.legendarytooltips.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2960;

public class LegendaryTooltipsConfig {
    public static final LegendaryTooltipsConfig INSTANCE = new LegendaryTooltipsConfig();

    public record FrameDefinition(class_2960 resource, int index, Supplier<Integer> startBorder,
                                  Supplier<Integer> endBorder, Supplier<Integer> background,
                                  int priority, List<String> selectors) {
    }

    private final List<FrameDefinition> frames = new ArrayList<>();

    public void addFrameDefinition(class_2960 resource, int index, Supplier<Integer> startBorder,
                                   Supplier<Integer> endBorder, Supplier<Integer> background,
                                   int priority, List<String> selectors) {
        frames.add(new FrameDefinition(resource, index, startBorder, endBorder, background, priority, List.copyOf(selectors)));
    }

    /** The highest-priority frame whose selectors name the item id, or null. */
    public FrameDefinition getFrameFor(String itemId) {
        FrameDefinition best = null;
        // Only an item id listed verbatim matches here, whereas Legendary Tooltips selectors can
        // also name tags, mods and rarities.
        for (FrameDefinition f : frames)
            if (f.selectors().contains(itemId) && (best == null || f.priority() > best.priority())) best = f;
        return best;
    }
}
