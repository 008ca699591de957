/*
 * Creates one effect instance per god and tier, six gods by six tiers for 36 in all, and registers
 * each under the resurgence-affinities namespace. The instances are built when the class first
 * loads, so the fields are usable before register runs, but only register adds them to the
 * registry. TierAbilityHelper.getTierEffect returns these same field objects. A lookup by god and
 * tier, for tiers 1 to 5, therefore yields the exact instance that was registered and that hasTier
 * tests on the player.
 */
package net.elrano.resurgenceaffinities.ability;

import net.elrano.resurgenceaffinities.ResurgenceAffinities;
import net.elrano.resurgenceaffinities.ability.impl.aureon.AureonTier1Effect;
import net.elrano.resurgenceaffinities.ability.impl.aureon.AureonTier2Effect;
import net.elrano.resurgenceaffinities.ability.impl.aureon.AureonTier3Effect;
import net.elrano.resurgenceaffinities.ability.impl.aureon.AureonTier4Effect;
import net.elrano.resurgenceaffinities.ability.impl.aureon.AureonTier5Effect;
import net.elrano.resurgenceaffinities.ability.impl.aureon.AureonTier6Effect;
import net.elrano.resurgenceaffinities.ability.impl.ithren.IthrenTier1Effect;
import net.elrano.resurgenceaffinities.ability.impl.ithren.IthrenTier2Effect;
import net.elrano.resurgenceaffinities.ability.impl.ithren.IthrenTier3Effect;
import net.elrano.resurgenceaffinities.ability.impl.ithren.IthrenTier4Effect;
import net.elrano.resurgenceaffinities.ability.impl.ithren.IthrenTier5Effect;
import net.elrano.resurgenceaffinities.ability.impl.ithren.IthrenTier6Effect;
import net.elrano.resurgenceaffinities.ability.impl.malzith.MalzithTier1Effect;
import net.elrano.resurgenceaffinities.ability.impl.malzith.MalzithTier2Effect;
import net.elrano.resurgenceaffinities.ability.impl.malzith.MalzithTier3Effect;
import net.elrano.resurgenceaffinities.ability.impl.malzith.MalzithTier4Effect;
import net.elrano.resurgenceaffinities.ability.impl.malzith.MalzithTier5Effect;
import net.elrano.resurgenceaffinities.ability.impl.malzith.MalzithTier6Effect;
import net.elrano.resurgenceaffinities.ability.impl.orveth.OrvethTier1Effect;
import net.elrano.resurgenceaffinities.ability.impl.orveth.OrvethTier2Effect;
import net.elrano.resurgenceaffinities.ability.impl.orveth.OrvethTier3Effect;
import net.elrano.resurgenceaffinities.ability.impl.orveth.OrvethTier4Effect;
import net.elrano.resurgenceaffinities.ability.impl.orveth.OrvethTier5Effect;
import net.elrano.resurgenceaffinities.ability.impl.orveth.OrvethTier6Effect;
import net.elrano.resurgenceaffinities.ability.impl.vaelmir.VaelmirTier1Effect;
import net.elrano.resurgenceaffinities.ability.impl.vaelmir.VaelmirTier2Effect;
import net.elrano.resurgenceaffinities.ability.impl.vaelmir.VaelmirTier3Effect;
import net.elrano.resurgenceaffinities.ability.impl.vaelmir.VaelmirTier4Effect;
import net.elrano.resurgenceaffinities.ability.impl.vaelmir.VaelmirTier5Effect;
import net.elrano.resurgenceaffinities.ability.impl.vaelmir.VaelmirTier6Effect;
import net.elrano.resurgenceaffinities.ability.impl.xalzyra.XalzyraTier1Effect;
import net.elrano.resurgenceaffinities.ability.impl.xalzyra.XalzyraTier2Effect;
import net.elrano.resurgenceaffinities.ability.impl.xalzyra.XalzyraTier3Effect;
import net.elrano.resurgenceaffinities.ability.impl.xalzyra.XalzyraTier4Effect;
import net.elrano.resurgenceaffinities.ability.impl.xalzyra.XalzyraTier5Effect;
import net.elrano.resurgenceaffinities.ability.impl.xalzyra.XalzyraTier6Effect;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds no per-player state. Every field is a shared singleton, and its per-tick behaviour lives
 * in the TierStatusEffect subclass it instantiates, which TierStatusEffect runs on every tick
 * while the effect is active.
 */
public class TierAbilityRegistry {

    // Ithren Tier 1-6
    public static final TierStatusEffect ITHREN_TIER1 = new IthrenTier1Effect();
    /**
     * Fields initialize in textual order when the class loads, and each constructor runs once.
     * Every player with this effect therefore shares one instance, and any state inside it would
     * be shared too.
     */
    public static final TierStatusEffect ITHREN_TIER2 = new IthrenTier2Effect();
    public static final TierStatusEffect ITHREN_TIER3 = new IthrenTier3Effect();
    public static final TierStatusEffect ITHREN_TIER4 = new IthrenTier4Effect();
    public static final TierStatusEffect ITHREN_TIER5 = new IthrenTier5Effect();
    /**
     * getTierEffect maps tiers 1 to 5 only, so the tier-6 constants are reached by field access or
     * by registry id, not through TierAbilityHelper.
     */
    public static final TierStatusEffect ITHREN_TIER6 = new IthrenTier6Effect();

    // Aureon Tier 1-6
    public static final TierStatusEffect AUREON_TIER1 = new AureonTier1Effect();
    /**
     * Aureon constants follow the same one-instance-per-tier pattern, and getTierEffect returns
     * these for the god id "aureon".
     */
    public static final TierStatusEffect AUREON_TIER2 = new AureonTier2Effect();
    public static final TierStatusEffect AUREON_TIER3 = new AureonTier3Effect();
    public static final TierStatusEffect AUREON_TIER4 = new AureonTier4Effect();
    public static final TierStatusEffect AUREON_TIER5 = new AureonTier5Effect();
    public static final TierStatusEffect AUREON_TIER6 = new AureonTier6Effect();

    // Malzith Tier 1-6
    public static final TierStatusEffect MALZITH_TIER1 = new MalzithTier1Effect();
    /**
     * The declared type is TierStatusEffect, so callers outside the package see only the
     * TierStatusEffect members, not anything specific to a subclass.
     */
    public static final TierStatusEffect MALZITH_TIER2 = new MalzithTier2Effect();
    public static final TierStatusEffect MALZITH_TIER3 = new MalzithTier3Effect();
    public static final TierStatusEffect MALZITH_TIER4 = new MalzithTier4Effect();
    public static final TierStatusEffect MALZITH_TIER5 = new MalzithTier5Effect();
    public static final TierStatusEffect MALZITH_TIER6 = new MalzithTier6Effect();

    // Orveth Tier 1-6
    public static final TierStatusEffect ORVETH_TIER1 = new OrvethTier1Effect();
    public static final TierStatusEffect ORVETH_TIER2 = new OrvethTier2Effect();
    public static final TierStatusEffect ORVETH_TIER3 = new OrvethTier3Effect();
    public static final TierStatusEffect ORVETH_TIER4 = new OrvethTier4Effect();
    public static final TierStatusEffect ORVETH_TIER5 = new OrvethTier5Effect();
    public static final TierStatusEffect ORVETH_TIER6 = new OrvethTier6Effect();

    // Vaelmir Tier 1-6
    public static final TierStatusEffect VAELMIR_TIER1 = new VaelmirTier1Effect();
    /**
     * getHealthBonus gives 12.0 when getGodId is "vaelmir" and getTier is 5, and 22.0 at tier 6.
     * Tiers 1 to 4 give 0.0.
     */
    public static final TierStatusEffect VAELMIR_TIER2 = new VaelmirTier2Effect();
    public static final TierStatusEffect VAELMIR_TIER3 = new VaelmirTier3Effect();
    public static final TierStatusEffect VAELMIR_TIER4 = new VaelmirTier4Effect();
    public static final TierStatusEffect VAELMIR_TIER5 = new VaelmirTier5Effect();
    public static final TierStatusEffect VAELMIR_TIER6 = new VaelmirTier6Effect();

    // Xalzyra Tier 1-6
    public static final TierStatusEffect XALZYRA_TIER1 = new XalzyraTier1Effect();
    /**
     * Lookups with the god id "xalzyra" return these. Any other god string makes getTierEffect
     * return null and hasTier return false.
     */
    public static final TierStatusEffect XALZYRA_TIER2 = new XalzyraTier2Effect();
    public static final TierStatusEffect XALZYRA_TIER3 = new XalzyraTier3Effect();
    public static final TierStatusEffect XALZYRA_TIER4 = new XalzyraTier4Effect();
    public static final TierStatusEffect XALZYRA_TIER5 = new XalzyraTier5Effect();
    public static final TierStatusEffect XALZYRA_TIER6 = new XalzyraTier6Effect();

    /**
     * Registers all 36 fields, each under the id <god>_tier<n>. The god part matches the strings
     * that getTierEffect switches on, so registry ids and lookup keys line up; for example,
     * "malzith" with tier 4 gives MALZITH_TIER4, which is registered as malzith_tier4.
     */
    public static void register() {
        // Ithren
        registerEffect("ithren_tier1", ITHREN_TIER1);
        registerEffect("ithren_tier2", ITHREN_TIER2);
        registerEffect("ithren_tier3", ITHREN_TIER3);
        registerEffect("ithren_tier4", ITHREN_TIER4);
        registerEffect("ithren_tier5", ITHREN_TIER5);
        registerEffect("ithren_tier6", ITHREN_TIER6);

        // Aureon
        registerEffect("aureon_tier1", AUREON_TIER1);
        registerEffect("aureon_tier2", AUREON_TIER2);
        registerEffect("aureon_tier3", AUREON_TIER3);
        registerEffect("aureon_tier4", AUREON_TIER4);
        registerEffect("aureon_tier5", AUREON_TIER5);
        registerEffect("aureon_tier6", AUREON_TIER6);

        // Malzith
        registerEffect("malzith_tier1", MALZITH_TIER1);
        registerEffect("malzith_tier2", MALZITH_TIER2);
        registerEffect("malzith_tier3", MALZITH_TIER3);
        registerEffect("malzith_tier4", MALZITH_TIER4);
        registerEffect("malzith_tier5", MALZITH_TIER5);
        registerEffect("malzith_tier6", MALZITH_TIER6);

        // Orveth
        registerEffect("orveth_tier1", ORVETH_TIER1);
        registerEffect("orveth_tier2", ORVETH_TIER2);
        registerEffect("orveth_tier3", ORVETH_TIER3);
        registerEffect("orveth_tier4", ORVETH_TIER4);
        registerEffect("orveth_tier5", ORVETH_TIER5);
        registerEffect("orveth_tier6", ORVETH_TIER6);

        // Vaelmir
        registerEffect("vaelmir_tier1", VAELMIR_TIER1);
        registerEffect("vaelmir_tier2", VAELMIR_TIER2);
        registerEffect("vaelmir_tier3", VAELMIR_TIER3);
        registerEffect("vaelmir_tier4", VAELMIR_TIER4);
        registerEffect("vaelmir_tier5", VAELMIR_TIER5);
        registerEffect("vaelmir_tier6", VAELMIR_TIER6);

        // Xalzyra
        registerEffect("xalzyra_tier1", XALZYRA_TIER1);
        registerEffect("xalzyra_tier2", XALZYRA_TIER2);
        registerEffect("xalzyra_tier3", XALZYRA_TIER3);
        registerEffect("xalzyra_tier4", XALZYRA_TIER4);
        registerEffect("xalzyra_tier5", XALZYRA_TIER5);
        registerEffect("xalzyra_tier6", XALZYRA_TIER6);

        // Logs once, after every registerEffect call has returned. An exception thrown by a
        // registration would skip this line and the remaining registrations.
        ResurgenceAffinities.LOGGER.info("[{}] Registered tier-specific abilities", "Resurgence Affinities");
    }

    /**
     * Builds the identifier from the fixed namespace resurgence-affinities and the given path; for
     * example, "orveth_tier2" becomes resurgence-affinities:orveth_tier2. This is the same
     * namespace AbilityKeyHandler uses for its packet id.
     */
    private static void registerEffect(String id, TierStatusEffect effect) {
        // The static field object is the argument here, so the registry receives the same
        // reference that getTierEffect returns.
        class_2378.method_10230(class_7923.field_41174,
            new class_2960("resurgence-affinities", id), effect);
    }
}
