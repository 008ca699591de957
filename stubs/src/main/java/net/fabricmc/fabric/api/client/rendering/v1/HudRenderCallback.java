// Stand-in for Fabric API's HudRenderCallback: called each frame while the HUD is drawn.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_332;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = EventFactory.createArrayBacked(HudRenderCallback.class,
            listeners -> (drawContext, tickDelta) -> {
                for (HudRenderCallback listener : listeners) listener.onHudRender(drawContext, tickDelta);
            });

    void onHudRender(class_332 drawContext, float tickDelta);
}
