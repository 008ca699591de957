package net.elrano.resurgenceaffinities.ability.summons.orveth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Static manager for Orveth's Guardian Spirit summon mechanic.
 * Tracks cooldowns and active minion entities per player.
 */
public class OrvethMinionSpawner {
    // Track summon cooldowns: player UUID -> last summon time (world ticks)
    private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();
    
    // Track active minions: player UUID -> minion entity UUID
    private static final Map<UUID, UUID> ACTIVE_MINIONS = new HashMap<>();
    
    // Cooldown duration: 10 minutes = 12000 ticks
    private static final long COOLDOWN_TICKS = 12000L;
    
    // Minion lifespan: 5 minutes = 6000 ticks
    private static final int DURATION_TICKS = 6000;

    // Lifespan data per minion: minion entity UUID -> owner, summon time and duration
    private static final Map<UUID, class_2487> LIFESPANS = new HashMap<>();

    /**
     * Summons a Guardian Spirit near the player.
     * @param player The player summoning the minion
     * @param tier Player's Orveth reputation tier
     * @return true if successful, false otherwise
     */
    public static boolean summonMinion(class_3222 player, int tier) {
        // Tiers below 6 are refused before any state is read or changed, so neither the cooldown
        // nor the active minion is touched.
        if (tier < 6) {
            player.method_7353(class_2561.method_43470("You need Tier 6 reputation with Orveth to summon a guardian!")
                    .method_27692(class_124.field_1061), true);
            return false;
        }

        UUID playerId = player.method_5667();
        long currentTime = player.method_37908().method_8510();

        // Check cooldown
        if (COOLDOWNS.containsKey(playerId)) {
            long lastUse = COOLDOWNS.get(playerId);
            // Ticks left until the cooldown ends; e.g. summoned at tick 1000, now 7000: 1000 +
            // 12000 - 7000 = 6000 ticks left.
            long timeLeft = (lastUse + COOLDOWN_TICKS) - currentTime;
            if (timeLeft > 0) {
                // Converted at 20 ticks per second and truncated, so 6000 ticks shows 300s and 19
                // ticks shows 0s.
                int secondsLeft = (int)(timeLeft / 20);
                player.method_7353(class_2561.method_43470("Guardian is on cooldown: " + secondsLeft + "s remaining")
                        .method_27692(class_124.field_1061), true);
                return false;
            }
        }

        // Despawn existing active minion if any
        if (ACTIVE_MINIONS.containsKey(playerId)) {
            // One guardian per player: the old one is removed before a new one is made, even if
            // the spawn below then fails.
            UUID minionId = ACTIVE_MINIONS.get(playerId);
            class_3218 world = (class_3218) player.method_37908();
            // Looked up only in the summoner's current world; a minion elsewhere is not found, but
            // its map entry is still dropped.
            class_1297 entity = world.method_14190(minionId); // Entity UUID lookup
            if (entity instanceof class_1439 minion) {
                minion.method_31472();
            }
            ACTIVE_MINIONS.remove(playerId);
            LIFESPANS.remove(minionId);
        }

        // Spawn new guardian (an iron golem)
        class_1439 minion = class_1299.field_6147.method_5883(player.method_37908());
        // A null result returns false without starting the cooldown.
        if (minion != null) {
            // Position near player
            minion.method_5808(
                    player.method_23317() + 2,
                    player.method_23318(),
                    player.method_23321() + 2,
                    0.0f,
                    0.0f
            );
            
            // Make it friendly
            minion.method_6499(true);
            
            // Lifespan data via NBT (spawn time and player UUID)
            class_2487 nbt = new class_2487();
            // tick() reads these same three keys back, so a rename here must be made there too.
            nbt.method_25927("OrvethOwner", playerId);
            nbt.method_10544("SummonTime", currentTime);
            nbt.method_10569("Duration", DURATION_TICKS);
            LIFESPANS.put(minion.method_5667(), nbt);
            
            // Scale health based on tier (Tier 6: 2x, Tier 7: 3x)
            float healthMultiplier = switch (tier) {
                case 6 -> 2.0f;
                case 7 -> 3.0f;
                default -> 1.0f;
            };
            // Tier 6 doubles and tier 7 triples this value; any other tier, including tiers above
            // 7, takes the default 1x.
            minion.method_5996(class_5134.field_23716).method_6192(minion.method_6063() * healthMultiplier);
            minion.method_6033(minion.method_6063());
            
            // Spawn into world
            player.method_37908().method_8649(minion);
            
            // Track cooldown and active minion
            COOLDOWNS.put(playerId, currentTime);
            // The cooldown starts only after a successful spawn; removeMinion() and tick() look
            // the minion up by this UUID.
            ACTIVE_MINIONS.put(playerId, minion.method_5667());
            
            player.method_7353(class_2561.method_43470("Summoned a guardian!")
                    .method_27692(class_124.field_1060), true);
            
            return true;
        }

        return false;
    }
    
    /**
     * Tick handler to despawn minions after their duration expires.
     * Should be called every server tick for active minions.
     */
    public static void tick(class_3218 world) {
        long currentTime = world.method_8510();
        
        // Called for each world: entries whose minion is not found here are kept, as it may live in
        // another world or an unloaded chunk; summonMinion() replaces a player's entry.
        ACTIVE_MINIONS.entrySet().removeIf(entry -> {
            UUID minionId = entry.getValue();
            class_1297 entity = world.method_14190(minionId);
            
            if (entity instanceof class_1439 minion) {
                // Lifespan data is read back from what summonMinion() kept for this minion.
                class_2487 nbt = LIFESPANS.getOrDefault(minionId, new class_2487());
                
                // A minion without the owner key never expires here and stays in the map.
                if (nbt.method_10545("OrvethOwner")) {
                    long summonTime = nbt.method_10537("SummonTime");
                    int duration = nbt.method_10550("Duration");
                    
                    // Strictly greater, so a minion expires on the first tick more than 6000 ticks
                    // after its summon.
                    if (currentTime - summonTime > duration) {
                        // Despawn expired minion
                        minion.method_31472();
                        LIFESPANS.remove(minionId);
                        
                        // Notify the owner if online
                        UUID ownerId = nbt.method_25926("OrvethOwner");
                        // The owner is looked up across the whole server, not just this world.
                        class_3222 player = world.method_8503().method_3760().method_14602(ownerId);
                        if (player != null) {
                            player.method_7353(class_2561.method_43470("Your Guardian Spirit has returned to nature.")
                                    .method_27692(class_124.field_1080), false);
                        }
                        return true; // Remove from map
                    }
                }
                return false; // Keep in map
            }
            return false; // Minion not found in this world
        });
    }

    /**
     * Get remaining cooldown time for a player (in ticks).
     */
    public static long getRemainingCooldown(UUID playerId, long currentTime) {
        // Players who never summoned report 0, and the result never goes below 0.
        if (!COOLDOWNS.containsKey(playerId)) return 0;
        long lastUse = COOLDOWNS.get(playerId);
        long timeLeft = (lastUse + COOLDOWN_TICKS) - currentTime;
        return Math.max(0, timeLeft);
    }

    /**
     * Check if player has an active minion.
     */
    public static boolean hasActiveMinion(UUID playerId) {
        return ACTIVE_MINIONS.containsKey(playerId);
    }

    /**
     * Despawn player's active minion if any.
     */
    public static void removeMinion(class_3218 world, UUID playerId) {
        if (ACTIVE_MINIONS.containsKey(playerId)) {
            UUID minionId = ACTIVE_MINIONS.get(playerId);
            class_1297 entity = world.method_14190(minionId);
            if (entity instanceof class_1439 minion) {
                minion.method_31472();
            }
            ACTIVE_MINIONS.remove(playerId);
        }
    }

    /**
     * Clear all cooldowns.
     */
    public static void clearCooldowns() {
        // Only cooldowns reset; active minions and their map entries stay.
        COOLDOWNS.clear();
    }
}
