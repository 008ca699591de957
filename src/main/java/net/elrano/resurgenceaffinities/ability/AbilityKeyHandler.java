/*
 * Registers a client key binding that defaults to V. At the end of every client tick, it sends an
 * empty packet with the activate_ability id whenever the binding reports a press and a client
 * player exists. init must run before any tick reads abilityKey, since that field stays null until
 * then.
 */
package net.elrano.resurgenceaffinities.ability;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class AbilityKeyHandler {

    private static final String CATEGORY = "category.affinities.abilities";
    public static class_304 abilityKey;
    public static final class_2960 ACTIVATE_ABILITY_PACKET = new class_2960("resurgence-affinities", "activate_ability");

    public static void init() {
        abilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.affinities.active_ability",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_V,
            CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // At most one packet goes out per tick, because this check runs once per tick.
            if (abilityKey.method_1436() && client.field_1724 != null) {
                ClientPlayNetworking.send(ACTIVATE_ABILITY_PACKET, PacketByteBufs.create());
            }
        });
    }
}
