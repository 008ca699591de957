/*
 * Adds and removes attribute modifiers on a class_3222 player for per-god, per-tier bonuses:
 * health and knockback resistance derived from a percentage, and flat amounts for spell schools,
 * rage and lifesteal. Each bonus is tied to one fixed UUID, so a grant looks it up with
 * method_6199 and returns if a modifier is already there, and a remove calls method_6200 only when
 * one is. Every method returns early when the player yields no attribute instance. Health and
 * knockback choose their UUID from god id and tier, so a remove must get the same god and tier as
 * its grant.
 */
package net.elrano.resurgenceaffinities.manager;

import java.util.UUID;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.more_rpg_classes.custom.MoreSpellSchools;
import net.more_rpg_classes.entity.attribute.MRPGCEntityAttributes;
import net.spell_power.api.SpellSchools;

/**
 * Static-only holder; the private constructor prevents instances, and all its state is the
 * immutable UUID constants below.
 */
public final class AttributeManager {
    private AttributeManager() {}

    // Deterministic UUIDs
    private static final UUID XALZYRA_ARCANE_UUID = UUID.nameUUIDFromBytes("xalzyra_arcane_spell_power".getBytes());
    /**
     * UUID.nameUUIDFromBytes hashes the name into a name-based UUID, so each constant is identical
     * on every run and a lookup finds the modifier an earlier grant added, which a fresh random
     * UUID would never match.
     */
    private static final UUID XALZYRA_SOUL_UUID   = UUID.nameUUIDFromBytes("xalzyra_soul_spell_power".getBytes());
    private static final UUID VAELMIR_FROST_UUID  = UUID.nameUUIDFromBytes("vaelmir_frost_spell_power".getBytes());
    private static final UUID MALZITH_FIRE_UUID   = UUID.nameUUIDFromBytes("malzith_fire_spell_power".getBytes());
    private static final UUID AUREON_HOLY_UUID    = UUID.nameUUIDFromBytes("aureon_holy_spell_power".getBytes());
    private static final UUID AUREON_LIGHTNING_UUID = UUID.nameUUIDFromBytes("aureon_lightning_spell_power".getBytes());
    private static final UUID ORVETH_RAGE_UUID = UUID.nameUUIDFromBytes("orveth_rage_spell_power".getBytes());
    private static final UUID ITHREN_AQUA_UUID = UUID.nameUUIDFromBytes("ithren_aqua_spell_power".getBytes());
    private static final UUID ITHREN_TERRA_UUID = UUID.nameUUIDFromBytes("ithren_terra_spell_power".getBytes());
    private static final UUID ITHREN_WIND_UUID  = UUID.nameUUIDFromBytes("ithren_wind_spell_power".getBytes());
    private static final UUID LIFESTEAL_UUID    = UUID.nameUUIDFromBytes("lifesteal_spell_power".getBytes());

    // Deterministic UUIDs for Health Modifiers
    private static final UUID ITHREN_T5_HEALTH_UUID = UUID.nameUUIDFromBytes("ithren_t5_health".getBytes());
    /**
     * getHealthUuid is the only reader of the health UUIDs: ithren, aureon and malzith have tiers
     * 5 to 7, while orveth, vaelmir and xalzyra also have tier 4.
     */
    private static final UUID ITHREN_T6_HEALTH_UUID = UUID.nameUUIDFromBytes("ithren_t6_health".getBytes());
    private static final UUID ITHREN_T7_HEALTH_UUID = UUID.nameUUIDFromBytes("ithren_t7_health".getBytes());

    private static final UUID AUREON_T5_HEALTH_UUID = UUID.nameUUIDFromBytes("aureon_t5_health".getBytes());
    private static final UUID AUREON_T6_HEALTH_UUID = UUID.nameUUIDFromBytes("aureon_t6_health".getBytes());
    private static final UUID AUREON_T7_HEALTH_UUID = UUID.nameUUIDFromBytes("aureon_t7_health".getBytes());

    private static final UUID MALZITH_T5_HEALTH_UUID = UUID.nameUUIDFromBytes("malzith_t5_health".getBytes());
    private static final UUID MALZITH_T6_HEALTH_UUID = UUID.nameUUIDFromBytes("malzith_t6_health".getBytes());
    private static final UUID MALZITH_T7_HEALTH_UUID = UUID.nameUUIDFromBytes("malzith_t7_health".getBytes());

    private static final UUID ORVETH_T4_HEALTH_UUID = UUID.nameUUIDFromBytes("orveth_t4_health".getBytes());
    private static final UUID ORVETH_T5_HEALTH_UUID = UUID.nameUUIDFromBytes("orveth_t5_health".getBytes());
    private static final UUID ORVETH_T6_HEALTH_UUID = UUID.nameUUIDFromBytes("orveth_t6_health".getBytes());
    private static final UUID ORVETH_T7_HEALTH_UUID = UUID.nameUUIDFromBytes("orveth_t7_health".getBytes());

    private static final UUID VAELMIR_T4_HEALTH_UUID = UUID.nameUUIDFromBytes("vaelmir_t4_health".getBytes());
    private static final UUID VAELMIR_T5_HEALTH_UUID = UUID.nameUUIDFromBytes("vaelmir_t5_health".getBytes());
    private static final UUID VAELMIR_T6_HEALTH_UUID = UUID.nameUUIDFromBytes("vaelmir_t6_health".getBytes());
    private static final UUID VAELMIR_T7_HEALTH_UUID = UUID.nameUUIDFromBytes("vaelmir_t7_health".getBytes());

    private static final UUID XALZYRA_T4_HEALTH_UUID = UUID.nameUUIDFromBytes("xalzyra_t4_health".getBytes());
    private static final UUID XALZYRA_T5_HEALTH_UUID = UUID.nameUUIDFromBytes("xalzyra_t5_health".getBytes());
    private static final UUID XALZYRA_T6_HEALTH_UUID = UUID.nameUUIDFromBytes("xalzyra_t6_health".getBytes());
    private static final UUID XALZYRA_T7_HEALTH_UUID = UUID.nameUUIDFromBytes("xalzyra_t7_health".getBytes());

    // UUID for Saturation
    private static final UUID SATURATION_UUID = UUID.nameUUIDFromBytes("saturation_modifier".getBytes());

    // UUIDs for other abilities
    private static final UUID MALZITH_T7_SPEED_UUID = UUID.nameUUIDFromBytes("malzith_t7_speed".getBytes());
    private static final UUID ORVETH_T3_ARMOR_UUID = UUID.nameUUIDFromBytes("orveth_t3_armor".getBytes());
    /**
     * getKnockbackUuid maps only orveth tier 5 and malzith tier 7 to these two UUIDs; any other
     * god or tier yields null, so no knockback modifier is added.
     */
    private static final UUID ORVETH_T5_KB_UUID = UUID.nameUUIDFromBytes("orveth_t5_knockback".getBytes());
    private static final UUID MALZITH_T7_KB_UUID = UUID.nameUUIDFromBytes("malzith_t7_knockback".getBytes());

    /**
     * Adds a health modifier for one god tier, with percentBonus read as a percentage of a fixed
     * 20.0 base; it does nothing when the attribute instance is absent, the god and tier have no
     * UUID, or that tier's modifier is already on the player.
     */
    public static void grantHealthBonus(class_3222 player, String godId, int tier, double percentBonus) {
        class_1324 inst = player.method_5996(class_5134.field_23716);
        // A missing attribute instance ends the call silently; nothing is retried later.
        if (inst == null) return;

        UUID modifierUuid = getHealthUuid(godId, tier);
        if (modifierUuid == null) return;


        // Returning rather than replacing keeps the first granted amount; a changed percentBonus
        // takes effect only after removeHealthBonus for the same god and tier.
        if (inst.method_6199(modifierUuid) != null) return;

        // The base is the constant 20.0, not the player's current value, so the added amount does
        // not depend on other modifiers present; for example percentBonus 25 gives 20.0 * 0.25 =
        // 5.0.
        double baseHealth = 20.0;
        double healthBonus = baseHealth * (percentBonus / 100.0);

        // The display name joins the raw godId and tier, e.g. "orveth T4 Health Bonus"; lookups
        // here use only the UUID, so the name's case does not matter.
        class_1322 mod = new class_1322(
                modifierUuid,
                godId + " T" + tier + " Health Bonus",
                healthBonus,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    /**
     * Removes the health modifier for one god tier, resolving the UUID the same way as
     * grantHealthBonus; an unknown god or tier, or a modifier never added, leaves the player
     * unchanged.
     */
    public static void removeHealthBonus(class_3222 player, String godId, int tier) {
        class_1324 inst = player.method_5996(class_5134.field_23716);
        if (inst == null) return;

        UUID modifierUuid = getHealthUuid(godId, tier);
        if (modifierUuid == null) return;

        // Checking first means method_6200 is only called for a UUID that is actually present.
        if (inst.method_6199(modifierUuid) != null) {
            inst.method_6200(modifierUuid);
        }
    }

    /**
     * Maps a god id, compared in lower case, and a tier to its health UUID, or null for any pair
     * without one; for example ("Vaelmir", 4) gives VAELMIR_T4_HEALTH_UUID while ("ithren", 4)
     * gives null. A null godId throws from toLowerCase.
     */
    private static UUID getHealthUuid(String godId, int tier) {
        return switch (godId.toLowerCase()) {
            case "ithren" -> switch (tier) {
                case 5 -> ITHREN_T5_HEALTH_UUID;
                case 6 -> ITHREN_T6_HEALTH_UUID;
                case 7 -> ITHREN_T7_HEALTH_UUID;
                default -> null;
            };
            case "aureon" -> switch (tier) {
                case 5 -> AUREON_T5_HEALTH_UUID;
                case 6 -> AUREON_T6_HEALTH_UUID;
                case 7 -> AUREON_T7_HEALTH_UUID;
                default -> null;
            };
            case "malzith" -> switch (tier) {
                case 5 -> MALZITH_T5_HEALTH_UUID;
                case 6 -> MALZITH_T6_HEALTH_UUID;
                case 7 -> MALZITH_T7_HEALTH_UUID;
                default -> null;
            };
            case "orveth" -> switch (tier) {
                case 4 -> ORVETH_T4_HEALTH_UUID;
                case 5 -> ORVETH_T5_HEALTH_UUID;
                case 6 -> ORVETH_T6_HEALTH_UUID;
                case 7 -> ORVETH_T7_HEALTH_UUID;
                default -> null;
            };
            case "vaelmir" -> switch (tier) {
                case 4 -> VAELMIR_T4_HEALTH_UUID;
                case 5 -> VAELMIR_T5_HEALTH_UUID;
                case 6 -> VAELMIR_T6_HEALTH_UUID;
                case 7 -> VAELMIR_T7_HEALTH_UUID;
                default -> null;
            };
            case "xalzyra" -> switch (tier) {
                case 4 -> XALZYRA_T4_HEALTH_UUID;
                case 5 -> XALZYRA_T5_HEALTH_UUID;
                case 6 -> XALZYRA_T6_HEALTH_UUID;
                case 7 -> XALZYRA_T7_HEALTH_UUID;
                default -> null;
            };
            default -> null;
        };
    }

    /**
     * Adds knockback resistance as percentBonus / 100 rather than scaling a base as health does,
     * so 50 becomes 0.5; it has the same early returns for a missing instance, unmapped god and
     * tier, or an existing modifier.
     */
    public static void grantKnockbackResistance(class_3222 player, String godId, int tier, double percentBonus) {
        class_1324 inst = player.method_5996(class_5134.field_23718);
        if (inst == null) return;

        UUID modifierUuid = getKnockbackUuid(godId, tier);
        if (modifierUuid == null) return;

        // The orveth and malzith knockback bonuses use separate UUIDs, so a player can hold both
        // at once and each is checked on its own.
        if (inst.method_6199(modifierUuid) != null) return;

        class_1322 mod = new class_1322(
                modifierUuid,
                godId + " T" + tier + " Knockback Resistance",
                percentBonus / 100.0,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    /**
     * Same lower-case matching as getHealthUuid, but each god has a single eligible tier and
     * everything else maps to null; for example ("Orveth", 6) returns null.
     */
    private static UUID getKnockbackUuid(String godId, int tier) {
        return switch (godId.toLowerCase()) {
            case "orveth" -> (tier == 5) ? ORVETH_T5_KB_UUID : null;
            case "malzith" -> (tier == 7) ? MALZITH_T7_KB_UUID : null;
            default -> null;
        };
    }

    /**
     * Each school grant adds amount as given, with no percentage conversion, under one fixed UUID
     * per school that ignores tier; a later grant with a different amount is ignored until the
     * matching remove runs first.
     */
    public static void grantArcaneBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(SpellSchools.ARCANE.attribute);
        if (inst == null) return;
        if (inst.method_6199(XALZYRA_ARCANE_UUID) != null) return;
        class_1322 mod = new class_1322(
                XALZYRA_ARCANE_UUID,
                "Xal'Zyra Arcance Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    public static void grantSoulBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(SpellSchools.SOUL.attribute);
        if (inst == null) return;
        // Arcane and soul both carry the xalzyra prefix but use separate UUIDs, so each can be
        // granted or removed without touching the other.
        if (inst.method_6199(XALZYRA_SOUL_UUID) != null) return;
        class_1322 mod = new class_1322(
                XALZYRA_SOUL_UUID,
                "Xal'Zyra Soul Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    public static void grantFrostBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(SpellSchools.FROST.attribute);
        if (inst == null) return;
        if (inst.method_6199(VAELMIR_FROST_UUID) != null) return;
        class_1322 mod = new class_1322(
                VAELMIR_FROST_UUID,
                "Vaelmir Frost Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    public static void grantFireBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(SpellSchools.FIRE.attribute);
        if (inst == null) return;
        if (inst.method_6199(MALZITH_FIRE_UUID) != null) return;
        class_1322 mod = new class_1322(
                MALZITH_FIRE_UUID,
                "Malzith Fire Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    /**
     * The holy bonus is applied to the SpellSchools.HEALING attribute, which removeHolyBonus looks
     * up as well.
     */
    public static void grantHolyBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(SpellSchools.HEALING.attribute);
        if (inst == null) return;
        if (inst.method_6199(AUREON_HOLY_UUID) != null) return;
        class_1322 mod = new class_1322(
                AUREON_HOLY_UUID,
                "Aureon Holy Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    /**
     * Lightning shares the aureon prefix with holy but has its own UUID and attribute, so the two
     * are granted and removed independently.
     */
    public static void grantLightningBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(SpellSchools.LIGHTNING.attribute);
        if (inst == null) return;
        if (inst.method_6199(AUREON_LIGHTNING_UUID) != null) return;
        class_1322 mod = new class_1322(
                AUREON_LIGHTNING_UUID,
                "Aureon Lightning Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    /**
     * Rage takes its attribute from MRPGCEntityAttributes rather than a spell school; the null
     * check returns early if no instance is found for it.
     */
    public static void grantRageBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(MRPGCEntityAttributes.RAGE_MODIFIER);
        if (inst == null) return;
        if (inst.method_6199(ORVETH_RAGE_UUID) != null) return;
        class_1322 mod = new class_1322(
                ORVETH_RAGE_UUID,
                "Orveth Rage Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    /**
     * Aqua, terra and wind use the MoreSpellSchools WATER, EARTH and AIR attributes respectively,
     * each under its own ithren UUID.
     */
    public static void grantAquaBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(MoreSpellSchools.WATER.attribute);
        if (inst == null) return;
        if (inst.method_6199(ITHREN_AQUA_UUID) != null) return;
        class_1322 mod = new class_1322(
                ITHREN_AQUA_UUID,
                "Ithren Aqua Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    public static void grantTerraBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(MoreSpellSchools.EARTH.attribute);
        if (inst == null) return;
        if (inst.method_6199(ITHREN_TERRA_UUID) != null) return;
        class_1322 mod = new class_1322(
                ITHREN_TERRA_UUID,
                "Ithren Terra Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    public static void grantWindBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(MoreSpellSchools.AIR.attribute);
        if (inst == null) return;
        if (inst.method_6199(ITHREN_WIND_UUID) != null) return;
        class_1322 mod = new class_1322(
                ITHREN_WIND_UUID,
                "Ithren Wind Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    /**
     * Lifesteal uses a UUID not tied to any god name, so this class puts at most one lifesteal
     * modifier on a player regardless of which caller granted it.
     */
    public static void grantLifestealBonus(class_3222 player, double amount) {
        class_1324 inst = player.method_5996(MRPGCEntityAttributes.LIFESTEAL_MODIFIER);
        if (inst == null) return;
        if (inst.method_6199(LIFESTEAL_UUID) != null) return;
        class_1322 mod = new class_1322(
                LIFESTEAL_UUID,
                "Lifesteal Power Bonus",
                amount,
                class_1322.class_1323.field_6328
        );
        inst.method_26837(mod);
    }

    /**
     * Each remove drops only this class's UUID from the attribute, leaving other modifiers on the
     * same attribute in place; calling it with no bonus present does nothing.
     */
    public static void removeArcaneBonus(class_3222 player) {
        class_1324 inst = player.method_5996(SpellSchools.ARCANE.attribute);
        if (inst == null) return;
        if (inst.method_6199(XALZYRA_ARCANE_UUID) != null) inst.method_6200(XALZYRA_ARCANE_UUID);
    }

    public static void removeSoulBonus(class_3222 player) {
        class_1324 inst = player.method_5996(SpellSchools.SOUL.attribute);
        if (inst == null) return;
        if (inst.method_6199(XALZYRA_SOUL_UUID) != null) inst.method_6200(XALZYRA_SOUL_UUID);
    }

    public static void removeFrostBonus(class_3222 player) {
        class_1324 inst = player.method_5996(SpellSchools.FROST.attribute);
        if (inst == null) return;
        if (inst.method_6199(VAELMIR_FROST_UUID) != null) inst.method_6200(VAELMIR_FROST_UUID);
    }

    public static void removeFireBonus(class_3222 player) {
        class_1324 inst = player.method_5996(SpellSchools.FIRE.attribute);
        if (inst == null) return;
        if (inst.method_6199(MALZITH_FIRE_UUID) != null) inst.method_6200(MALZITH_FIRE_UUID);
    }

    /**
     * This must target SpellSchools.HEALING, the attribute grantHolyBonus used, or the modifier
     * would not be found.
     */
    public static void removeHolyBonus(class_3222 player) {
        class_1324 inst = player.method_5996(SpellSchools.HEALING.attribute);
        if (inst == null) return;
        if (inst.method_6199(AUREON_HOLY_UUID) != null) inst.method_6200(AUREON_HOLY_UUID);
    }

    public static void removeLightningBonus(class_3222 player) {
        class_1324 inst = player.method_5996(SpellSchools.LIGHTNING.attribute);
        if (inst == null) return;
        if (inst.method_6199(AUREON_LIGHTNING_UUID) != null) inst.method_6200(AUREON_LIGHTNING_UUID);
    }

    public static void removeRageBonus(class_3222 player) {
        class_1324 inst = player.method_5996(MRPGCEntityAttributes.RAGE_MODIFIER);
        if (inst == null) return;
        if (inst.method_6199(ORVETH_RAGE_UUID) != null) inst.method_6200(ORVETH_RAGE_UUID);
    }

    public static void removeLifestealBonus(class_3222 player) {
        class_1324 inst = player.method_5996(MRPGCEntityAttributes.LIFESTEAL_MODIFIER);
        if (inst == null) return;
        if (inst.method_6199(LIFESTEAL_UUID) != null) inst.method_6200(LIFESTEAL_UUID);
    }

    public static void removeAquaBonus(class_3222 player) {
        class_1324 inst = player.method_5996(MoreSpellSchools.WATER.attribute);
        if (inst == null) return;
        if (inst.method_6199(ITHREN_AQUA_UUID) != null) inst.method_6200(ITHREN_AQUA_UUID);
    }

    public static void removeTerraBonus(class_3222 player) {
        class_1324 inst = player.method_5996(MoreSpellSchools.EARTH.attribute);
        if (inst == null) return;
        if (inst.method_6199(ITHREN_TERRA_UUID) != null) inst.method_6200(ITHREN_TERRA_UUID);
    }

    /**
     * Clearing all three ithren elemental bonuses takes separate calls to removeAquaBonus,
     * removeTerraBonus and this method.
     */
    public static void removeWindBonus(class_3222 player) {
        class_1324 inst = player.method_5996(MoreSpellSchools.AIR.attribute);
        if (inst == null) return;
        if (inst.method_6199(ITHREN_WIND_UUID) != null) inst.method_6200(ITHREN_WIND_UUID);
    }
}
