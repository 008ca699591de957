// Stand-in for Minecraft's LivingEntity (class_1309): health and absorption, attributes, status effects, damage, hands and eating.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    static {
        class_5134.field_23716.getClass(); // make sure the vanilla attributes are registered
    }

    private final class_5131 attributes = new class_5131();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final List<class_1799> armor = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private float health, absorption;
    private class_1309 attacker;
    private int lastAttackedTime;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        health = method_6063();
    }

    // Sets the base value of an attribute (constructors use it for per-kind defaults).
    protected void setBase(class_1320 attribute, double value) {
        attributes.getCustomInstance(attribute).method_6192(value);
        if (attribute == class_5134.field_23716) health = (float) value;
    }

    public class_1324 method_5996(class_1320 attribute) { return attributes.getCustomInstance(attribute); }
    public double method_26825(class_1320 attribute) { return attributes.getValue(attribute); }

    public float method_6032() { return health; }
    public float method_6063() { return (float) method_26825(class_5134.field_23716); }
    public void method_6033(float value) { health = Math.max(0f, Math.min(value, method_6063())); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
    public boolean method_29504() { return health <= 0; }
    public float method_6067() { return absorption; }
    public void method_6073(float amount) { absorption = Math.max(0f, amount); }

    @Override public boolean method_5805() { return !method_31481() && health > 0; }

    public boolean method_5999() { return false; }
    /**
     * The world's random source is returned here, unlike Minecraft, where each entity has its own.
     */
    public class_5819 method_6051() { return world.field_9229; }

    public class_1309 method_6065() { return attacker; }
    public int method_6117() { return lastAttackedTime; }
    public void method_6015(class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = field_6012;
    }

    // Hands and armor
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack;
    }
    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }
    @Override public Iterable<class_1799> method_5661() { return armor; }

    // Status effects
    public Collection<class_1293> method_6026() { return Collections.unmodifiableCollection(effects.values()); }
    public boolean method_6059(class_1291 type) { return effects.containsKey(type); }
    public class_1293 method_6112(class_1291 type) { return effects.get(type); }

    /**
     * Unlike Minecraft, nothing checks whether the entity can have the effect, so an undead mob
     * here also takes poison or regeneration.
     */
    public boolean method_6092(class_1293 effect) {
        class_1291 type = effect.method_5579();
        class_1293 existing = effects.get(type);
        if (existing == null) {
            effects.put(type, effect);
            type.method_5555(this, attributes, effect.method_5578());
            return true;
        }
        int oldAmplifier = existing.method_5578();
        if (existing.upgrade(effect)) {
            type.method_5562(this, attributes, oldAmplifier);
            type.method_5555(this, attributes, existing.method_5578());
            return true;
        }
        return false;
    }

    public boolean method_6016(class_1291 type) {
        class_1293 removed = effects.remove(type);
        if (removed == null) return false;
        type.method_5562(this, attributes, removed.method_5578());
        return true;
    }

    private void tickStatusEffects() {
        for (class_1291 type : new ArrayList<>(effects.keySet())) {
            class_1293 inst = effects.get(type);
            if (inst != null && !inst.update(this) && effects.get(type) == inst) method_6016(type);
        }
    }

    // Damage: Fabric's ALLOW_DAMAGE may cancel; absorption takes the amount first, then health drops; ALLOW_DEATH may keep it alive.
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Unlike Minecraft, armor, protection, totems and the hurt cooldown play no part, so the
        // whole amount goes to absorption and then to health.
        if (world.field_9236 || method_31481() || health <= 0) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        if (source.method_48789(class_8103.IS_FIRE) && method_6059(class_1294.field_5918)) return false;
        field_6008 = 20;
        if (source.method_5529() instanceof class_1309 living) method_6015(living);
        float absorbed = Math.min(amount, absorption);
        absorption -= absorbed;
        method_6033(health - (amount - absorbed));
        if (health <= 0) {
            if (!ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
                if (health <= 0) health = 1.0f;
                return false;
            }
            onDeath(source);
        }
        return true;
    }

    // Called once health reaches 0 and death was allowed: a mob leaves the world (players override).
    protected void onDeath(class_1282 source) {
        // Removes the mob at once, whereas in Minecraft it drops its loot and lingers for a death
        // animation before removal.
        method_31472();
    }

    // Eating a food item uses up one of the stack unless a creative player eats it (players add the food first).
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        boolean creative = this instanceof class_1657 p && p.method_7337();
        // Unlike Minecraft, the food's status effects are not applied and no eating sound plays.
        if (stack.method_7909().method_19264() != null && !creative) stack.method_7934(1);
        return stack;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481()) return;
        if (health > method_6063()) health = method_6063();
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > 100)) attacker = null;
        tickStatusEffects();
    }
}
