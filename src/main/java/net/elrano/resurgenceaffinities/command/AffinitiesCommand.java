/*
 * Registers the /affinities command tree with Brigadier and carries out each branch in a static
 * handler. Each handler reads or changes a player's pledge, reputation, blessings or prayers
 * through AffinityData, ReputationManager, RelationshipManager, PrayerManager and PrayerRegistry.
 * Handlers find their player in one of two ways: from the command source (getPlayerOrFail) or from
 * a typed name (getPlayer, getTargetPlayer). They print colored text back to the source and return
 * 1 on success or 0 on failure. Handlers that act on the caller reject non-player sources. The
 * check, tiers and admin handlers work by name, so they also run from a non-player source.
 */
package net.elrano.resurgenceaffinities.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.elrano.resurgenceaffinities.config.prayer.PrayerConfig;
import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.manager.PrayerManager;
import net.elrano.resurgenceaffinities.manager.RelationshipManager;
import net.elrano.resurgenceaffinities.manager.ReputationManager;
import net.elrano.resurgenceaffinities.prayer.PrayerType;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.elrano.resurgenceaffinities.system.ReputationTier;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Has no fields, so all state lives in the managers and AffinityData that it calls. Each handler
 * reads that state again on every call.
 */
public class AffinitiesCommand {

    /**
     * Builds the whole tree in one register call. Each argument node's name (player, god, amount,
     * prayer) must match the string its handler passes to StringArgumentType.getString or
     * IntegerArgumentType.getInteger. If a name does not match, the lookup throws when the command
     * runs, not at registration.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The check node executes at three depths, so check alone, check with a player, and check
        // with a player and a god each reach a different handler; tiers works the same way with
        // zero or one argument. The requires call on each admin literal applies to its whole
        // subtree, suggestions included. Add, remove and set all call modifyRep and differ only in
        // its two boolean flags. IntegerArgumentType.integer() is given no bounds, so negative
        // amounts parse for all three.
        dispatcher.register(
                class_2170.method_9247("affinities")

                        // /affinities info - show personal status
                        .then(class_2170.method_9247("info")
                                .executes(AffinitiesCommand::showPersonalInfo))

                        // /affinities status - alias
                        .then(class_2170.method_9247("status")
                                .executes(AffinitiesCommand::showPersonalInfo))

                        // /affinities pledge <god>
                        .then(class_2170.method_9247("pledge")
                                .then(class_2170.method_9244("god", StringArgumentType.word())
                                        .suggests(AffinitiesCommand::suggestGods)
                                        .executes(AffinitiesCommand::pledgeToGod)))

                        // /affinities renounce - clear current pledge
                        .then(class_2170.method_9247("renounce")
                                .executes(AffinitiesCommand::renouncePledge))

                        // /affinities check [player] [god]
                        .then(class_2170.method_9247("check")
                                .executes(AffinitiesCommand::checkSelfRep)
                                .then(class_2170.method_9244("player", StringArgumentType.word())
                                        .suggests(AffinitiesCommand::suggestPlayers)
                                        .executes(AffinitiesCommand::checkPlayerRep)
                                        .then(class_2170.method_9244("god", StringArgumentType.word())
                                                .suggests(AffinitiesCommand::suggestGods)
                                                .executes(AffinitiesCommand::checkPlayerGodRep))))

                        // /affinities blessings
                        .then(class_2170.method_9247("blessings")
                                .executes(AffinitiesCommand::listBlessings))

                        // /affinities relationships
                        .then(class_2170.method_9247("relationships")
                                .executes(AffinitiesCommand::showRelationships))

                        // /affinities tiers [god]
                        .then(class_2170.method_9247("tiers")
                                .executes(AffinitiesCommand::showAllTiers)
                                .then(class_2170.method_9244("god", StringArgumentType.word())
                                        .suggests(AffinitiesCommand::suggestGods)
                                        .executes(AffinitiesCommand::showGodTiers)))

                        // /affinities admin (OP only)
                        .then(class_2170.method_9247("admin")
                                .requires(source -> source.method_9259(2))

                                // /affinities admin add <player> <god> <amount>
                                .then(class_2170.method_9247("add")
                                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                                .suggests(AffinitiesCommand::suggestPlayers)
                                                .then(class_2170.method_9244("god", StringArgumentType.word())
                                                        .suggests(AffinitiesCommand::suggestGods)
                                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                                .executes(ctx -> modifyRep(ctx, true, false))))))

                                // /affinities admin remove <player> <god> <amount>
                                .then(class_2170.method_9247("remove")
                                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                                .suggests(AffinitiesCommand::suggestPlayers)
                                                .then(class_2170.method_9244("god", StringArgumentType.word())
                                                        .suggests(AffinitiesCommand::suggestGods)
                                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                                .executes(ctx -> modifyRep(ctx, false, false))))))

                                // /affinities admin set <player> <god> <amount>
                                .then(class_2170.method_9247("set")
                                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                                .suggests(AffinitiesCommand::suggestPlayers)
                                                .then(class_2170.method_9244("god", StringArgumentType.word())
                                                        .suggests(AffinitiesCommand::suggestGods)
                                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                                .executes(ctx -> modifyRep(ctx, false, true))))))

                                // /affinities admin clear <player>
                                .then(class_2170.method_9247("clear")
                                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                                .suggests(AffinitiesCommand::suggestPlayers)
                                                .executes(AffinitiesCommand::clearAllRep)))

                                // /affinities admin refresh <player>
                                .then(class_2170.method_9247("refresh")
                                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                                .suggests(AffinitiesCommand::suggestPlayers)
                                                .executes(AffinitiesCommand::refreshPlayer))))

        // /affinities prayers
        .then(class_2170.method_9247("prayers")
                .then(class_2170.method_9247("list")
                        .executes(AffinitiesCommand::listPrayers))
                .then(class_2170.method_9247("status")
                        .executes(AffinitiesCommand::showPrayerStatus))
                .then(class_2170.method_9247("activate")
                        .then(class_2170.method_9244("prayer", StringArgumentType.word())
                                .suggests(AffinitiesCommand::suggestPrayersForPlayer)
                                .executes(AffinitiesCommand::activatePrayer)))
                .then(class_2170.method_9247("deactivate")
                        .then(class_2170.method_9244("prayer", StringArgumentType.word())
                                .suggests(AffinitiesCommand::suggestActivePrayers)
                                .executes(AffinitiesCommand::deactivatePrayer)))
                .then(class_2170.method_9247("deactivateall")
                        .executes(AffinitiesCommand::deactivateAllPrayers))

                // /affinities prayers admin (OP only)
                .then(class_2170.method_9247("admin")
                        .requires(src -> src.method_9259(2))

                        // /affinities prayers admin activate <player> <prayer>
                        .then(class_2170.method_9247("activate")
                                .then(class_2170.method_9244("player", StringArgumentType.word())
                                        .suggests(AffinitiesCommand::suggestPlayers)
                                        .then(class_2170.method_9244("prayer", StringArgumentType.word())
                                                .suggests(AffinitiesCommand::suggestAllPrayers)
                                                .executes(AffinitiesCommand::adminActivatePrayer))))

                        // /affinities prayers admin deactivate <player> <prayer>
                        .then(class_2170.method_9247("deactivate")
                                .then(class_2170.method_9244("player", StringArgumentType.word())
                                        .suggests(AffinitiesCommand::suggestPlayers)
                                        .then(class_2170.method_9244("prayer", StringArgumentType.word())
                                                .suggests(AffinitiesCommand::suggestAllPrayers)
                                                .executes(AffinitiesCommand::adminDeactivatePrayer))))

                        // /affinities prayers admin deactivateall <player>
                        .then(class_2170.method_9247("deactivateall")
                                .then(class_2170.method_9244("player", StringArgumentType.word())
                                        .suggests(AffinitiesCommand::suggestPlayers)
                                        .executes(AffinitiesCommand::adminDeactivateAllPrayers)))
                )
        )
        );
    }

    // ==================== Prayer Commands ====================

    private static int listPrayers(CommandContext<class_2168> ctx) {
        // When getPlayerOrFail returns null it has already sent its error to the source, so this
        // handler just stops with 0 and sends nothing more.
        class_3222 player = getPlayerOrFail(ctx);
        if (player == null) return 0;

        // A null and an empty pledge both count as unpledged, the same test used in
        // showPersonalInfo, renouncePledge and the check handlers.
        String pledgedGod = AffinityData.getPledgedGod(player);
        if (pledgedGod == null || pledgedGod.isEmpty()) {
            sendMessage(ctx, class_2561.method_43470("You are not pledged to any god.").method_27692(class_124.field_1061));
            return 0;
        }

        // Only the pledged god's prayers are listed here. The admin commands draw on
        // suggestAllPrayers and can name prayers of any god.
        java.util.List<Prayer> prayers = PrayerRegistry.getPrayersForGod(pledgedGod);
        if (prayers.isEmpty()) {
            sendMessage(ctx, class_2561.method_43470("No prayers found for your god.").method_27692(class_124.field_1080));
            return 0;
        }

        sendMessage(ctx, class_2561.method_43470("═══ Prayers of " + pledgedGod + " ═══").method_27692(class_124.field_1065));

        // Each entry is built from three appended components: a status mark, the name in a curse
        // or non-curse color (bold when active, plain otherwise), and a gray bracket with the tier
        // and the drain.
        for (Prayer prayer : prayers) {
            boolean active = PrayerManager.isPrayerActive(player, prayer.getId());
            // CURSE gets one name color and every other PrayerType gets the other, so a new type
            // needs no change here to be colored.
            class_124 nameColor = prayer.getType() == PrayerType.CURSE ? class_124.field_1064 : class_124.field_1075;
            class_124 statusColor = active ? class_124.field_1060 : class_124.field_1063;
            String statusMark = active ? "✔" : "○";

            // The rate shown is the configured drain this prayer is charged, per minute, before the
            // prayer bonus. The status view instead shows a total per second.
            PrayerConfig.PrayerRules rules = PrayerConfig.INSTANCE.getRules(prayer.getId());
            // Example: a drain_rate of 2.0 with a multiplier of 1.5 gives 3.0. The value is joined
            // by plain string concatenation, so it keeps Java's default double text, such as
            // 0.30000000000000004 for 0.1 times 3, rather than a fixed number of decimals.
            double drainPerMinute = rules.drain_rate * PrayerConfig.INSTANCE.global.drain_rate_multiplier;
            // The tier shown is the one activation checks: the configured tier plus the modifier.
            int tier = Math.max(0, rules.tier_required + PrayerConfig.INSTANCE.global.tier_requirement_modifier);
            // Example for the tier: tier_required 1 with a modifier of -2 sums to -1, which the
            // Math.max clamps to Tier 0. A modifier of +1 would show Tier 2 instead.
            sendMessage(ctx,
                    class_2561.method_43470(statusMark + " ").method_27692(statusColor)
                            .method_10852(class_2561.method_43470(prayer.getDisplayName())
                                    .method_27695(nameColor, active ? class_124.field_1067 : class_124.field_1070))
                            .method_10852(class_2561.method_43470("  [Tier " + tier +
                                            " | " + drainPerMinute + " drain/min]")
                                    .method_27692(class_124.field_1063))
            );

            // The description is sent as its own indented message under the name line, so each
            // prayer takes two chat lines.
            sendMessage(ctx, class_2561.method_43470("   " + prayer.getDescription()).method_27692(class_124.field_1080));
        }

        // Reached only when at least one prayer was listed; the unpledged and empty-list cases
        // have already returned 0.
        return 1;
    }

    private static int showPrayerStatus(CommandContext<class_2168> ctx) {
        class_3222 player = getPlayerOrFail(ctx);
        if (player == null) return 0;

        // The active set is read once. The header below is printed even when the set is empty, and
        // the command still returns 1 in that case.
        Set<String> active = PrayerManager.getActivePrayers(player);

        sendMessage(ctx, class_2561.method_43470("═══ Prayer Status ═══").method_27692(class_124.field_1065));

        if (active.isEmpty()) {
            sendMessage(ctx, class_2561.method_43470("No prayers active.").method_27692(class_124.field_1080));
        } else {
            for (String id : active) {
                // An active id with no registry entry is skipped from the list without a message.
                // The drain total below comes from PrayerManager, not from this loop, so a skipped
                // id does not change it.
                Prayer p = PrayerRegistry.get(id);
                if (p == null) continue;
                class_124 color = p.getType() == PrayerType.CURSE ? class_124.field_1064 : class_124.field_1075;
                sendMessage(ctx,
                        class_2561.method_43470("  ✔ ").method_27692(class_124.field_1060)
                                .method_10852(class_2561.method_43470(p.getDisplayName()).method_27692(color))
                );
            }

            // Only computed when something is active. %.2f rounds to two decimals, so a drain of
            // 0.125 is shown as 0.13.
            float drainPerSec = PrayerManager.getTotalDrainPerSecond(player);
            sendMessage(ctx,
                    class_2561.method_43470("Total drain: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(String.format("%.2f anima/sec", drainPerSec))
                                    .method_27692(class_124.field_1054))
            );
        }

        // Checked outside the active branch, so a positive bonus is shown even when no prayer is
        // active. The (int) cast truncates: 2.9 is shown as +2, and any value between 0 and 1 as
        // +0.
        float prayerBonus = PrayerManager.getPrayerBonus(player);
        if (prayerBonus > 0) {
            sendMessage(ctx,
                    class_2561.method_43470("Prayer bonus: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470("+" + (int)prayerBonus).method_27692(class_124.field_1060))
            );
        }

        return 1;
    }

    private static int activatePrayer(CommandContext<class_2168> ctx) {
        class_3222 player = getPlayerOrFail(ctx);
        if (player == null) return 0;

        String id = StringArgumentType.getString(ctx, "prayer");
        // When this returns false the handler prints nothing itself and just returns 0.
        // deactivatePrayer differs: it prints its own message on failure.
        boolean success = PrayerManager.activatePrayer(player, id);

        if (success) {
            Prayer p = PrayerRegistry.get(id);
            // The id is the typed word as given, so when the registry has no entry for it the
            // confirmation shows that raw id instead of a display name.
            String name = p != null ? p.getDisplayName() : id;
            sendMessage(ctx,
                    class_2561.method_43470("Activated: ").method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43470(name).method_27692(class_124.field_1075))
            );
        }

        return success ? 1 : 0;
    }

    private static int deactivatePrayer(CommandContext<class_2168> ctx) {
        class_3222 player = getPlayerOrFail(ctx);
        if (player == null) return 0;

        String id = StringArgumentType.getString(ctx, "prayer");
        boolean success = PrayerManager.deactivatePrayer(player, id);

        if (success) {
            Prayer p = PrayerRegistry.get(id);
            String name = p != null ? p.getDisplayName() : id;
            sendMessage(ctx,
                    class_2561.method_43470("Deactivated: ").method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470(name).method_27692(class_124.field_1080))
            );
        } else {
            // Every false result from deactivatePrayer leads to this one message, whatever the
            // manager's reason was.
            sendMessage(ctx, class_2561.method_43470("That prayer is not active.").method_27692(class_124.field_1061));
        }

        return success ? 1 : 0;
    }

    private static int deactivateAllPrayers(CommandContext<class_2168> ctx) {
        class_3222 player = getPlayerOrFail(ctx);
        if (player == null) return 0;

        // Reports success and returns 1 whether or not any prayer was active beforehand.
        PrayerManager.deactivateAllPrayers(player);
        sendMessage(ctx, class_2561.method_43470("All prayers deactivated.").method_27692(class_124.field_1054));
        return 1;
    }

    private static int adminActivatePrayer(CommandContext<class_2168> ctx) {
        // getTargetPlayer has already sent the not-found message when it returns null, so no
        // second error is sent here.
        class_3222 target = getTargetPlayer(ctx);
        if (target == null) return 0;

        String id = StringArgumentType.getString(ctx, "prayer");
        // Calls the same activatePrayer as the player command, so any checks that method makes
        // apply to admins as well. Unlike the player version, a failure is reported back to the
        // source here.
        boolean success = PrayerManager.activatePrayer(target, id);

        // Both messages use the raw prayer id rather than a display name, next to the target's
        // name as a plain string.
        sendMessage(ctx, success ?
                class_2561.method_43470("Activated " + id + " for " + target.method_5477().getString())
                        .method_27692(class_124.field_1060) :
                class_2561.method_43470("Failed to activate " + id + " for " + target.method_5477().getString())
                        .method_27692(class_124.field_1061));

        return success ? 1 : 0;
    }

    private static int adminDeactivatePrayer(CommandContext<class_2168> ctx) {
        class_3222 target = getTargetPlayer(ctx);
        if (target == null) return 0;

        String id = StringArgumentType.getString(ctx, "prayer");
        // The false branch below reports the prayer as not active for any false result, the same
        // wording rule as the player command.
        boolean success = PrayerManager.deactivatePrayer(target, id);

        sendMessage(ctx, success ?
                class_2561.method_43470("Deactivated " + id + " for " + target.method_5477().getString())
                        .method_27692(class_124.field_1054) :
                class_2561.method_43470(id + " was not active for " + target.method_5477().getString())
                        .method_27692(class_124.field_1061));

        return success ? 1 : 0;
    }

    private static int adminDeactivateAllPrayers(CommandContext<class_2168> ctx) {
        class_3222 target = getTargetPlayer(ctx);
        if (target == null) return 0;

        // Same call as the player command, applied to the named target. Like that command, it
        // returns 1 whether or not anything was active.
        PrayerManager.deactivateAllPrayers(target);
        sendMessage(ctx,
                class_2561.method_43470("Deactivated all prayers for " + target.method_5477().getString())
                        .method_27692(class_124.field_1054));
        return 1;
    }

    // ==================== Info / Status ====================

    private static int showPersonalInfo(CommandContext<class_2168> context) {
        class_3222 player = getPlayerOrFail(context);
        if (player == null) return 0;

        // Read once and used twice: to choose the pledged or unpledged branch, and to leave the
        // pledged god out of the other reputations list further down.
        String pledged = AffinityData.getPledgedGod(player);

        // Header
        sendMessage(context, class_2561.method_43470("═══════════════════════════════").method_27692(class_124.field_1065));
        sendMessage(context, class_2561.method_43470("    Divine Affinities Status").method_27695(class_124.field_1054, class_124.field_1067));
        sendMessage(context, class_2561.method_43470("═══════════════════════════════").method_27692(class_124.field_1065));

        if (pledged != null && !pledged.isEmpty()) {
            // When no God matches a stored id, God.fromId gives null and the raw id is displayed
            // instead, so an unknown stored pledge still prints.
            God god = God.fromId(pledged);
            String godName = god != null ? god.displayName() : pledged;
            int rep = ReputationManager.getReputation(player, pledged);
            // The tier is worked out from the player and the god id, so it follows whatever
            // reputation ReputationManager holds for that pair.
            ReputationTier tier = ReputationTier.getTier(player, pledged);

            // Current pledge
            sendMessage(context, class_2561.method_43470(""));
            sendMessage(context,
                    class_2561.method_43470("Pledged to: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(godName).method_27692(class_124.field_1065))
            );

            // Reputation and tier
            sendMessage(context,
                    class_2561.method_43470("Reputation: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(String.valueOf(rep)).method_27692(class_124.field_1054))
            );

            sendMessage(context,
                    class_2561.method_43470("Current Tier: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(tier.getDisplayName()).method_27692(tier.getFormatting()))
            );

            // Progress to the next tier
            int nextThreshold = ReputationTier.getNextThreshold(player, pledged);
            // A next threshold of 0 or less is read as having no higher tier and selects the MAX
            // TIER branch. Example: reputation 150 with a next threshold of 300 prints (150/300)
            // after the percentage.
            if (nextThreshold > 0) {
                // %.1f%% prints the value as it is, followed by a percent sign, so it must already
                // be on a 0 to 100 scale: 50.0 prints 50.0%, while 0.5 would print 0.5%.
                double progress = ReputationTier.getProgressToNextTier(player, pledged);
                String nextTierName = ReputationTier.getNextTierName(player, pledged);

                sendMessage(context,
                        class_2561.method_43470("Progress: ").method_27692(class_124.field_1080)
                                .method_10852(class_2561.method_43470(String.format("%.1f%%", progress)).method_27692(class_124.field_1075))
                                .method_10852(class_2561.method_43470(" to " + nextTierName).method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470(" (" + rep + "/" + nextThreshold + ")").method_27692(class_124.field_1063))
                );
            } else {
                sendMessage(context,
                        class_2561.method_43470("Progress: ").method_27692(class_124.field_1080)
                                .method_10852(class_2561.method_43470("MAX TIER REACHED").method_27695(class_124.field_1065, class_124.field_1067))
                );
            }

            // Alliance info
            String alliance = RelationshipManager.getAllianceInfo(pledged);
            // getAllianceInfo receives only the pledged god id, so this line is the same for every
            // player pledged to that god.
            sendMessage(context,
                    class_2561.method_43470("Alliance: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(alliance).method_27692(class_124.field_1076))
            );

        } else {
            // Not pledged
            sendMessage(context, class_2561.method_43470(""));
            // In the unpledged branch no reputation or tier lines are printed at all; the player
            // is only pointed to the pledge command.
            sendMessage(context, class_2561.method_43470("No pledge").method_27692(class_124.field_1061));
            sendMessage(context,
                    class_2561.method_43470("Use ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470("/affinities pledge <god>").method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470(" to pledge").method_27692(class_124.field_1080))
            );
        }

        // Active blessings
        int blessingCount = AffinityData.getBlessingCount(player);
        // The blessing count sits outside the pledge branch, so it is shown for pledged and
        // unpledged players alike.
        sendMessage(context, class_2561.method_43470(""));
        sendMessage(context,
                class_2561.method_43470("Active Blessings: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.valueOf(blessingCount)).method_27692(class_124.field_1060))
        );

        // Other reputations (non-pledged)
        sendMessage(context, class_2561.method_43470(""));
        sendMessage(context, class_2561.method_43470("Other Reputations:").method_27695(class_124.field_1080, class_124.field_1073));

        // Walks every God, skipping the pledged one already shown above and any god with
        // reputation 0 or below. Zero and negative standing therefore never appear in this list;
        // checkPlayerGodRep can show them.
        for (God god : God.values()) {
            if (pledged == null || !god.id().equals(pledged)) {
                int rep = ReputationManager.getReputation(player, god.id());
                if (rep > 0) {
                    ReputationTier tier = ReputationTier.getTier(player, god.id());
                    sendMessage(context,
                            class_2561.method_43470("  " + god.displayName() + ": ").method_27692(class_124.field_1063)
                                    .method_10852(class_2561.method_43470(String.valueOf(rep)).method_27692(class_124.field_1054))
                                    .method_10852(class_2561.method_43470(" [" + tier.getDisplayName() + "]").method_27692(tier.getFormatting()))
                    );
                }
            }
        }

        sendMessage(context, class_2561.method_43470("═══════════════════════════════").method_27692(class_124.field_1065));
        return 1;
    }

    // ==================== Pledge Management ====================

    private static int pledgeToGod(CommandContext<class_2168> context) {
        class_3222 player = getPlayerOrFail(context);
        if (player == null) return 0;

        String godId = StringArgumentType.getString(context, "god");
        // The argument is a free word, and suggestGods only offers choices without restricting
        // input. This null check is therefore the only validation of the god name.
        God god = God.fromId(godId);

        if (god == null) {
            sendError(context, "Unknown god: " + godId);
            return 0;
        }

        String currentPledge = AffinityData.getPledgedGod(player);
        // Compared against the typed id, so pledging again to the current god is refused before
        // any warning or penalty runs.
        if (currentPledge != null && currentPledge.equals(godId)) {
            sendError(context, "You are already pledged to " + god.displayName());
            return 0;
        }

        // If currently pledged to another god, warn and apply the switch penalty
        if (currentPledge != null && !currentPledge.isEmpty()) {
            God oldGod = God.fromId(currentPledge);
            String oldGodName = oldGod != null ? oldGod.displayName() : currentPledge;

            sendMessage(context,
                    class_2561.method_43470("Breaking your pledge to ").method_27692(class_124.field_1061)
                            .method_10852(class_2561.method_43470(oldGodName).method_27692(class_124.field_1065))
                            .method_10852(class_2561.method_43470("...").method_27692(class_124.field_1061))
            );

            // Must run before ReputationManager.pledgeToGod below. The penalty is given both the
            // old and the new id while the old pledge is still stored. A first pledge skips this
            // whole branch and pays no penalty.
            RelationshipManager.applyPledgeSwitchPenalty(player, currentPledge, godId);
        }

        // The new pledge is stored only here, after the penalty. Whether it is also synced is left
        // to ReputationManager; renouncePledge, by contrast, syncs explicitly.
        ReputationManager.pledgeToGod(player, godId);

        sendMessage(context,
                class_2561.method_43470("You have pledged to ").method_27692(class_124.field_1060)
                        .method_10852(class_2561.method_43470(god.displayName()).method_27695(class_124.field_1065, class_124.field_1067))
        );
        sendMessage(context,
                class_2561.method_43470("May your devotion be rewarded.").method_27695(class_124.field_1080, class_124.field_1056)
        );

        return 1;
    }

    private static int renouncePledge(CommandContext<class_2168> context) {
        class_3222 player = getPlayerOrFail(context);
        if (player == null) return 0;

        String pledged = AffinityData.getPledgedGod(player);
        if (pledged == null || pledged.isEmpty()) {
            sendError(context, "You have no pledge to renounce.");
            return 0;
        }

        // The display name is worked out before clearPledge runs, because the message below still
        // needs the god after the stored pledge is gone.
        God god = God.fromId(pledged);
        String godName = god != null ? god.displayName() : pledged;

        // Clear pledge and sync it
        AffinityData.clearPledge(player);
        // The sync comes after the clear so that what is sent reflects the cleared pledge. This
        // path changes no reputation and applies no switch penalty, unlike switching gods in
        // pledgeToGod.
        AffinityData.syncPledge(player);

        sendMessage(context,
                class_2561.method_43470("You have renounced your pledge to ").method_27692(class_124.field_1061)
                        .method_10852(class_2561.method_43470(godName).method_27692(class_124.field_1079))
                        .method_10852(class_2561.method_43470(".").method_27692(class_124.field_1061))
        );
        sendMessage(context,
                class_2561.method_43470("Your blessings have been lost.").method_27695(class_124.field_1080, class_124.field_1056)
        );

        return 1;
    }

    // ==================== Check Commands ====================

    private static int checkSelfRep(CommandContext<class_2168> context) {
        class_3222 player = getPlayerOrFail(context);
        if (player == null) return 0;

        String pledged = AffinityData.getPledgedGod(player);
        if (pledged == null || pledged.isEmpty()) {
            // The error points to the status command, which also works for unpledged players and
            // shows reputation with every god above zero.
            sendError(context, "You have not pledged to any god. Use /affinities status for details.");
            return 0;
        }

        God god = God.fromId(pledged);
        String godName = god != null ? god.displayName() : pledged;
        // Only the pledged god is reported here; reputation with other gods needs the
        // player-and-god form of check.
        int rep = ReputationManager.getReputation(player, pledged);
        ReputationTier tier = ReputationTier.getTier(player, pledged);

        sendMessage(context,
                class_2561.method_43470(godName + ": ").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470(String.valueOf(rep)).method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" [").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(tier.getDisplayName()).method_27692(tier.getFormatting()))
                        .method_10852(class_2561.method_43470("]").method_27692(class_124.field_1080))
        );
        return 1;
    }

    private static int checkPlayerRep(CommandContext<class_2168> context) {
        // The check branch has no requires call, so any source, including a non-player, can read
        // another player's pledged reputation by name.
        String playerName = StringArgumentType.getString(context, "player");
        // getPlayer sends nothing when there is no match, so this handler prints its own not-found
        // error.
        class_3222 target = getPlayer(context, playerName);

        if (target == null) {
            sendError(context, "Player not found: " + playerName);
            return 0;
        }

        String pledged = AffinityData.getPledgedGod(target);
        if (pledged == null || pledged.isEmpty()) {
            sendMessage(context,
                    class_2561.method_43470(target.method_5477().getString())
                            .method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43470(" has not pledged to any god.")
                                    .method_27692(class_124.field_1080))
            );
            // Returns 0 even though the message is not in the error color, so an unpledged target
            // counts as a failed command.
            return 0;
        }

        God god = God.fromId(pledged);
        String godName = god != null ? god.displayName() : pledged;
        int rep = ReputationManager.getReputation(target, pledged);
        ReputationTier tier = ReputationTier.getTier(target, pledged);

        sendMessage(context,
                class_2561.method_43470(target.method_5477().getString() + " → ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(godName + ": ").method_27692(class_124.field_1065))
                        .method_10852(class_2561.method_43470(String.valueOf(rep)).method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" [" + tier.getDisplayName() + "]").method_27692(tier.getFormatting()))
        );

        return 1;
    }

    private static int checkPlayerGodRep(CommandContext<class_2168> context) {
        String playerName = StringArgumentType.getString(context, "player");
        String godId = StringArgumentType.getString(context, "god");

        class_3222 target = getPlayer(context, playerName);
        if (target == null) {
            sendError(context, "Player not found: " + playerName);
            return 0;
        }

        // The player is checked before the god, so when both are wrong only the player error is
        // shown.
        God god = God.fromId(godId);
        if (god == null) {
            sendError(context, "Unknown god: " + godId);
            return 0;
        }

        // Any valid god can be queried, not only the pledged one. This is the one command that
        // shows standing of zero or below, which showPersonalInfo hides.
        int rep = ReputationManager.getReputation(target, godId);
        ReputationTier tier = ReputationTier.getTier(target, godId);

        sendMessage(context,
                class_2561.method_43470(target.method_5477().getString() + " → ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(god.displayName() + ": ").method_27692(class_124.field_1065))
                        .method_10852(class_2561.method_43470(String.valueOf(rep)).method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" [" + tier.getDisplayName() + "]").method_27692(tier.getFormatting()))
        );

        return 1;
    }

    // ==================== Blessings & Relationships ====================

    private static int listBlessings(CommandContext<class_2168> context) {
        class_3222 player = getPlayerOrFail(context);
        if (player == null) return 0;

        // The blessings are printed as the raw strings AffinityData returns, one message each, in
        // list order.
        List<String> blessings = AffinityData.getBlessings(player);

        if (blessings.isEmpty()) {
            sendMessage(context, class_2561.method_43470("You have no active blessings.").method_27692(class_124.field_1080));
            sendMessage(context, class_2561.method_43470("Increase your reputation to unlock blessings!").method_27692(class_124.field_1054));
            // An empty list returns 0 after the hint, so having no blessings counts as a failed
            // command.
            return 0;
        }

        sendMessage(context, class_2561.method_43470("═══ Active Blessings ═══").method_27692(class_124.field_1065));

        for (String blessing : blessings) {
            sendMessage(context,
                    class_2561.method_43470("  • ").method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470(blessing).method_27692(class_124.field_1060))
            );
        }

        return 1;
    }

    private static int showRelationships(CommandContext<class_2168> context) {
        class_3222 player = getPlayerOrFail(context);
        if (player == null) return 0;
        // The summary comes back as one string and is turned into chat lines below.
        String summary = RelationshipManager.getRelationshipSummary(player);

        // Split the summary by newlines and send as multiple messages with formatting
        String[] lines = summary.split("\n");
        // String.split drops trailing empty strings: a summary of A, newline, B, newline sends two
        // messages. An empty summary still sends one empty line. Every line gets the same gray
        // color, so any formatting has to live in the text itself.
        for (String line : lines) {
            sendMessage(context, class_2561.method_43470(line).method_27692(class_124.field_1080));
        }

        return 1;
    }

    private static int showAllTiers(CommandContext<class_2168> context) {
        // Needs no player and reads no player data, so it also runs from a non-player source.
        sendMessage(context, class_2561.method_43470("═══ Reputation Tiers ═══").method_27692(class_124.field_1065));
        sendMessage(context, class_2561.method_43470(""));

        for (ReputationTier tier : ReputationTier.values()) {
            // NONE is skipped. The other tiers follow the order of ReputationTier.values(), which
            // is declaration order.
            if (tier == ReputationTier.NONE) {
                continue;
            }
            sendMessage(context,
                    class_2561.method_43470(tier.getDisplayName() + " (Tier " + tier.getLevel() + ")")
                            .method_27695(tier.getFormatting(), class_124.field_1067)
            );
            sendMessage(context,
                    class_2561.method_43470("  " + ReputationTier.getRewardsDescription(tier, "")).method_27692(class_124.field_1080)
            );
            sendMessage(context, class_2561.method_43470(""));
        }

        sendMessage(context,
                class_2561.method_43470("Use ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470("/affinities tiers <god>").method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" for god-specific thresholds").method_27692(class_124.field_1080))
        );

        return 1;
    }

    private static int showGodTiers(CommandContext<class_2168> context) {
        String godId = StringArgumentType.getString(context, "god");
        God god = God.fromId(godId);

        if (god == null) {
            sendError(context, "Unknown god: " + godId);
            return 0;
        }

        // The thresholds come from BlessingsConfig for this god id. The tier labels below are
        // literal strings, not read from ReputationTier, so they must be kept in step with that
        // enum by hand.
        BlessingsConfig.GodBlessingRules rules = BlessingsConfig.INSTANCE.getRulesForGod(godId);

        sendMessage(context, class_2561.method_43470("═══ " + god.displayName() + " Tiers ═══").method_27692(class_124.field_1065));
        sendMessage(context, class_2561.method_43470(""));

        // Exactly seven rows, one per tierN_threshold field of the rules, printed in ascending
        // tier number.
        sendMessage(context,
                class_2561.method_43470("Tier 1 - Initiate: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.valueOf(rules.tier1_threshold)).method_27692(class_124.field_1054))
        );
        sendMessage(context,
                class_2561.method_43470("Tier 2 - Devoted: ").method_27692(class_124.field_1077)
                        .method_10852(class_2561.method_43470(String.valueOf(rules.tier2_threshold)).method_27692(class_124.field_1054))
        );
        sendMessage(context,
                class_2561.method_43470("Tier 3 - Faithful: ").method_27692(class_124.field_1078)
                        .method_10852(class_2561.method_43470(String.valueOf(rules.tier3_threshold)).method_27692(class_124.field_1054))
        );
        sendMessage(context,
                class_2561.method_43470("Tier 4 - Exalted: ").method_27692(class_124.field_1076)
                        .method_10852(class_2561.method_43470(String.valueOf(rules.tier4_threshold)).method_27692(class_124.field_1054))
        );
        sendMessage(context,
                class_2561.method_43470("Tier 5 - Champion: ").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470(String.valueOf(rules.tier5_threshold)).method_27692(class_124.field_1054))
        );
        sendMessage(context,
                class_2561.method_43470("Tier 6 - Chosen: ").method_27695(class_124.field_1061, class_124.field_1067)
                        .method_10852(class_2561.method_43470(String.valueOf(rules.tier6_threshold)).method_27692(class_124.field_1054))
        );
        sendMessage(context,
                class_2561.method_43470("Tier 7 - Ascendant: ").method_27695(class_124.field_1079, class_124.field_1067)
                        .method_10852(class_2561.method_43470(String.valueOf(rules.tier7_threshold)).method_27692(class_124.field_1054))
        );

        return 1;
    }

    // ==================== Admin Commands ====================

    private static int modifyRep(CommandContext<class_2168> context, boolean add, boolean set) {
        String playerName = StringArgumentType.getString(context, "player");
        String godId = StringArgumentType.getString(context, "god");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        // The player is looked up before the god is validated, so with both wrong only the player
        // error is shown.
        class_3222 target = getPlayer(context, playerName);
        if (target == null) {
            sendError(context, "Player not found: " + playerName);
            return 0;
        }

        God god = God.fromId(godId);
        if (god == null) {
            sendError(context, "Unknown god: " + godId);
            return 0;
        }

        // The current value is read even for set, where it goes unused.
        int current = ReputationManager.getReputation(target, godId);
        int newRep;

        // set takes priority over add: (false, true) sets, (true, false) adds, and (false, false)
        // subtracts. Example from 40: remove 15 gives 25, add -10 gives 30, and set -5 gives -5.
        if (set) {
            newRep = amount;
        } else if (add) {
            // Plain int arithmetic with no clamping in this method, so a sum beyond
            // Integer.MAX_VALUE wraps around to a negative number.
            newRep = current + amount;
        } else {
            newRep = current - amount;
        }

        // Add, remove and set all write through setReputation, so any side effects of storing
        // reputation follow from that one call.
        ReputationManager.setReputation(target, godId, newRep);
        String action = set ? "Set" : (add ? "Added" : "Removed");

        // The message shows Math.abs(amount): adding -10 to 40 reads Added 10, followed by an
        // arrow and 30. The arrow value is the newRep computed here, the same value passed to
        // setReputation.
        sendMessage(context,
                class_2561.method_43470(action + " " + Math.abs(amount) + " reputation for ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(target.method_5477().getString()).method_27692(class_124.field_1065))
                        .method_10852(class_2561.method_43470(" with ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(god.displayName()).method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" → " + newRep).method_27692(class_124.field_1075))
        );

        return 1;
    }

    private static int clearAllRep(CommandContext<class_2168> context) {
        String playerName = StringArgumentType.getString(context, "player");

        class_3222 target = getPlayer(context, playerName);
        if (target == null) {
            sendError(context, "Player not found: " + playerName);
            return 0;
        }

        // Resets reputation through ReputationManager only. This handler does not touch the pledge
        // stored in AffinityData.
        ReputationManager.resetAllReputations(target);

        sendMessage(context,
                class_2561.method_43470("Cleared all reputation for ").method_27692(class_124.field_1054)
                        .method_10852(class_2561.method_43470(target.method_5477().getString()).method_27692(class_124.field_1065))
        );

        return 1;
    }

    private static int refreshPlayer(CommandContext<class_2168> context) {
        String playerName = StringArgumentType.getString(context, "player");

        class_3222 target = getPlayer(context, playerName);
        if (target == null) {
            sendError(context, "Player not found: " + playerName);
            return 0;
        }

        // Changes no value itself; it only asks ReputationManager to sync the target's reputation,
        // and it always reports success.
        ReputationManager.syncReputation(target);

        sendMessage(context,
                class_2561.method_43470("Refreshed affinity data for ").method_27692(class_124.field_1060)
                        .method_10852(class_2561.method_43470(target.method_5477().getString()).method_27692(class_124.field_1065))
        );

        return 1;
    }

    // ==================== Helpers ====================

    private static class_3222 getPlayerOrFail(CommandContext<class_2168> context) {
        // Handles both ways a non-player source can fail: a null result and a thrown exception
        // each send the same error. Callers only ever see null.
        try {
            class_3222 player = context.getSource().method_44023();
            // The source is not a player (e.g. the server console)
            if (player == null) {
                sendError(context, "Only players can use this command.");
            }
            // Null reaches the caller after the error was already sent, so callers should return
            // without printing again.
            return player;
        } catch (Exception e) {
            sendError(context, "Only players can use this command.");
            return null;
        }
    }

    private static class_3222 getPlayer(CommandContext<class_2168> context, String name) {
        // Returns null without any message when no player matches. Callers print their own
        // not-found error, unlike with getTargetPlayer.
        return context.getSource().method_9211().method_3760().method_14566(name);
    }

    private static class_3222 getTargetPlayer(CommandContext<class_2168> ctx) {
        String name = StringArgumentType.getString(ctx, "player");
        // Same lookup as getPlayer, but this one sends the not-found error itself, so the prayer
        // admin handlers that use it just return 0.
        class_3222 target = ctx.getSource().method_9211().method_3760().method_14566(name);
        if (target == null) {
            ctx.getSource().method_9226(
                    () -> class_2561.method_43470("Player not found: " + name).method_27692(class_124.field_1061),
                    false
            );
        }
        return target;
    }

    private static void sendMessage(CommandContext<class_2168> context, class_2561 message) {
        // The component is built before this call and the supplier only returns it. Every output
        // call in this class passes false as the second argument.
        context.getSource().method_9226(() -> message, false);
    }

    private static void sendError(CommandContext<class_2168> context, String error) {
        // Wraps the text in the one color used for every error, so callers pass plain strings.
        context.getSource().method_9226(
                () -> class_2561.method_43470(error).method_27692(class_124.field_1061),
                false
        );
    }

    private static CompletableFuture<Suggestions> suggestPlayers(
            CommandContext<class_2168> context,
            SuggestionsBuilder builder) {

        // Names are read fresh on each suggestion request. The argument is a free word, so a name
        // not in this list can still be typed and then fails the lookup in the handler.
        List<String> players = context.getSource().method_9211().method_3760()
                .method_14571().stream()
                .map(p -> p.method_5477().getString())
                .toList();

        return class_2172.method_9265(players, builder);
    }

    private static CompletableFuture<Suggestions> suggestGods(
            CommandContext<class_2168> context,
            SuggestionsBuilder builder) {

        // The ids come from God.getAllGodIds, and every god argument in the tree uses this same
        // provider.
        return class_2172.method_9265(God.getAllGodIds(), builder);
    }

    private static CompletableFuture<Suggestions> suggestPrayersForPlayer(
            CommandContext<class_2168> ctx,
            SuggestionsBuilder builder) {
        // Any exception, such as one from a non-player source, gives empty suggestions instead of
        // an error while typing. The pledge goes straight to getPrayersForGod without the null or
        // empty test the handlers use, and this catch covers whatever that call does for an
        // unpledged player.
        try {
            class_3222 player = ctx.getSource().method_44023();
            String pledged = AffinityData.getPledgedGod(player);
            return class_2172.method_9265(
                    PrayerRegistry.getPrayersForGod(pledged).stream()
                            .map(Prayer::getId).toList(), builder);
        } catch (Exception e) {
            return Suggestions.empty();
        }
    }

    private static CompletableFuture<Suggestions> suggestActivePrayers(
            CommandContext<class_2168> ctx,
            SuggestionsBuilder builder) {
        try {
            // Suggests the ids in the caller's active set at the moment of typing, with the same
            // catch-all fallback to no suggestions.
            class_3222 player = ctx.getSource().method_44023();
            return class_2172.method_9265(PrayerManager.getActivePrayers(player), builder);
        } catch (Exception e) {
            return Suggestions.empty();
        }
    }

    private static CompletableFuture<Suggestions> suggestAllPrayers(
            CommandContext<class_2168> ctx,
            SuggestionsBuilder builder) {
        // Offers every registered prayer whatever its god, so admins are offered prayers outside
        // the target's pledge. Whether activation accepts them is decided by PrayerManager.
        return class_2172.method_9265(
                PrayerRegistry.getAll().stream()
                        .map(Prayer::getId).toList(), builder);
    }

}
