/*
 * Registers a client key binding (GLFW K by default, in the affinities category) and checks it at
 * the end of every client tick. When it was pressed while a player and world are loaded, the
 * reputation screen opens.
 */
package net.elrano.resurgenceaffinities.client;

import net.elrano.resurgenceaffinities.client.gui.ReputationScreen;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class KeyInit {

    private static final String CATEGORY = "category.affinities.keybind";
    public static class_304 screenKey;

    public static void init() {
        screenKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.affinities.openrepscreen",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!screenKey.method_1436()) return;
            if (client.field_1724 == null || client.field_1687 == null) return;

            // Opening is deferred through execute and checks again that no screen is open, so a
            // press never replaces a screen already showing.
            client.execute(() -> {
                if (client.field_1755 == null) {
                    client.method_1507(new ReputationScreen("Reputation"));
                }
            });
        });
    }
}
