package net.elrano.resurgenceaffinities.mixin;

import net.elrano.resurgenceaffinities.manager.PrayerManager;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets the damage prayers change the amount a server player takes, which no Fabric event can do,
 * and checks the low-health prayers once the damage is dealt.
 */
@Mixin(class_1309.class)
public class LivingEntityDamageMixin {

    @ModifyVariable(method = "method_5643(Lnet/minecraft/class_1282;F)Z", at = @At("HEAD"), argsOnly = true)
    private float reduceByPrayers(float amount, class_1282 source) {
        if ((Object) this instanceof class_3222 player) {
            return PrayerManager.onDamageReceived(player, source, amount);
        }
        return amount;
    }

    @Inject(method = "method_5643(Lnet/minecraft/class_1282;F)Z", at = @At("RETURN"))
    private void afterDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof class_3222 player && cir.getReturnValueZ()) {
            PrayerManager.onHealthChanged(player);
        }
    }
}
