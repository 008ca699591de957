/*
 * Mixin accessor that exposes class_1308's field_6201 and field_6185 as the goal and target
 * selectors that AnimalEntityMixin adds goals to.
 */
package net.elrano.resurgenceaffinities.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1308.class)
public interface MobEntityAccessor {
    @Accessor("field_6201")
    class_1355 getGoalSelector();

    @Accessor("field_6185")
    class_1355 getTargetSelector();
}
