// Stand-in for GeckoLib's GeoBlockEntity: the animatable interface for block entities.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
}
