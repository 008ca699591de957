/*
 * Draws each blessing in ClientBlessingData as a 16×16 HUD icon, left to right from (10,10), using
 * a texture named after the blessing ID. It returns early when there is no player or no blessing.
 */
package net.elrano.resurgenceaffinities.client.gui;

import net.elrano.resurgenceaffinities.client.data.ClientBlessingData;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class BlessingHudRenderer implements HudRenderCallback {
    private static final int ICON_SPACING = 2;
    private static final int ICON_SIZE = 16;

    @Override
    public void onHudRender(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || ClientBlessingData.getBlessings().isEmpty()) return;

        int x = 10;
        int y = 10;

        for (String blessingId : ClientBlessingData.getBlessings()) {
            // Each ID maps to a texture path in the resurgence-affinities namespace, e.g. ID x →
            // textures/gui/blessings/x.png.
            class_2960 tex = new class_2960("resurgence-affinities", "textures/gui/blessings/" + blessingId + ".png");
            try {
                context.method_25290(tex, x, y, 0.0F, 0.0F, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
            } catch (Exception e) {
                // Fallback: render the blessing id as text
                context.method_51433(client.field_1772, blessingId, x, y, 0xFF0000, true);
            }
            // Icons step 18 px (16 size plus 2 gap), so they start at x = 10, 28, 46 and so on;
            // the row never wraps.
            x += ICON_SIZE + ICON_SPACING;
        }
    }
}
