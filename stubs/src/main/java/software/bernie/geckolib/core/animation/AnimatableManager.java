// Stand-in for GeckoLib's AnimatableManager: the named controllers an animatable registered.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * The constructor lets the animatable fill a registrar, then maps its controllers by name, so a
 * repeated name replaces the earlier controller; tick processes them in registration order.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        for (AnimationController<? extends GeoAnimatable> c : registrar.controllers)
            controllers.put(c.getName(), (AnimationController<T>) c);
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return Collections.unmodifiableMap(controllers);
    }

    /** Runs every controller's handler once, as one animation tick. */
    public void tick() {
        for (AnimationController<T> c : controllers.values()) c.process();
    }

    public static final class ControllerRegistrar {
        private final List<AnimationController<? extends GeoAnimatable>> controllers;

        public ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
            this.controllers = controllers;
        }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> c : controllers) this.controllers.add(c);
            return this;
        }
    }
}
