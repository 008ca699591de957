/*
 * Abstract base for ascendant status effects. method_5552 returns true for every duration and
 * amplifier, and method_5572 passes each call on to the subclass's onTick with the same entity and
 * amplifier.
 */
package net.elrano.resurgenceaffinities.effect.ascendant.base;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public abstract class AscendantStatusEffect extends class_1291 {
    
    protected AscendantStatusEffect(class_4081 category, int color) {
        super(category, color);
    }
    
    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Called every tick while effect is active
        onTick(entity, amplifier);
    }
    
    protected abstract void onTick(class_1309 entity, int amplifier);
    
    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Apply every tick
        return true;
    }
}
