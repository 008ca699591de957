package net.elrano.resurgenceaffinities.system;

import net.elrano.resurgenceaffinities.ResurgenceAffinities;
import net.elrano.resurgenceaffinities.handler.AscendantDamageHandler;
import net.elrano.resurgenceaffinities.registry.EffectRegistry;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Registers the damage hook and the two ascendant effects not covered by
 * EffectRegistry.register().
 */
public class AscendantIntegration {
    /**
     * Initialize all ascendant-related components
     */
    public static void init() {
        // Register event handlers
        registerEventHandlers();

        // Register the remaining effects
        registerEffects();
    }

    /**
     * Register the Vaelmir and Xal'Zyra ascendant status effects
     */
    public static void registerEffects() {
        // Uses the same namespace as EffectRegistry, so these ids must stay distinct from the ones
        // registered there.
        class_2378.method_10230(class_7923.field_41174,
                new class_2960("resurgence-affinities", "ascendant_vaelmir"),
                EffectRegistry.ASCENDANT_VAELMIR);

        class_2378.method_10230(class_7923.field_41174,
                new class_2960("resurgence-affinities", "ascendant_xalzyra"),
                EffectRegistry.ASCENDANT_XALZYRA);

        ResurgenceAffinities.LOGGER.info("[{}] Registered ascendant effects.", "Resurgence Affinities");
    }

    /**
     * Register event handlers
     */
    public static void registerEventHandlers() {
        // Damage handler for ascendants
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Only server players reach the handler; every other entity always takes damage.
            if (entity instanceof class_3222 player) {
                // This returns true if we should cancel the damage
                boolean cancelled = AscendantDamageHandler.onPlayerDamage(player, source, amount);
                // With ALLOW_DAMAGE, returning false stops the damage, so the handler's "cancel"
                // result is inverted here.
                return !cancelled; // Return false if we should cancel
            }
            return true;
        });

        ResurgenceAffinities.LOGGER.info("Registered ascendant event handlers");
    }
}
