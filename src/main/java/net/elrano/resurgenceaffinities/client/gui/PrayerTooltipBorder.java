package net.elrano.resurgenceaffinities.client.gui;

import com.anthonyhilyard.legendarytooltips.config.LegendaryTooltipsConfig;
import com.anthonyhilyard.prism.util.ColorUtil;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

/**
 * Registers a custom Legendary Tooltips border for the prayer book item,
 * if Legendary Tooltips is loaded.
 */
public class PrayerTooltipBorder {
    /**
     * Returns before any Legendary Tooltips class is used when that mod is absent, so the mod
     * stays optional.
     */
    public static void register() {
        if (!FabricLoader.getInstance()
                .isModLoaded("legendarytooltips")) return;

        // The texture lives under resurgence-affinities, while the frame applies to the
        // resurgence-core prayer book item id.
        LegendaryTooltipsConfig.INSTANCE.addFrameDefinition(
                new class_2960("resurgence-affinities", "textures/gui/prayer_border.png"),
                0,
                () -> ColorUtil.combineARGB(255, 110, 110, 110),
                () -> ColorUtil.combineARGB(255,  60,  60,  60),
                () -> ColorUtil.combineARGB(230,  10,  10,  10),
                9999,
                List.of("resurgence-core:prayer_book") // Custom border for the prayer book.
        );
    }
}
