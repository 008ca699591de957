/*
 * Draws god shrine block entities with GeckoLib using a GodShrineModel created once per renderer.
 * The renderer context passed in is accepted but not used.
 */
package net.elrano.resurgenceaffinities.client.render;

import net.elrano.resurgenceaffinities.block.entity.GodShrineBlockEntity;
import net.elrano.resurgenceaffinities.client.model.GodShrineModel;
import net.minecraft.class_5614;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class GodShrineRenderer extends GeoBlockRenderer<GodShrineBlockEntity> {

    public GodShrineRenderer(class_5614.class_5615 context) {
        super(new GodShrineModel());
    }
}
