/*
 * An item whose tooltip lists the player's saved prayer presets, read from client-side preset
 * data. Its display name is drawn as a fixed purple gradient.
 */
package net.elrano.resurgenceaffinities.item;

import java.util.List;

import net.elrano.resurgenceaffinities.client.data.ClientPresetData;
import net.elrano.resurgenceaffinities.data.PlayerPresetData;
import net.elrano.resurgenceaffinities.presets.PrayerPreset;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.elrano.slimesapi.api.text.TextAPI;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class PrayerSigilItem extends class_1792 {
    public PrayerSigilItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);
        
        tooltip.add(class_2561.method_43470("Cast saved prayer presets.")
            .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43473());
        
        boolean anyPreset = false;
        // Preset slots are numbered from 1 up to and including MAX_PRESETS.
        for (int slot = 1; slot <= PlayerPresetData.MAX_PRESETS; slot++) {
            PrayerPreset preset = ClientPresetData.get(slot);
            // Null and empty presets are skipped, and a slot counts toward anyPreset only when it
            // has prayers.
            if (preset != null && !preset.isEmpty()) {
                anyPreset = true;
                StringBuilder line = new StringBuilder();
                // Section-sign codes color the slot number gold, the preset name yellow and the
                // separators dark gray. For example, slot 2 named "Hunt" with two prayers renders
                // as "[2] Hunt: First, Second".
                line.append("§6[").append(slot).append("] §e").append(preset.getName())
                    .append("§8: §7");
                List<String> ids = preset.getPrayerIds();
                for (int i = 0; i < ids.size(); i++) {
                    Prayer prayer = PrayerRegistry.get(ids.get(i));
                    // Ids missing from the registry are shown raw, so the line still reflects what
                    // the preset stores.
                    line.append(prayer != null ? prayer.getDisplayName() : ids.get(i));
                    // A comma goes only between names, never after the last.
                    if (i < ids.size() - 1) line.append("§8, §7");
                }
                tooltip.add(class_2561.method_43470(line.toString()));
            }
        }
        
        // The hint appears only when every slot was null or empty.
        if (!anyPreset) {
            tooltip.add(class_2561.method_43470("No presets configured.").method_27692(class_124.field_1063));
            tooltip.add(class_2561.method_43470("Open the Prayer Book and set up Presets first.")
                .method_27692(class_124.field_1054));
        }
    }
    
    /**
     * Like the prayer book, the colors ignore the stack, so the name methods call this with null.
     */
    public int[] getGradient(class_1799 stack) {
        return new int[] { 0xAA55FF, 0x7700CC };
    }
    
    @Override
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1,
            getGradient(null)[0], getGradient(null)[1], 2.0f);
    }
    
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1,
            getGradient(null)[0], getGradient(null)[1], 2.0f);
    }
}
