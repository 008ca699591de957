/*
 * Boots the mod on the server side in a fixed order. Configuration loads first. Commands, stats,
 * blocks, attributes, effects, schools, prayers, spells and items are registered next. The two
 * prayer items are then placed in the core item group, and the network receivers are installed.
 * The rest wires Fabric and core-mod events to the managers: joins resync player state, each
 * server tick drives the reputation, prayer and blessing managers per player, attacks and deaths
 * feed PrayerManager and ReputationManager, and edict unlocks grant reputation. The managers hold
 * the per-player state, and this class only routes calls to them.
 */
package net.elrano.resurgenceaffinities;

import net.elrano.resurgenceaffinities.config.ConfigLoader;
import net.elrano.resurgenceaffinities.config.prayer.PrayerConfig;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.event.AbilityEventHandler;
import net.elrano.resurgenceaffinities.manager.BlessingManager;
import net.elrano.resurgenceaffinities.manager.PrayerManager;
import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.elrano.resurgenceaffinities.network.PrayerToggleC2SPacket;
import net.elrano.resurgenceaffinities.network.PresetNetworkHandler;
import net.elrano.resurgenceaffinities.network.ShrineNetworkHandler;
import net.elrano.resurgenceaffinities.prayer.PrayerPowerEffects;
import net.elrano.resurgenceaffinities.registry.BlockEntityRegistry;
import net.elrano.resurgenceaffinities.registry.BlockRegistry;
import net.elrano.resurgenceaffinities.registry.CommandRegistry;
import net.elrano.resurgenceaffinities.registry.EffectRegistry;
import net.elrano.resurgenceaffinities.registry.ItemRegistry;
import net.elrano.resurgenceaffinities.registry.PrayerAttributeRegistry;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.registry.PrayerSpellRegistry;
import net.elrano.resurgenceaffinities.registry.StatRegistry;
import net.elrano.resurgenceaffinities.spell.PrayerSchools;
import net.elrano.resurgenceaffinities.spell.PrayerSpellHandler;
import net.elrano.resurgenceaffinities.system.AscendantIntegration;
import net.elrano.resurgencecore.event.EdictEvents;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state beyond its constants, and all of its work happens once in onInitialize.
 */
public class ResurgenceAffinities implements ModInitializer {

	/**
	 * Namespace string, also used as the logger name below.
	 */
	public static final String MOD_ID = "resurgence-affinities";
	public static final String MOD_NAME = "Resurgence Affinities";

	/**
	 * Shared logger, which the client initializer also logs through.
	 */
	public static final Logger LOGGER =
			LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("[{}] Module found: {}",
				"Resurgence Core", MOD_NAME);
		LOGGER.info("[{}] Initializing...", MOD_NAME);

		// ─── Config ──────────────────────────────────────────────────────────
		ConfigLoader.init();
		// Runs after init() and before every registration step, so any config the later stages
		// read is already loaded.
		ConfigLoader.initDatapack(true);

		// ─── Stage 1: Registries ─────────────────────────────────────────────
		CommandRegistry.register();

		StatRegistry.register();

		BlockRegistry.register();
		BlockEntityRegistry.register();

		// ─── Stage 2: Effects, attributes, schools ───────────────────────────
		PrayerAttributeRegistry.register();
		PrayerPowerEffects.register();
		EffectRegistry.register();
		AscendantIntegration.init();

		PrayerSchools.register();

		// ─── Stage 3: Prayers + spells ───────────────────────────────────────
		PrayerRegistry.register();

		PrayerSpellRegistry.register();
		PrayerSpellHandler.register();

		// ─── Stage 4: Items ──────────────────────────────────────────────────
		ItemRegistry.register();

		// Place the prayer items after the soul item in the core item group.
		ItemGroupEvents.modifyEntriesEvent(
				class_5321.method_29179(class_7924.field_44688, new class_2960("resurgence-core", "main"))
		).register(content -> {
			// The two addAfter calls must stay in this order. The second call anchors on the book
			// that the first call just inserted, which gives the sequence soul item, prayer book,
			// prayer sigil. If they were swapped, the sigil's anchor would not yet be in the list.
			content.addAfter(
					net.elrano.resurgencecore.registry.ItemRegistry.SOUL_CORRUPT,
					new class_1799(ItemRegistry.PRAYER_BOOK)
			);
			content.addAfter(
					ItemRegistry.PRAYER_BOOK,
					new class_1799(ItemRegistry.PRAYER_SIGIL)
			);
		});

		// ─── Stage 5: Networking ─────────────────────────────────────────────
		PrayerToggleC2SPacket.registerServerReceiver();
		PresetNetworkHandler.registerServerReceivers();
		ShrineNetworkHandler.registerServerReceivers();

		// ─── Stage 6: Game events ────────────────────────────────────────────

		// Player joins — sync reputation and pledge, reapply prayers.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.method_32311();
			// The join handler sends reputation and pledge first, then reapplies prayers and syncs
			// presets, because the client-side holders are filled from these packets.
			ReputationManager.syncReputation(player);
			ReputationManager.sendPledgePacket(player, AffinityData.getPledgedGod(player));
			PrayerManager.reapplyPrayers(player);
			// Sync presets to the client.
			PresetNetworkHandler.syncToClient(player);
		});

		// Player leaves — end their prayers when the config says so.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// When deactivate_on_logout is false, this listener does nothing, and prayer state is
			// left to reapplyPrayers on the next join.
			if (PrayerConfig.INSTANCE.global.deactivate_on_logout) PrayerManager.deactivateAllPrayers(handler.method_32311());
		});

		// Server tick — update reputation and prayers for all players.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Runs at the end of every server tick, so each online player gets these three updates
			// once per tick, in this order. At the normal rate that is 20 times a second.
			server.method_3760().method_14571().forEach(player -> {
				ReputationManager.onPlayerTick(player);
				PrayerManager.onPlayerTick(player);
				BlessingManager.onPlayerTick(player);
			});
		});

		// Notify prayers when a server player attacks a living entity.
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// Skips client-side worlds and targets that are not living entities. The same fixed
			// result is returned on both branches, so notifying PrayerManager never changes what
			// the callback returns.
			if (!world.method_8608() && player instanceof class_3222 sp
					&& entity instanceof class_1309 target) {
				PrayerManager.onPlayerAttack(sp, target);
			}
			return class_1269.field_5811;
		});

		ServerLivingEntityEvents.ALLOW_DEATH.register((entity, serverDamageSource, damageAmount) -> {
			// The attacker may be null, for example for fall damage, and the instanceof check
			// filters that out along with killers that are not players.
			class_1297 attacker = serverDamageSource.method_5529();
			if (attacker instanceof class_3222 killer) {
				PrayerManager.onKill(killer, entity);
				ReputationManager.onMobKill(killer, entity);
			}
			// This check is separate from the killer branch. When one player kills another, onKill
			// runs for the killer and onPlayerDeath runs for the victim.
			if (entity instanceof class_3222 dyingPlayer) {
				PrayerManager.onPlayerDeath(dyingPlayer);
			}
			// true = allow death to proceed normally.
			return true;
		});

		AbilityEventHandler.register();

		// ─── Stage 7: Resurgence Core interop ────────────────────────────────
		// When a player first unlocks an edict combination, grant them
		// 150 Ithren reputation.
		EdictEvents.onCombinationFirstUnlock((player, comboKey) -> {
			// Adds a fixed 150 to the "ithren" reputation each time the core mod invokes this
			// callback. comboKey is used only in the debug log.
			ReputationManager.addReputation(player, "ithren", 150);
			LOGGER.debug("[{}] Granted 150 Ithren rep to {} for edict combo: {}",
					MOD_NAME, player.method_5477().getString(), comboKey);
		});

		LOGGER.info("[{}] Initialized successfully!", MOD_NAME);
		LOGGER.info("[{}] Module loaded: {}", "Resurgence Core", MOD_NAME);
	}
}
