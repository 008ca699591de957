/*
 * Applies god blessings to server players every tick and keeps their stored blessing list in step
 * with their reputation. A tick reads the player's pledged god, looks up that god's rules and the
 * player's reputation, and derives one amplifier from the highest tier reached. It then applies
 * the effect for every tier met and grants or revokes the three named blessings tied to tiers 2–4.
 * Each change to the stored list sends the full list to the client. A player with no pledge has
 * their stored blessings cleared.
 */
package net.elrano.resurgenceaffinities.manager;

import io.netty.buffer.Unpooled;

import net.elrano.resurgenceaffinities.ability.TierAbilityRegistry;
import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.registry.EffectRegistry;
import net.elrano.resurgenceaffinities.system.God;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Manages the granting, syncing, and revocation of God-based Blessings.
 */
public class BlessingManager {

	/**
	 * Read once when the class loads; the rules for each god are looked up from it on every tick.
	 */
	private static final BlessingsConfig CONFIG = BlessingsConfig.INSTANCE;

	public static final class_2960 BLESSING_SYNC_PACKET = new class_2960("resurgence-affinities", "sync_blessings");

	/**
	 * Applies tier-based god blessing effects to a server player.
	 * Checks the player's pledged god and reputation to decide which effects apply.
	 */
	public static void onPlayerTick(class_1657 player) {
		// Only server-side player instances are handled; any other player object returns at once.
		if (!(player instanceof class_3222 serverPlayer))
			return;

		String pledgedGodId = AffinityData.getPledgedGod(serverPlayer);
		// With no pledge, stored blessings are cleared and no effects are applied. Effects already
		// on the player are not renewed, so they run out.
		if (pledgedGodId == null || pledgedGodId.isEmpty()) {
			clearBlessingsIfNeeded(serverPlayer);
			return;
		}

		God god = God.fromId(pledgedGodId);
		// An id that God.fromId cannot resolve returns without clearing or revoking anything, so
		// stored blessings stay as they were.
		if (god == null)
			return;

		BlessingsConfig.GodBlessingRules rules = CONFIG.getRulesForGod(god.id());
		int reputation = ReputationManager.getReputation(serverPlayer, god.id());
		int amplifier = calculateAmplifier(reputation, rules);

		applyBlessingTier(serverPlayer, god, reputation, rules, amplifier);
	}

	/**
	 * Tiers are cumulative: every threshold the reputation meets applies its effect, so a player
	 * at tier 4 gets the tier 1–4 effects together. Tier effects for tiers 1–6 use amplifier 0,
	 * while the shared tier 2–4 effects and the tier 7 effect use the computed amplifier. Each
	 * named blessing is revoked whenever its threshold is not met, so a drop in reputation removes
	 * it on the next tick.
	 */
	private static void applyBlessingTier(class_3222 player, God god, int rep, BlessingsConfig.GodBlessingRules rules,
			int amplifier) {
		String id = god.id();

		if (rep >= rules.tier1_threshold)
			applyStatusEffect(player, getTierEffect(id, 1), rules.passive_duration, 0);
		if (rep >= rules.tier2_threshold) {
			applyStatusEffect(player, getTierEffect(id, 2), rules.passive_duration, 0);
			applyStatusEffect(player, EffectRegistry.DIVINE_FAVOR, rules.passive_duration, amplifier);
			grantBlessingIfMissing(player, "divine_favor");
		} else
			revokeBlessing(player, "divine_favor");
		if (rep >= rules.tier3_threshold) {
			applyStatusEffect(player, getTierEffect(id, 3), rules.passive_duration, 0);
			applyStatusEffect(player, EffectRegistry.BLESSED_TOUCH, rules.passive_duration, amplifier);
			grantBlessingIfMissing(player, "blessed_touch");
		} else
			revokeBlessing(player, "blessed_touch");
		if (rep >= rules.tier4_threshold) {
			applyStatusEffect(player, getTierEffect(id, 4), rules.passive_duration, 0);
			applyStatusEffect(player, EffectRegistry.ANOINTED_BOON, rules.passive_duration, amplifier);
			grantBlessingIfMissing(player, "anointed_boon");
		} else
			revokeBlessing(player, "anointed_boon");
		if (rep >= rules.tier5_threshold)
			applyStatusEffect(player, getTierEffect(id, 5), rules.passive_duration, 0);
		if (rep >= rules.tier6_threshold)
			applyStatusEffect(player, getTierEffect(id, 6), rules.passive_duration, 0);
		if (rep >= rules.tier7_threshold)
			applyStatusEffect(player, getTierEffect(id, 7), rules.passive_duration, amplifier);
	}

	/**
	 * Only ithren has a tier 7 entry. Other gods get null at tier 7, and applyStatusEffect skips
	 * null, as it does for unknown ids.
	 */
	private static class_1291 getTierEffect(String godId, int tier) {
		return switch (godId) {
		case "ithren" -> switch (tier) {
		case 1 -> TierAbilityRegistry.ITHREN_TIER1;
		case 2 -> TierAbilityRegistry.ITHREN_TIER2;
		case 3 -> TierAbilityRegistry.ITHREN_TIER3;
		case 4 -> TierAbilityRegistry.ITHREN_TIER4;
		case 5 -> TierAbilityRegistry.ITHREN_TIER5;
		case 6 -> TierAbilityRegistry.ITHREN_TIER6;
		case 7 -> EffectRegistry.ASCENDANT_ITHREN;
		default -> null;
		};
		case "aureon" -> switch (tier) {
		case 1 -> TierAbilityRegistry.AUREON_TIER1;
		case 2 -> TierAbilityRegistry.AUREON_TIER2;
		case 3 -> TierAbilityRegistry.AUREON_TIER3;
		case 4 -> TierAbilityRegistry.AUREON_TIER4;
		case 5 -> TierAbilityRegistry.AUREON_TIER5;
		case 6 -> TierAbilityRegistry.AUREON_TIER6;
		default -> null;
		};
		case "malzith" -> switch (tier) {
		case 1 -> TierAbilityRegistry.MALZITH_TIER1;
		case 2 -> TierAbilityRegistry.MALZITH_TIER2;
		case 3 -> TierAbilityRegistry.MALZITH_TIER3;
		case 4 -> TierAbilityRegistry.MALZITH_TIER4;
		case 5 -> TierAbilityRegistry.MALZITH_TIER5;
		case 6 -> TierAbilityRegistry.MALZITH_TIER6;
		default -> null;
		};
		case "orveth" -> switch (tier) {
		case 1 -> TierAbilityRegistry.ORVETH_TIER1;
		case 2 -> TierAbilityRegistry.ORVETH_TIER2;
		case 3 -> TierAbilityRegistry.ORVETH_TIER3;
		case 4 -> TierAbilityRegistry.ORVETH_TIER4;
		case 5 -> TierAbilityRegistry.ORVETH_TIER5;
		case 6 -> TierAbilityRegistry.ORVETH_TIER6;
		default -> null;
		};
		case "vaelmir" -> switch (tier) {
		case 1 -> TierAbilityRegistry.VAELMIR_TIER1;
		case 2 -> TierAbilityRegistry.VAELMIR_TIER2;
		case 3 -> TierAbilityRegistry.VAELMIR_TIER3;
		case 4 -> TierAbilityRegistry.VAELMIR_TIER4;
		case 5 -> TierAbilityRegistry.VAELMIR_TIER5;
		case 6 -> TierAbilityRegistry.VAELMIR_TIER6;
		default -> null;
		};
		case "xalzyra" -> switch (tier) {
		case 1 -> TierAbilityRegistry.XALZYRA_TIER1;
		case 2 -> TierAbilityRegistry.XALZYRA_TIER2;
		case 3 -> TierAbilityRegistry.XALZYRA_TIER3;
		case 4 -> TierAbilityRegistry.XALZYRA_TIER4;
		case 5 -> TierAbilityRegistry.XALZYRA_TIER5;
		case 6 -> TierAbilityRegistry.XALZYRA_TIER6;
		default -> null;
		};
		default -> null;
		};
	}

	/**
	 * Thresholds are checked from the highest down, and the first one met gives the tier. For
	 * example, reputation that meets tier3 but not tier4 gives tier 3 and amplifier 2. Reputation
	 * below tier1 gives tier 0, clamped to amplifier 0.
	 */
	private static int calculateAmplifier(int rep, BlessingsConfig.GodBlessingRules rules) {
		int tier = 0;
		if (rep >= rules.tier7_threshold)
			tier = 7;
		else if (rep >= rules.tier6_threshold)
			tier = 6;
		else if (rep >= rules.tier5_threshold)
			tier = 5;
		else if (rep >= rules.tier4_threshold)
			tier = 4;
		else if (rep >= rules.tier3_threshold)
			tier = 3;
		else if (rep >= rules.tier2_threshold)
			tier = 2;
		else if (rep >= rules.tier1_threshold)
			tier = 1;
		return Math.max(0, tier - 1); // Amplifier starts from 0
	}

	private static void applyStatusEffect(class_3222 player, class_1291 effect, int duration, int amplifier) {
		if (effect == null)
			return;

		class_1293 existing = player.method_6112(effect);
		// An existing effect is kept while its amplifier is at least the requested one and more
		// than half its duration remains. With a duration of 200, an effect with 150 ticks left is
		// kept; at 100 or fewer ticks it is renewed.
		if (existing != null && existing.method_5578() >= amplifier && existing.method_5584() > duration / 2)
			return;

		class_1293 instance = new class_1293(effect, duration, amplifier, true, false, true);
		player.method_6092(instance);
	}

	private static void grantBlessingIfMissing(class_3222 player, String blessingId) {
		// The presence check limits the gain message and the sync to the tick the blessing is
		// first added.
		if (!AffinityData.hasBlessing(player, blessingId)) {
			AffinityData.addBlessing(player, blessingId);
			player.method_7353(class_2561.method_43469("message.affinities.blessing.gain",
					class_2561.method_43471("blessing.affinities." + blessingId)), false);
			syncBlessings(player);
		}
	}

	private static void clearBlessingsIfNeeded(class_3222 player) {
		// Stored blessings are dropped once, and the emptied list is synced to the client.
		if (!AffinityData.getBlessings(player).isEmpty()) {
			AffinityData.clearBlessings(player);
			syncBlessings(player);
		}
	}

	/**
	 * Syncs the player’s current list of blessings to the client.
	 */
	public static void syncBlessings(class_3222 player) {
		// The payload holds only the blessing ids as strings in list order, with no count. An
		// empty list sends an empty buffer.
		class_2540 buf = new class_2540(Unpooled.buffer());

		for (String blessing : AffinityData.getBlessings(player)) {
			buf.method_10814(blessing);
		}

		ServerPlayNetworking.send(player, BLESSING_SYNC_PACKET, buf);
	}

	/**
	 * Revokes a blessing from a player and notifies them.
	 */
	public static void revokeBlessing(class_3222 player, String blessingId) {
		// This is called every tick for each unmet tier, so the presence check limits the loss
		// message and the sync to the tick of removal.
		if (AffinityData.hasBlessing(player, blessingId)) {
			AffinityData.removeBlessing(player, blessingId);
			player.method_7353(class_2561.method_43469("message.affinities.blessing.lost",
					class_2561.method_43471("blessing.affinities." + blessingId)), false);
			syncBlessings(player); // Update client
		}
	}

	/**
	 * Re-applies the player's blessing effects and syncs them to the client.
	 */
	public static void refreshBlessings(class_3222 player) {
		// Clearing first empties the list, so the tick below grants each qualifying tier 2–4
		// blessing again, with its gain message. The final sync sends the resulting list even when
		// nothing was granted.
		clearBlessingsIfNeeded(player);
		onPlayerTick(player);
		syncBlessings(player);
	}
}
