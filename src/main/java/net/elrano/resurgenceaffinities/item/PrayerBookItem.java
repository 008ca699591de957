/*
 * Defines the prayer book item and its client-side behavior. Using it on the client opens the
 * prayer selection screen and plays a sound; the server does nothing beyond returning the same
 * result. Crafting binds the stack to the crafting player through CharacterBound and rewards the
 * player with a sound and chat message on the server. The tooltip and display name are built by
 * the client helper class, with the name drawn as a fixed yellow gradient.
 */
package net.elrano.resurgenceaffinities.item;

import java.util.List;

import net.elrano.resurgencecore.item.core.CharacterBound;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.elrano.slimesapi.api.text.TextAPI;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class PrayerBookItem extends class_1792 implements CharacterBound {
    public PrayerBookItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This branch runs only on the client, so the screen and sound happen locally and the
        // server takes no action.
        if (world.method_8608()) {
            clientOpenScreen();
            user.method_17356(class_3417.field_17481, class_3419.field_15248, 1.0f, 1.0f);
        }
        // Both sides return the held stack unchanged; using the book never consumes or alters it.
        return class_1271.method_22427(user.method_5998(hand));
    }
    
    private void clientOpenScreen() {
        PrayerBookItemClient.openPrayerScreen();
    }
    
    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        // Binding happens on both sides before the side check, so the client's copy of the stack
        // matches the server's.
        CharacterBound.bind(stack, world, player);
        
        class_5250 rewardMessage = class_2561.method_43470("Your dedication to the gods has been rewarded!")
            .method_10862(class_2583.field_24360.method_36139(0xFFFF55).method_10982(true));
        
        // The craft runs on the client too; the server alone rewards, so the player is told once.
        if (!world.field_9236) {
            player.method_17356(SoundRegistry.LEVEL_UP_EASY, class_3419.field_15248, 0.5f, 1.0f);
            player.method_7353(rewardMessage, false);
        }
        super.method_7843(stack, world, player);
    }
    
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, java.util.List<class_2561> tooltip, class_1836 context) {
        // Shift chooses between the list of active prayers and the short description with the
        // pledged god.
        super.method_7851(stack, world, tooltip, context);
        
        if (PrayerBookItemClient.isShiftDown())
            PrayerBookItemClient.appendDetailedTooltip(tooltip);
        else
            PrayerBookItemClient.appendBasicTooltip(tooltip);
    }
    
    /**
     * Ignores the stack and always returns the same start and end colors, which lets the name
     * methods pass null.
     */
    public int[] getGradient(class_1799 stack) {
        return new int[] { 0xFFFF55, 0xFFDD00 };
    }
    
    @Override
    public class_2561 method_7848() {
        // Both name methods build the same gradient text from the translation key, so the stack
        // never changes how the name looks.
        return TextAPI.Styles.getGradient(
            class_2561.method_43471(this.method_7876()),
            1, getGradient(null)[0], getGradient(null)[1], 2.0f);
    }
    
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(
            class_2561.method_43471(this.method_7876()),
            1, getGradient(null)[0], getGradient(null)[1], 2.0f);
    }
}
