/*
 * Gives players 20% more saturation from food while they have an "ithren" TierStatusEffect of tier
 * 3 or higher. A HEAD injection into method_18866 stores the stack's item in eatenItem, and a
 * RETURN injection on the same call reads it back. The field is per-entity state that links the
 * two injections, so they work only as a pair around one call.
 */
package net.elrano.resurgenceaffinities.mixin;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_4174;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityFoodMixin {

    /** The item being eaten, read before eating can use up the last of the stack. */
    @Unique
    private class_1792 eatenItem;

    @Inject(method = "method_18866(Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;)Lnet/minecraft/class_1799;", at = @At("HEAD"))
    private void beforeEatingFood(class_1937 world, class_1799 stack, CallbackInfoReturnable<class_1799> cir) {
        eatenItem = stack.method_7909();
    }

    @Inject(method = "method_18866(Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;)Lnet/minecraft/class_1799;", at = @At("RETURN"))
    private void afterEatingFood(class_1937 world, class_1799 stack, CallbackInfoReturnable<class_1799> cir) {
        class_1309 entity = (class_1309) (Object) this;
        // Only class_3222 entities get the bonus; for any other entity the method does nothing.
        if (entity instanceof class_3222 player) {
            // Items without a food component get no bonus. eatenItem is set at HEAD of each call,
            // so it is already filled in here.
            if (eatenItem.method_19264() == null) return;

            // The loop stops at the first qualifying effect, so the bonus is added at most once
            // per meal even if several effects match.
            for (class_1293 effect : player.method_6026()) {
                if (effect.method_5579() instanceof TierStatusEffect tierEffect) {
                    if ("ithren".equals(tierEffect.getGodId()) && tierEffect.getTier() >= 3) {
                        class_4174 foodComponent = eatenItem.method_19264();
                        if (foodComponent != null) {
                            // The base is the product of the component's two values. For example,
                            // 6 and 0.6 give 3.6, so the bonus is 0.72.
                            float baseSaturation = foodComponent.method_19231() * foodComponent.method_19230();
                            float bonusSaturation = baseSaturation * 0.2F; // 20% extra saturation
                            float currentSaturation = player.method_7344().method_7589();
                            // The bonus is added to the saturation already present rather than
                            // replacing it.
                            player.method_7344().method_7581(currentSaturation + bonusSaturation);
                        }
                        break;
                    }
                }
            }
        }
    }
}
