/*
 * Adds two AI goals to every class_1429 built through the constructor that takes an entity type
 * and a world: a FollowIthrenPlayerGoal in the goal selector and a DefendIthrenPlayerGoal in the
 * target selector. Both selectors are reached through MobEntityAccessor.
 */
package net.elrano.resurgenceaffinities.mixin;

import net.elrano.resurgenceaffinities.entity.ai.DefendIthrenPlayerGoal;
import net.elrano.resurgenceaffinities.entity.ai.FollowIthrenPlayerGoal;
import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1429.class)
public abstract class AnimalEntityMixin {

    /**
     * The injection runs at RETURN, so every superclass constructor has finished before the goals
     * are added.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_1299;Lnet/minecraft/class_1937;)V", at = @At("RETURN"))
    private void addIthrenGoals(class_1299<? extends class_1429> entityType, class_1937 world, CallbackInfo ci) {
        // The cast goes through Object because the compiler treats the mixin class as unrelated to
        // class_1429, while at runtime this is the target instance.
        class_1429 animal = (class_1429) (Object) this;
        MobEntityAccessor accessor = (MobEntityAccessor) animal;

        // Animals follow and defend Ithren-aligned players
        accessor.getGoalSelector().method_6277(3, new FollowIthrenPlayerGoal(animal));
        accessor.getTargetSelector().method_6277(1, new DefendIthrenPlayerGoal(animal));
    }
}
