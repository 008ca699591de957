/*
 * Points GeckoLib at the god shrine's geometry, texture and animation files, all in the
 * resurgence-affinities namespace. Each getter ignores the block entity it is given, so every
 * shrine shares one set of assets.
 */
package net.elrano.resurgenceaffinities.client.model;

import net.elrano.resurgenceaffinities.block.entity.GodShrineBlockEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class GodShrineModel extends GeoModel<GodShrineBlockEntity> {

    @Override
    public class_2960 getModelResource(GodShrineBlockEntity animatable) {
        return new class_2960("resurgence-affinities", "geo/god_shrine.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GodShrineBlockEntity animatable) {
        return new class_2960("resurgence-affinities", "textures/block/god_shrine.png");
    }

    @Override
    public class_2960 getAnimationResource(GodShrineBlockEntity animatable) {
        return new class_2960("resurgence-affinities", "animations/god_shrine.animation.json");
    }
}
