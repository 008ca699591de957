package net.elrano.resurgenceaffinities.mixin;

import dev.emi.trinkets.api.TrinketInventory;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.spell_engine.compat.TrinketsCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Handles Trinkets version incompatibility gracefully.
 * Instead of crashing when Trinkets is present but incompatible,
 * returns an empty stack.
 */
@Mixin(TrinketsCompat.class)
public class TrinketsCompatMixin {

    /**
     * Cached check for whether the installed Trinkets inventory lacks method_5438.
     */
    private static final boolean TRINKETS_INCOMPATIBLE = isTrinketsIncompatible();

    private static boolean isTrinketsIncompatible() {
        try {
            // Check if the method that Spell Engine expects exists
            TrinketInventory.class.getMethod("method_5438", int.class);
            return false; // Method exists, compatible
        } catch (NoSuchMethodException e) {
            return true; // Method doesn't exist, incompatible
        }
    }

    @Inject(method = "getSpellBookStack", at = @At("HEAD"), cancellable = true, remap = false)
    private static void handleIncompatibleTrinkets(class_1657 player, CallbackInfoReturnable<class_1799> cir) {
        if (TRINKETS_INCOMPATIBLE) {
            // Return empty stack instead of crashing
            cir.setReturnValue(class_1799.field_8037); // ItemStack.EMPTY
        }
    }
}
