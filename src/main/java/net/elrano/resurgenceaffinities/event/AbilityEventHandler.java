/*
 * Links the ability key to Orveth minion summoning. register sets up a server receiver for
 * ACTIVATE_ABILITY_PACKET and hooks OrvethMinionSpawner.tick to the end of each world tick. The
 * receiver wraps handleAbilityKey in server.execute, so effect checks and summoning run on the
 * server thread, not the networking thread.
 */
package net.elrano.resurgenceaffinities.event;

import net.elrano.resurgenceaffinities.ability.AbilityKeyHandler;
import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.elrano.resurgenceaffinities.ability.summons.orveth.OrvethMinionSpawner;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_3222;

public class AbilityEventHandler {

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(AbilityKeyHandler.ACTIVATE_ABILITY_PACKET,
                (server, player, handler, buf, responseSender) -> server.execute(() -> handleAbilityKey(player)));
        ServerTickEvents.END_WORLD_TICK.register(OrvethMinionSpawner::tick);
    }
    
    /**
     * Handle ability key press from a player
     * Call this from your keybinding handler or networking code
     */
    public static void handleAbilityKey(class_3222 player) {
        // Find player's pledged god by checking active effects
        for (class_1293 effect : player.method_6026()) {
            if (effect.method_5579() instanceof TierStatusEffect tierEffect) {
                String godId = tierEffect.getGodId();
                int tier = tierEffect.getTier();
                
                // Only the first orveth effect of tier 6 or higher triggers a summon, and the
                // return limits each key press to one summon; effects of other gods do nothing.
                if ("orveth".equals(godId) && tier >= 6) {
                    OrvethMinionSpawner.summonMinion(player, tier);
                    return;
                }
            }
        }
    }
}
