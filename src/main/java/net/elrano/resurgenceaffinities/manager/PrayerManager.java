package net.elrano.resurgenceaffinities.manager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.elrano.resurgenceaffinities.config.prayer.PrayerConfig;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.network.PrayerNetworkHandler;
import net.elrano.resurgenceaffinities.prayer.PrayerBonusProvider;
import net.elrano.resurgenceaffinities.prayer.PrayerType;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.registry.PrayerSpellRegistry;
import net.elrano.resurgenceaffinities.spell.PrayerSpell;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.elrano.resurgenceaffinities.system.ReputationTier;
import net.elrano.resurgencecore.data.server.EdictData;
import net.elrano.resurgencecore.data.server.PlayerAnimaData;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_8103;

/**
 * Central server-side authority for all Prayer logic.
 *
 * <h3>Continuous drain</h3>
 * Anima drains every tick based on {@link PrayerConfig.PrayerRules#drain_rate},
 * the global drain rate multiplier, and prayer bonus items. Drain silently pauses
 * (no message spam) if the player has no active prayers.
 *
 * <h3>Activation cost</h3>
 * Activating a prayer does NOT consume Anima on first cast — the drain loop is
 * the only Anima cost. This prevents double-drain on first activation.
 *
 * <h3>damage interception</h3>
 * {@link #onDamageReceived} returns the damage amount reduced by the first
 * matching active protection prayer.
 */
public final class PrayerManager {

    private PrayerManager()
    {
    }

    // ── Combat Modifier Constants ──

    /** Damage reduction for Protection prayers. */
    public static final float PROTECTION_REDUCTION = 0.50f;

    /** Weaker reduction for Hell's Deflect. */
    public static final float HELLS_DEFLECT_REDUCTION = 0.30f;

    /** Health threshold (as fraction of max) that arms Retribution. */
    private static final float RETRIBUTION_HEALTH_THRESHOLD = 0.10f;    // 10% HP
    /** AOE damage dealt by Retribution. */
    private static final float RETRIBUTION_DAMAGE           = 5f;
    /** AOE radius for Retribution. */
    private static final double RETRIBUTION_RANGE           = 4.0;

    /** Anima drained from the target per Smite hit. */
    private static final int SMITE_ANIMA_DRAIN              = 4;

    /** Fraction of max HP restored on Redemption trigger. */
    private static final float REDEMPTION_HEAL_FRACTION     = 0.25f;
    /** Anima fraction that triggers Redemption. */
    private static final float REDEMPTION_ANIMA_THRESHOLD   = 0.10f;
    /** HP healed on kill by Seren's Blessing. */
    private static final float SERENS_BLESSING_HEAL         = 4f;      // 2 hearts
    /** HP healed on kill by Soul Burn. */
    private static final float SOUL_BURN_HEAL               = 3f;      // 1.5 hearts

    /**
     * Interval (in ticks) for the Light Form / Song of Restoration / Communion Anima regen bonus.
     */
    private static final int REGEN_BONUS_INTERVAL           = 20;

    /** Accumulates fractional drain per player per tick. */
    private static final Map <UUID, Float> drainAccumulators = new HashMap <>();
    /** Tracks ticks since last regen bonus application. */
    private static final Map <UUID, Integer> regenTicks      = new HashMap <>();
    /** Tracks whether Retribution is currently armed. */
    private static final Map <UUID, Boolean> retributionArmed = new HashMap <>();
    /**
     * Tracks the last time the drain tick sound fired per player.
     * The drain sound only plays once every {@link #DRAIN_SOUND_COOLDOWN_MS} milliseconds.
     */
    private static final Map <UUID, Long> lastDrainSoundTime = new HashMap <>();
    /** Drain tick sound cooldown in milliseconds. */
    private static final long DRAIN_SOUND_COOLDOWN_MS = 6000;

    // ── tick ────────────────────────────────────────────────

    public static void onPlayerTick(class_3222 player) {
        // The config switch is checked every tick, so turning it off pauses drain, prayer ticks,
        // regen bonus, Redemption and Retribution re-arming, but leaves the effects on the player.
        if (!PrayerConfig.INSTANCE.global.prayers_enabled) return;

        Set <String> active = getActivePrayers(player);
        // With no prayers active, the tick stops here, so the accumulator, regen counter and
        // Retribution arming stay frozen until a prayer is active again.
        if (active.isEmpty()) return;

        // ── Drain ────────────────────────────────────────────
        float totalDrainPerMinute = 0f;
        double globalMult = PrayerConfig.INSTANCE.global.drain_rate_multiplier;

        // Each prayer's own tick runs only while that prayer is active.
        for (String id : active) {
            PrayerConfig.PrayerRules rules = PrayerConfig.INSTANCE.getRules(id);
            // Apply global drain multiplier
            totalDrainPerMinute += (float)(rules.drain_rate * globalMult);

            Prayer p = PrayerRegistry.get(id);
            if (p != null) p.tick(player);
        }

        UUID uuid              = player.method_5667();
        float prayerBonus      = getPrayerBonus(player);
        // Drain per tick after prayer bonus reductions
        float drainPerTick = (totalDrainPerMinute / 1200f) / (1f + prayerBonus / 30f);

        // The fraction left after flooring stays in the accumulator, so slow drains are not lost.
        // For example, 12 per minute at multiplier 1 and bonus 0 gives 0.01 per tick, so about one
        // Anima is taken every 100 ticks; a bonus of 30 halves that.
        float accumulator = drainAccumulators.getOrDefault(uuid, 0f) + drainPerTick;
        if (accumulator >= 1f) {
            int toConsume = class_3532.method_15375(accumulator);
            accumulator   -= toConsume;
            // This is all or nothing: if the whole-number amount cannot be paid, nothing is taken,
            // every prayer is dropped and the tick ends before the accumulator is stored.
            if (!consumeAnimaSilent(player, toConsume)) {
                deactivateAllPrayers(player);
                player.method_7353(class_2561.method_43470("Your anima has been exhausted. All prayers have faded.")
                                       .method_27692(class_124.field_1061), true);
                return;
            }
            // Play muted drain confirmation sound, throttled per player.
            playDrainSoundIfCooldown(player);
        }
        // This runs only when the drain succeeded, because a failed drain returns above after
        // deactivateAllPrayers has already cleared this entry.
        drainAccumulators.put(uuid, accumulator);

        // ── Passive Anima regen bonuses ──────────────────────
        int tick = regenTicks.getOrDefault(uuid, 0) + 1;
        // Every 20 ticks one regen bonus is applied from the set read at the start of this tick.
        if (tick >= REGEN_BONUS_INTERVAL) {
            tick = 0;
            applyRegenBonus(player, active);
        }
        regenTicks.put(uuid, tick);

        // ── Redemption check ─────────────────────────────────
        if (active.contains("redemption")) {
            int cur = PlayerAnimaData.getCurrentAnima(player);
            int max = PlayerAnimaData.getMaxAnima(player);
            // The cur > 0 guard stops Redemption from firing at zero Anima. With max 100,
            // Redemption fires at 10 or less. Redemption then empties Anima and drops all prayers,
            // so it fires once per activation.
            if (max > 0 && (float) cur / max <= REDEMPTION_ANIMA_THRESHOLD && cur > 0) {
                triggerRedemption(player);
            }
        }

        // ── Retribution re-arm ───────────────────────────────
        if (player.method_6032() / player.method_6063() > RETRIBUTION_HEALTH_THRESHOLD) {
            // Retribution is re-armed only here, so it needs the health fraction to rise above 10%
            // while some prayer is active.
            retributionArmed.put(uuid, true); // re-arm when HP recovers
        }
    }

    // ── Activation / Deactivation ────────────────────────────

    /**
     * Attempt to activate a prayer/curse.
     *
     * @return true on success.
     */
    public static boolean activatePrayer(class_3222 player, String prayerId) {
        // Every check comes before any state change, so a refusal leaves the player's prayers
        // untouched.
        if (!PrayerConfig.INSTANCE.global.prayers_enabled) {
            sendError(player, "The prayer system is currently disabled.");
            return false;
        }

        Prayer prayer = PrayerRegistry.get(prayerId);
        if (prayer == null) {
            sendError(player, "Unknown prayer: " + prayerId);
            return false;
        }

        PrayerConfig.PrayerRules rules = PrayerConfig.INSTANCE.getRules(prayerId);
        if (!rules.enabled) {
            sendError(player, prayer.getDisplayName() + " is disabled on this server.");
            return false;
        }

        String pledgedGod = AffinityData.getPledgedGod(player);
        if (pledgedGod == null || pledgedGod.isEmpty()) {
            sendError(player, "You must be pledged to a god to use prayers.");
            return false;
        }

        if (!prayer.isAvailableFor(pledgedGod)) {
            God g = God.fromId(pledgedGod);
            sendError(player, prayer.getDisplayName() + " is not granted by "
                    + (g != null ? g.displayName() : pledgedGod) + ".");
            return false;
        }

        // ── Enforce global allow_mixed_types ─────────────────
        if (!PrayerConfig.INSTANCE.global.allow_mixed_types) {
            // Mixing is refused even when the incoming prayer would have removed the conflicting
            // one below.
            for (String activeId : getActivePrayers(player)) {
                Prayer ap = PrayerRegistry.get(activeId);
                if (ap != null && ap.getType() != prayer.getType()) {
                    sendError(player, "You cannot mix Prayers and Curses.");
                    return false;
                }
            }
        }

        // ── Enforce tier requirement with global modifier ───────
        int effectiveTierRequired = Math.max(0,
                rules.tier_required + PrayerConfig.INSTANCE.global.tier_requirement_modifier);
        // The modifier can only lower the requirement to 0, never below. For example, a
        // requirement of 2 with a modifier of -1 needs tier 1, and with -5 the reputation lookup
        // is skipped.
        if (effectiveTierRequired > 0) {
            int playerTier = ReputationTier.getTier(player, pledgedGod).getLevel();
            if (playerTier < effectiveTierRequired) {
                sendError(player, "You need Reputation Tier " + effectiveTierRequired
                        + " with " + pledgedGod + " to use " + prayer.getDisplayName() + ".");
                return false;
            }
        }

        // ── Enforce edict combination requirement ────────────
        String requiredCombo = prayer.getRequiredEdictCombo();
        if (requiredCombo != null) {
            if (!EdictData.isCombinationUnlocked(player, requiredCombo)) {
                sendError(player, prayer.getDisplayName()
                        + " requires a specific edict combination to be shaped first.");
                return false;
            }
        }

        // ── Check for the configured minimum Anima (not exact cost) ──
        if (PlayerAnimaData.getCurrentAnima(player) < PrayerConfig.INSTANCE.global.min_anima_to_activate) {
            sendError(player, "You have no anima to sustain prayers.");
            return false;
        }

        // ── Already active ───────────────────────────────────
        if (isPrayerActive(player, prayerId)) return false;

        // ── Auto-deactivate conflicts ────────────────────────
        deactivateConflicting(player, prayer);

        // ── Apply status effect ──────────────────────────────
        applyPrayerEffect(player, prayerId);
        player.method_17356(class_3417.field_14703, class_3419.field_15248, 0.6f, 1.4f);
        syncToClient(player);
        return true;
    }

    public static boolean deactivatePrayer(class_3222 player, String prayerId) {
        if (!isPrayerActive(player, prayerId)) return false;
        removePrayerEffect(player, prayerId);
        player.method_17356(class_3417.field_19344, class_3419.field_15248, 0.5f, 1.2f);
        syncToClient(player);
        return true;
    }

    public static void deactivateAllPrayers(class_3222 player) {
        for (String id : new HashSet <>(getActivePrayers(player))) {
            removePrayerEffect(player, id);
        }
        // Clear per-player tracking state
        UUID uuid = player.method_5667();
        drainAccumulators.remove(uuid);
        regenTicks.remove(uuid);
        retributionArmed.remove(uuid);
        lastDrainSoundTime.remove(uuid);
        player.method_17356(class_3417.field_19344, class_3419.field_15248, 0.7f, 0.8f);
        syncToClient(player);
    }

    /** Syncs the current prayer state to the client on respawn. */
    public static void reapplyPrayers(class_3222 player) {
        syncToClient(player);
    }

    // ── Status Effect Helpers ────────────────────────────────

    private static void applyPrayerEffect(class_3222 player, String prayerId) {
        PrayerSpell spell = PrayerSpellRegistry.get(prayerId);
        if (spell == null) return;
        // A duration of -1 keeps the effect until removePrayerEffect takes it off. The effect
        // itself is the only record that a prayer is active.
        player.method_6092(new class_1293
                                (spell, -1, 0, true, false, true));
    }

    private static void removePrayerEffect(class_3222 player, String prayerId) {
        PrayerSpell spell = PrayerSpellRegistry.get(prayerId);
        if (spell != null) player.method_6016(spell);
        // Prayer effects are removed by type, so the prayers still active apply theirs again.
        for (String id : getActivePrayers(player)) {
            Prayer p = PrayerRegistry.get(id);
            if (p != null) p.activate(player);
        }
    }

    // ── Queries ──────────────────────────────────────────────

    public static Set <String> getActivePrayers(class_3222 player) {
        // Active prayers are read from the player's status effects on every call, so the result is
        // a fresh set that callers may keep or change.
        Set <String> active = new LinkedHashSet <>();
        for (class_1293 instance : player.method_6026()) {
            if (instance.method_5579() instanceof PrayerSpell ps) {
                active.add(ps.getPrayerId());
            }
        }
        return active;
    }

    public static boolean isPrayerActive(class_3222 player, String prayerId) {
        PrayerSpell spell = PrayerSpellRegistry.get(prayerId);
        return spell != null && player.method_6059(spell);
    }

    public static boolean hasAnyCurseActive(class_3222 player) {
        for (String id : getActivePrayers(player)) {
            Prayer p = PrayerRegistry.get(id);
            if (p != null && p.getType() == PrayerType.CURSE) return true;
        }
        return false;
    }

    public static boolean hasAnyPrayerActive(class_3222 player) {
        for (String id : getActivePrayers(player)) {
            Prayer p = PrayerRegistry.get(id);
            if (p != null && p.getType() == PrayerType.PRAYER) return true;
        }
        return false;
    }

    public static float getTotalDrainPerSecond(class_3222 player) {
        float total = 0f;
        double mult = PrayerConfig.INSTANCE.global.drain_rate_multiplier;
        for (String id : getActivePrayers(player)) {
            PrayerConfig.PrayerRules rules = PrayerConfig.INSTANCE.getRules(id);
            total += (float)(rules.drain_rate * mult);
        }
        float bonus = getPrayerBonus(player);
        // This must stay the same formula as the per-tick drain in onPlayerTick, since it is what
        // the client shows. 12 per minute gives 0.2 per second, and 0.1 with a bonus of 30.
        return (total / 60f) / (1f + bonus / 30f);
    }

    // ── Combat Interception ──────────────────────────────────

    /**
     * Called when the player receives damage.
     * Returns the amount reduced by the first matching active prayer:
     *   Protections and Deflections reduce by 50%
     *   Sap Mage reduces magic by 25%
     *   Hell's Deflect reduces by 30%
     */
    public static float onDamageReceived(class_3222 player, class_1282 source, float amount) {
        Set <String> active       = getActivePrayers(player);

        // The return value is the damage left, not the amount removed: 10 melee damage under a
        // protection prayer comes back as 5. Only the first matching line applies, so reductions
        // never stack, and crystal_ward applies to every source.
        if (active.contains("protect_from_melee") && isMelee(source))       return amount * PROTECTION_REDUCTION;
        if (active.contains("protect_from_projectiles") && isProjectile(source)) return amount * PROTECTION_REDUCTION;
        if (active.contains("protect_from_magic") && isMagic(source))        return amount * PROTECTION_REDUCTION;
        if (active.contains("crystal_ward")) return amount * PROTECTION_REDUCTION;
        if (active.contains("deflect_melee") && isMelee(source))        return amount * PROTECTION_REDUCTION;
        if (active.contains("deflect_missiles") && isProjectile(source))    return amount * PROTECTION_REDUCTION;
        if (active.contains("deflect_magic") && isMagic(source))         return amount * PROTECTION_REDUCTION;

        if (active.contains("sap_mage") && isMagic(source))          return amount * 0.75f; // 25% magic reduction
        if (active.contains("hells_deflect"))                                return amount * 0.7f;

        return amount;
    }

    /**
     * Called when the player attacks another entity.
     * Handles Smite (Anima drain from target), flame effects, etc.
     */
    public static void onPlayerAttack(class_3222 attacker, class_1309 target) {
        // Smite and the fire effects are independent, so one hit can do both, but only one burn
        // length applies, with the 5-second group checked first.
        Set <String> active = getActivePrayers(attacker);

        // Smite - drain target's Anima
        if (active.contains("smite") && target instanceof class_3222 tp && consumeAnimaSilent(tp, SMITE_ANIMA_DRAIN)) {
            tp.method_7353(class_2561.method_43470("Smite drained " + SMITE_ANIMA_DRAIN + " anima!")
                                   .method_27692(class_124.field_1064), true);
        }

        // Flames - set on fire
        if (active.contains("eternal_torment") || active.contains("infernal_wrath")) {
            target.method_5639(5); // 5 seconds
        } else if (active.contains("ignis_brand") || active.contains("smoldering_frenzy")) {
            target.method_5639(3); // 3 seconds
        }
    }

    /**
     * Called when the player kills an entity.
     * Handles heal-on-kill prayers.
     */
    public static void onKill(class_3222 killer, class_1309 victim) {
        Set <String> active = getActivePrayers(killer);
        if (active.contains("serens_blessing")) {
            killer.method_6025(SERENS_BLESSING_HEAL);
        }
        if (active.contains("soul_burn")) {
            killer.method_6025(SOUL_BURN_HEAL);
        }
    }

    /**
     * Called when the player's health changes.
     * Checks for the Retribution trigger.
     */
    public static void onHealthChanged(class_3222 player) {
        if (!isPrayerActive(player, "retribution")) return;

        UUID    uuid     = player.method_5667();
        float   fraction = player.method_6032() / player.method_6063();

        // A missing entry counts as armed, so the first drop to 10% or below fires Retribution,
        // and it stays disarmed until onPlayerTick re-arms it.
        if (fraction <= RETRIBUTION_HEALTH_THRESHOLD && retributionArmed.getOrDefault(uuid, true)) {
            retributionArmed.put(uuid, false);
            triggerRetribution(player);
        }
    }

    /** Called on player death to clean up state. */
    public static void onPlayerDeath(class_3222 player) {
        // Only the tracking maps are reset here, so drain, regen timing and the sound cooldown
        // start fresh after death.
        UUID uuid = player.method_5667();
        drainAccumulators.remove(uuid);
        regenTicks.remove(uuid);
        retributionArmed.remove(uuid);
        lastDrainSoundTime.remove(uuid);
        syncToClient(player);
    }

    // ── Internal ─────────────────────────────────────────────

    private static void triggerRetribution(class_3222 player) {
        // The player's bounding box is grown by 4 in each direction, and every other living entity
        // inside it takes the damage, whatever side it is on.
        player.method_51469().method_18467(class_1309.class, player.method_5829().method_1014(RETRIBUTION_RANGE))
              .forEach(e -> {
                  if (e != player) {
                      e.method_5643(player.method_48923().method_48831(), RETRIBUTION_DAMAGE);
                  }
              });
        player.method_17356(class_3417.field_14931, class_3419.field_15248, 0.8f, 1.6f);
        player.method_7353(class_2561.method_43470("Retribution!").method_27692(class_124.field_1065), true);
    }

    private static void triggerRedemption(class_3222 player) {
        // Heal is taken from max health: 20 max health heals 5, shown as 2 hearts because the cast
        // truncates.
        float heal = player.method_6063() * REDEMPTION_HEAL_FRACTION;
        player.method_6025(heal);
        // The heal comes before the Anima is emptied and the prayers are cleared, and
        // deactivateAllPrayers also resets the tracking maps and syncs.
        PlayerAnimaData.consumeAnima(player, PlayerAnimaData.getCurrentAnima(player));
        deactivateAllPrayers(player);
        player.method_17356(class_3417.field_14627, class_3419.field_15248, 0.8f, 0.7f);
        player.method_7353(class_2561.method_43470("Redemption — " + (int)(heal / 2) + " hearts restored!")
                                .method_27692(class_124.field_1076), true);
    }

    private static void deactivateConflicting(class_3222 player, Prayer incoming) {
        // The loop works on a copy of the active set while matching effects are removed.
        for (String id : new HashSet <>(getActivePrayers(player))) {
            Prayer active = PrayerRegistry.get(id);
            if (active != null && incoming.conflictsWith(active)) {
                removePrayerEffect(player, id);
            }
        }
    }

    // ── Anima Regen Bonus (tick-based) ────────────────────────

    /**
     * Applies passive Anima regen bonuses when Light Form, Song of Restoration,
     * or Communion are active.
     */
    private static void applyRegenBonus(class_3222 player, Set <String> active) {
        int base = PlayerAnimaData.getRegenRate(player);
        int bonus = 0;
        // Only one bonus applies, with communion checked first. Base 2 gives 6 for communion and 2
        // for the others, added every 20 ticks.
        if (active.contains("communion")) {
            bonus = base * 3;
        } else if (active.contains("light_form")) {
            bonus = base;
        } else if (active.contains("song_of_restoration")) {
            bonus = base;
        }
        if (bonus > 0) PlayerAnimaData.addAnima(player, bonus);
    }

    // ── Modifier Accessors ────────────────────────────────────

    /** Returns the summed prayer bonus of armour and offhand items. */
    public static float getPrayerBonus(class_3222 player) {
        float bonus = 0f;
        // Items in the main hand are not counted.
        for (class_1799 stack : player.method_5661()) {
            if (stack.method_7909() instanceof PrayerBonusProvider p) {
                bonus += p.getPrayerBonus();
            }
        }
        if (player.method_6079().method_7909() instanceof PrayerBonusProvider p) {
            bonus += p.getPrayerBonus();
        }
        return bonus;
    }

    // ── Network Sync ─────────────────────────────────────────

    private static void syncToClient(class_3222 player) {
        PrayerNetworkHandler.syncPrayers(player, getActivePrayers(player), getTotalDrainPerSecond(player));
    }

    // ── Damage Classification Helpers ────────────────────────

    private static boolean isMelee(class_1282 source) {
        // This counts as melee only when the direct attacker is living and the damage is neither
        // projectile nor magic, so a magic hit from a mob is never reduced as melee.
        return source.method_5529() instanceof class_1309 &&
                !isProjectile(source) && !isMagic(source);
    }

    private static boolean isProjectile(class_1282 source) {
        return source.method_48793().method_40220(class_8103.field_42247);
    }

    private static boolean isMagic(class_1282 source) {
        // Damage types from spell mods count as magic.
        String id = source.method_48793().method_40230()
                          .map(k -> k.method_29177().toString()).orElse("");
        // Damage types are matched by their registry id text. A type with no key falls through to
        // the tag check.
        if (id.contains("spell_engine") || id.contains(":spell")) return true;
        if (id.equals("minecraft:magic")) return true;
        return source.method_5529() instanceof class_1309 &&
                source.method_48793().method_40220(class_8103.field_42241);
    }

    // ── Private Anima Drain Silently ─────────────────────────────────

    /**
     * Silent Anima consumption - no sound, no effect notification.
     * Returns true if successful.
     */
    private static boolean consumeAnimaSilent(class_3222 player, int amount) {
        int current = PlayerAnimaData.getCurrentAnima(player);
        // If the balance is short, nothing is taken and false is returned.
        if (current >= amount) {
            PlayerAnimaData.setAnima(player, current - amount);
            return true;
        }
        return false;
    }

    /** Play muted drain confirmation at most once per 6 seconds per player. */
    private static void playDrainSoundIfCooldown(class_3222 player) {
        // The cooldown runs on wall-clock time, not ticks. With no entry the last time is 0, so
        // the first drain for a player plays the sound.
        long now  = System.currentTimeMillis();
        long last = lastDrainSoundTime.getOrDefault(player.method_5667(), 0L);
        if (now - last >= DRAIN_SOUND_COOLDOWN_MS) {
            lastDrainSoundTime.put(player.method_5667(), now);
            player.method_17356(class_3417.field_14627, class_3419.field_15248, 0.5f, 1.5f);
        }
    }

    // ── Utility ──────────────────────────────────────────────

    private static void sendError(class_3222 player, String msg) {
        // Errors are sent as chat messages rather than on the action bar.
        player.method_7353(class_2561.method_43470(msg).method_27692(class_124.field_1061), false);
    }
}
