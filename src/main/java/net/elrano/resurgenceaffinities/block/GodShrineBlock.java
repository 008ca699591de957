/*
 * Defines the shrine block. It gives each placed block a GodShrineBlockEntity and a fixed
 * three-box hitbox, and handles right-clicks on the server. A click claims the shrine for the
 * clicking player, records that player's position link in the entity's shared map, starts OPENING
 * and sends the open-shrine packet. Placing the block starts SPAWNING. The entity's state machine
 * runs through the ticker returned here, while the client's display tick only emits particles.
 */
package net.elrano.resurgenceaffinities.block;

import net.elrano.resurgenceaffinities.block.entity.GodShrineBlockEntity;
import net.elrano.resurgenceaffinities.network.ShrineNetworkHandler;
import net.elrano.resurgenceaffinities.registry.BlockEntityRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class GodShrineBlock extends class_2237 {

    // Hitbox roughly matches the model: base plate + body + apex
    private static final class_265 SHAPE =
            class_259.method_17786(
                    // Base plate
                    method_9541(1, 0, 1, 15, 3, 15),
                    // Body pillar
                    method_9541(3, 3, 3, 13, 12, 13),
                    // Apex
                    method_9541(2, 12, 2, 14, 16, 14)
            );

    public GodShrineBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed shrine gets its own entity, which holds the animation state, tick counter
        // and claiming player that the methods below read and change.
        return new GodShrineBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // One cached union serves every state and context. In sixteenths of a block, the base
        // spans 1–15 up to height 3, the body 3–13 from 3 to 12, and the apex 2–14 from 12 to 16,
        // so the boxes stack with no gap.
        return SHAPE;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Claiming and the open packet happen only on the server and only for a server player; the
        // client returns at once.
        if (world.field_9236 || !(player instanceof class_3222 sp)) return class_1269.field_5812;

        class_2586 be = world.method_8321(pos);
        // With no shrine entity at the position, claiming is skipped but the open packet is still
        // sent.
        if (be instanceof GodShrineBlockEntity shrine) {
            // Check if another player is already interacting
            if (shrine.getInteractingPlayer() != null
                    && !shrine.getInteractingPlayer().equals(player.method_5667())) {
                // Only a different player's UUID is refused; the same player clicking again passes
                // and re-claims.
                sp.method_7353(class_2561.method_43470("Another soul communes with this shrine...")
                        .method_27692(class_124.field_1061), true);
                return class_1269.field_5814;
            }

            shrine.setInteractingPlayer(player.method_5667());
            // The map is static and keyed by player, so claiming a second shrine replaces the
            // position stored for the first.
            GodShrineBlockEntity.getActiveInteractions().put(player.method_5667(), pos);
            // A repeat of the current state is ignored. From ACTIVE, a re-click goes back to
            // OPENING and replays the opening, and the tick returns to ACTIVE after 30 ticks.
            shrine.setAnimState(GodShrineBlockEntity.ShrineAnimState.OPENING);
        }

        // Open the GUI on the client
        ShrineNetworkHandler.sendOpenShrine(sp, pos);
        return class_1269.field_5812;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        if (!world.field_9236) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof GodShrineBlockEntity shrine) {
                // The tick moves SPAWNING on to INACTIVE after 60 ticks.
                shrine.setAnimState(GodShrineBlockEntity.ShrineAnimState.SPAWNING);
            }
        }
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Only the shrine entity type gets a ticker, which makes the cast below hold. Client
        // worlds also receive it, but tick returns there at once.
        if (type != BlockEntityRegistry.GOD_SHRINE_BLOCK_ENTITY) return null;
        return (w, pos, s, be) -> GodShrineBlockEntity.tick(w, pos, s, (GodShrineBlockEntity) be);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Ascending particles near the orbs
        if (random.method_43048(3) == 0) {
            // One draw in three per display tick picks a point 0.3–0.7 across x and z and 0.8–1.3
            // above the base. It rises at 0.08–0.12, with sideways speed within ±0.025.
            double x = pos.method_10263() + 0.3 + random.method_43058() * 0.4;
            double y = pos.method_10264() + 0.8 + random.method_43058() * 0.5;
            double z = pos.method_10260() + 0.3 + random.method_43058() * 0.4;
            world.method_8406(class_2398.field_11215, x, y, z,
                    (random.method_43058() - 0.5) * 0.05,
                    0.08 + random.method_43058() * 0.04,
                    (random.method_43058() - 0.5) * 0.05);
        }
        // Occasional sparkle near the apex
        if (random.method_43048(8) == 0) {
            // One draw in eight picks a point within ±0.3 of the block center at height 1.2,
            // rising at 0.02.
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.6;
            double y = pos.method_10264() + 1.2;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.6;
            world.method_8406(class_2398.field_22246, x, y, z, 0, 0.02, 0);
        }
    }
}
