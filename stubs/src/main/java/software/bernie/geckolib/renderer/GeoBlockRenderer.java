// Stand-in for GeckoLib's GeoBlockRenderer: a block entity renderer that keeps its model; draws nothing.
package software.bernie.geckolib.renderer;

import net.minecraft.class_2586;
import net.minecraft.class_827;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable> implements class_827<T> {
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    /** Each frame the animatable's controllers are processed, as GeckoLib does before drawing. */
    @Override
    public void render(T animatable, float tickDelta) {
        animatable.getAnimatableInstanceCache().getManagerForId(animatable.method_11016().hashCode()).tick();
    }
}
