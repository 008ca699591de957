/*
 * Applies and removes prayer bonuses on a server player, either as attribute modifiers or as
 * status effects. Each attribute boost has an apply and a remove method that target the same
 * attribute. Both derive the same UUID from the prayer id and a fixed key, so a remove call only
 * undoes the boost made with the identical prayer id. Applying first deletes any modifier with
 * that UUID, so calling apply again replaces the value instead of adding a second copy. Different
 * prayers get different UUIDs, so their boosts on one attribute coexist and stack.
 */
package net.elrano.resurgenceaffinities.effect;

import java.util.UUID;

import net.fabric_extras.ranged_weapon.api.EntityAttributes_RangedWeapon;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.spell_power.api.SpellPowerMechanics;

public final class PrayerEffects {

    /**
     * Used as the effect duration so prayer effects do not run out; they end only through
     * removeEffect.
     */
    public static final int PERMANENT_DURATION = Integer.MAX_VALUE;

    private PrayerEffects() {}

    // ── UUID helper ───────────────────────────────────────────────────────────

    public static UUID modifierUUID(String prayerId, String attributeKey) {
        // Name-based UUIDs are deterministic: the same prayerId and attributeKey always yield the
        // same UUID, across calls and restarts. For example, "smite" and "strength" hash the text
        // "smite:strength". getBytes uses the platform default charset, so ids outside ASCII could
        // hash differently on differently configured machines.
        return UUID.nameUUIDFromBytes((prayerId + ":" + attributeKey).getBytes());
    }

    // ── Attribute helpers ─────────────────────────────────────────────────────

    public static void applyStrengthBoost(class_3222 player, String prayerId, double multiplier) {
        class_1324 attr = player.method_5996(class_5134.field_23721);
        // The player may lack this attribute, in which case the boost is silently skipped.
        if (attr == null) return;
        UUID uuid = modifierUUID(prayerId, "strength");
        // Removing before adding keeps at most one modifier per prayer and key, so repeated
        // applies overwrite the multiplier instead of stacking it.
        removeIfPresent(attr, uuid);
        // The three boosts taking a multiplier share one operation. Defence and max health below
        // pass their value as a bonus with a different operation.
        attr.method_26835(new class_1322(uuid,
                "prayer_strength_" + prayerId, multiplier,
                class_1322.class_1323.field_6330));
    }

    public static void removeStrengthBoost(class_3222 player, String prayerId) {
        class_1324 attr = player.method_5996(class_5134.field_23721);
        if (attr != null) removeIfPresent(attr, modifierUUID(prayerId, "strength"));
    }

    public static void applyRangedBoost(class_3222 player, String prayerId, double multiplier) {
        // The attribute comes from the ranged weapon library, which resolves to null here if that
        // attribute is not present on the player.
        class_1324 attr = player.method_5996(EntityAttributes_RangedWeapon.DAMAGE.attribute);
        if (attr == null) return;
        UUID uuid = modifierUUID(prayerId, "ranged_damage");
        removeIfPresent(attr, uuid);
        attr.method_26835(new class_1322(uuid,
                "prayer_ranged_" + prayerId, multiplier,
                class_1322.class_1323.field_6330));
    }

    public static void removeRangedBoost(class_3222 player, String prayerId) {
        class_1324 attr = player.method_5996(EntityAttributes_RangedWeapon.DAMAGE.attribute);
        if (attr != null) removeIfPresent(attr, modifierUUID(prayerId, "ranged_damage"));
    }

    public static void applyMagicCritBoost(class_3222 player, String prayerId, double multiplier) {
        // The attribute comes from the spell power library.
        class_1324 attr = player.method_5996(SpellPowerMechanics.CRITICAL_DAMAGE.attribute);
        if (attr == null) return;
        UUID uuid = modifierUUID(prayerId, "magic_crit_damage");
        removeIfPresent(attr, uuid);
        attr.method_26835(new class_1322(uuid,
                "prayer_magic_" + prayerId, multiplier,
                class_1322.class_1323.field_6330));
    }

    public static void removeMagicCritBoost(class_3222 player, String prayerId) {
        class_1324 attr = player.method_5996(SpellPowerMechanics.CRITICAL_DAMAGE.attribute);
        if (attr != null) removeIfPresent(attr, modifierUUID(prayerId, "magic_crit_damage"));
    }

    public static void applyAttackSpeedBoost(class_3222 player, String prayerId, double multiplier) {
        class_1324 attr = player.method_5996(class_5134.field_23723);
        if (attr == null) return;
        UUID uuid = modifierUUID(prayerId, "attack_speed");
        removeIfPresent(attr, uuid);
        attr.method_26835(new class_1322(uuid,
                "prayer_attack_speed_" + prayerId, multiplier,
                class_1322.class_1323.field_6330));
    }

    public static void removeAttackSpeedBoost(class_3222 player, String prayerId) {
        class_1324 attr = player.method_5996(class_5134.field_23723);
        if (attr != null) removeIfPresent(attr, modifierUUID(prayerId, "attack_speed"));
    }

    /**
     * Unlike the multiplier boosts above, this passes its value as a flat bonus using a different
     * modifier operation.
     */
    public static void applyDefenceBoost(class_3222 player, String prayerId, double bonus) {
        class_1324 attr = player.method_5996(class_5134.field_23724);
        if (attr == null) return;
        UUID uuid = modifierUUID(prayerId, "defence");
        removeIfPresent(attr, uuid);
        attr.method_26835(new class_1322(uuid,
                "prayer_defence_" + prayerId, bonus,
                class_1322.class_1323.field_6328));
    }

    public static void removeDefenceBoost(class_3222 player, String prayerId) {
        class_1324 attr = player.method_5996(class_5134.field_23724);
        if (attr != null) removeIfPresent(attr, modifierUUID(prayerId, "defence"));
    }

    /**
     * Removing this boost lowers the maximum, and this code does not adjust the player's current
     * health to match.
     */
    public static void applyMaxHealthBoost(class_3222 player, String prayerId, double bonus) {
        class_1324 attr = player.method_5996(class_5134.field_23716);
        if (attr == null) return;
        UUID uuid = modifierUUID(prayerId, "max_health");
        removeIfPresent(attr, uuid);
        attr.method_26835(new class_1322(uuid,
                "prayer_max_health_" + prayerId, bonus,
                class_1322.class_1323.field_6328));
    }

    public static void removeMaxHealthBoost(class_3222 player, String prayerId) {
        class_1324 attr = player.method_5996(class_5134.field_23716);
        if (attr != null) removeIfPresent(attr, modifierUUID(prayerId, "max_health"));
    }

    // ── Mob effect helpers ────────────────────────────────────────────────────

    public static void applyEffect(class_3222 player, class_1291 effect, int amplifier) {
        // The effect is created with the permanent duration and the given amplifier. A later call
        // with the same effect goes through the player's normal effect-merging rules.
        player.method_6092(new class_1293(effect, PERMANENT_DURATION,
                amplifier, true, false));
    }

    public static void applyEffect(class_3222 player, class_1291 effect) {
        // Amplifier 0 is the effect's base level.
        applyEffect(player, effect, 0);
    }

    public static void removeEffect(class_3222 player, class_1291 effect) {
        // Removes by effect type, so it also clears that effect if another prayer or source
        // granted it.
        player.method_6016(effect);
    }

    // ── Internal ──────────────────────────────────────────────────────────────

    private static void removeIfPresent(class_1324 instance, UUID uuid) {
        // Looks the modifier up by UUID alone, so the name given to it when added plays no part in
        // finding or removing it.
        class_1322 existing = instance.method_6199(uuid);
        if (existing != null) instance.method_6202(existing);
    }
}
