/*
 * Registers a client-only key binding, default K, and at the end of every client tick checks it,
 * opening a ReputationScreen titled "Reputation" when it fired, the client's field_1724 and
 * field_1687 are both set, and no screen is open.
 */
package net.elrano.resurgenceaffinities.init;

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
        screenKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.affinities.openrepscreen", class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, CATEGORY)
        );


        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (screenKey.method_1436()) {
                if (client.field_1724 != null && client.field_1687 != null) {
                    client.execute(() -> {
                        // Opening only when field_1755 is null keeps the key from replacing a
                        // screen the user already has open.
                        if (client.field_1755 == null) {
                            client.method_1507(new ReputationScreen("Reputation"));
                        }
                    });
                }
            }
        });
    }
}
