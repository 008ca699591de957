/*
 * Keeps each shrine's animation state machine and its claim by one player, and mirrors that state
 * to clients for GeckoLib rendering. On the server, tick counts ticks in the current state and
 * moves on once a fixed duration passes, or closes the shrine when the claiming player is gone or
 * too far. Server-side changes go through setAnimState, which resets the counter, broadcasts the
 * state and marks the entity dirty; clients apply packets with setAnimStateClient. Three
 * controllers read the state each frame to choose what plays, and a static map shared by all
 * shrines links each claiming player's UUID to a shrine position.
 */
package net.elrano.resurgenceaffinities.block.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.elrano.resurgenceaffinities.network.ShrineNetworkHandler;
import net.elrano.resurgenceaffinities.registry.BlockEntityRegistry;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GodShrineBlockEntity extends class_2586 implements GeoBlockEntity {

    public enum ShrineAnimState {
        INACTIVE,       // idle brazier, waiting
        SPAWNING,       // being summoned / growing (initial placement)
        OPENING,        // player interacting, opening up
        ACTIVE,         // GUI open, waiting for action
        TITHING,        // player just fed item, active consuming
        PLEDGING,       // player activating an altar ability
        CLOSING,        // player left, shrine draining down
        AMBIENT_START,  // rare ambient wave
        AMBIENT_END     // rare ambient wave end
    }

    private ShrineAnimState animState = ShrineAnimState.INACTIVE;
    @Nullable
    private UUID interactingPlayer = null;
    /**
     * Counts server ticks since the last state change. Both setters reset it, and it is not saved,
     * so after a load the current state's timer starts over.
     */
    private int stateTicks = 0;

    /**
     * Shared by every shrine instance. The block fills it on use, only clearInteraction removes
     * entries, and it is not rebuilt from NBT.
     */
    private static final Map<UUID, class_2338> ACTIVE_INTERACTIONS = new HashMap<>();

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GodShrineBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockEntityRegistry.GOD_SHRINE_BLOCK_ENTITY, pos, state);
    }

    // ─── GeckoLib controllers ──────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The main controller blends for 5 ticks between animations; ring and orb switch at once
        // and play alongside main.
        controllers.add(new AnimationController<>(this, "main", 5, this::mainAnimation));
        controllers.add(new AnimationController<>(this, "ring", 0, this::ringAnimation));
        controllers.add(new AnimationController<>(this, "orb", 0, this::orbAnimation));
    }

    private <T extends GeoAnimatable> PlayState mainAnimation(AnimationState<T> state) {
        AnimationController<?> ctrl = state.getController();

        // INACTIVE is handled by default and holds the inactive pose. ACTIVE and TITHING both loop
        // idle, and the ring controller sets TITHING apart.
        switch (animState) {
            case SPAWNING -> ctrl.setAnimation(
                    RawAnimation.begin()
                            .then("spawn_full", Animation.LoopType.PLAY_ONCE)
                            .then("inactive", Animation.LoopType.HOLD_ON_LAST_FRAME)
            );
            case OPENING -> ctrl.setAnimation(
                    RawAnimation.begin()
                            .then("opening", Animation.LoopType.PLAY_ONCE)
                            .then("idle", Animation.LoopType.LOOP)
            );
            case ACTIVE -> ctrl.setAnimation(
                    RawAnimation.begin().thenLoop("idle")
            );
            case TITHING -> ctrl.setAnimation(
                    RawAnimation.begin().thenLoop("idle")
            );
            case PLEDGING -> ctrl.setAnimation(
                    RawAnimation.begin()
                            .then("dial_spin", Animation.LoopType.PLAY_ONCE)
                            .then("idle", Animation.LoopType.LOOP)
            );
            case CLOSING -> ctrl.setAnimation(
                    RawAnimation.begin()
                            .then("closing", Animation.LoopType.PLAY_ONCE)
                            .then("inactive", Animation.LoopType.HOLD_ON_LAST_FRAME)
            );
            case AMBIENT_START -> ctrl.setAnimation(
                    RawAnimation.begin().then("wave_start", Animation.LoopType.PLAY_ONCE)
            );
            case AMBIENT_END -> ctrl.setAnimation(
                    RawAnimation.begin().then("wave_end", Animation.LoopType.PLAY_ONCE)
            );
            default -> ctrl.setAnimation(
                    RawAnimation.begin().then("inactive", Animation.LoopType.HOLD_ON_LAST_FRAME)
            );
        }
        return PlayState.CONTINUE;
    }

    private <T extends GeoAnimatable> PlayState ringAnimation(AnimationState<T> state) {
        if (animState == ShrineAnimState.TITHING) {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("ring_spin"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    private <T extends GeoAnimatable> PlayState orbAnimation(AnimationState<T> state) {
        // Orbs spin only in ACTIVE, TITHING and PLEDGING, so they are stopped during OPENING and
        // CLOSING.
        if (animState == ShrineAnimState.ACTIVE || animState == ShrineAnimState.TITHING || animState == ShrineAnimState.PLEDGING) {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("orb_spin"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // ─── Interaction state ─────────────────────────────────────────────────

    public ShrineAnimState getAnimState() { return animState; }

    public void setAnimState(ShrineAnimState newState) {
        // Setting the current state again changes nothing: the counter is not reset and no packet
        // is sent.
        if (this.animState == newState) return;
        this.animState = newState;
        this.stateTicks = 0;
        // Without a world, or on the client, only the fields change.
        if (field_11863 != null && !field_11863.field_9236) {
            // Broadcast to tracking clients
            ShrineNetworkHandler.sendAnimStateToTracking(this, newState);
            method_5431();
        }
    }

    /** Called on client to sync animation state from packet */
    public void setAnimStateClient(ShrineAnimState newState) {
        // Unlike setAnimState, this sends nothing and marks nothing dirty, so a received state is
        // not echoed back.
        this.animState = newState;
        this.stateTicks = 0;
    }

    @Nullable
    public UUID getInteractingPlayer() { return interactingPlayer; }

    public void setInteractingPlayer(@Nullable UUID player) {
        this.interactingPlayer = player;
    }

    public static Map<UUID, class_2338> getActiveInteractions() {
        return ACTIVE_INTERACTIONS;
    }

    // ─── Server tick ───────────────────────────────────────────────────────

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, GodShrineBlockEntity be) {
        if (world.field_9236) return;
        // Incremented before the checks, so after a change the first check sees 1, and a threshold
        // of 30 is met on the 30th tick.
        be.stateTicks++;

        switch (be.animState) {
            // After more than 200 idle ticks, each tick has a 1 in 600 chance to start a wave. The
            // wave lasts 360 ticks plus 360 ticks, then returns to INACTIVE with the counter
            // reset.
            case INACTIVE -> {
                // Rare ambient wave
                if (be.stateTicks > 200 && world.field_9229.method_43048(600) == 0) {
                    be.setAnimState(ShrineAnimState.AMBIENT_START);
                }
            }
            case SPAWNING -> {
                if (be.stateTicks >= 60) be.setAnimState(ShrineAnimState.INACTIVE);
            }
            case OPENING -> {
                if (be.stateTicks >= 30) be.setAnimState(ShrineAnimState.ACTIVE);
            }
            // ACTIVE has no time limit and ends only here, so a shrine with no recorded player
            // stays ACTIVE.
            case ACTIVE -> {
                // Verify interacting player is still connected and near
                if (be.interactingPlayer != null && world instanceof class_3218 sw) {
                    class_3222 player =
                            sw.method_8503().method_3760().method_14602(be.interactingPlayer);
                    // Closes when the player is not found by UUID, is flagged by method_14239, or
                    // is more than squared distance 100 (10 blocks) from the block center.
                    if (player == null || player.method_14239() || player.method_5707(
                            class_243.method_24953(pos)) > 100) {
                        // The claim is released before CLOSING, so another player can claim the
                        // shrine while it drains.
                        be.clearInteraction();
                        be.setAnimState(ShrineAnimState.CLOSING);
                    }
                }
            }
            // TITHING and PLEDGING each return to ACTIVE after 40 ticks; nothing shown here enters
            // them.
            case TITHING -> {
                if (be.stateTicks >= 40) be.setAnimState(ShrineAnimState.ACTIVE);
            }
            case PLEDGING -> {
                if (be.stateTicks >= 40) be.setAnimState(ShrineAnimState.ACTIVE);
            }
            case CLOSING -> {
                if (be.stateTicks >= 18) be.setAnimState(ShrineAnimState.INACTIVE);
            }
            case AMBIENT_START -> {
                if (be.stateTicks >= 360) be.setAnimState(ShrineAnimState.AMBIENT_END);
            }
            case AMBIENT_END -> {
                if (be.stateTicks >= 360) be.setAnimState(ShrineAnimState.INACTIVE);
            }
        }
    }

    /**
     * Removes this player's map entry whatever position it holds, so a link to another shrine the
     * player claimed later is lost too. The animation state is left unchanged.
     */
    public void clearInteraction() {
        if (interactingPlayer != null) {
            ACTIVE_INTERACTIONS.remove(interactingPlayer);
            interactingPlayer = null;
        }
    }

    // ─── NBT ───────────────────────────────────────────────────────────────

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Stored by enum name, so a name that no longer exists falls back to INACTIVE on load.
        nbt.method_10582("AnimState", animState.name());
        if (interactingPlayer != null) nbt.method_25927("InteractingPlayer", interactingPlayer);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // A missing key keeps the current value.
        if (nbt.method_10545("AnimState")) {
            try {
                animState = ShrineAnimState.valueOf(nbt.method_10558("AnimState"));
            } catch (IllegalArgumentException e) {
                animState = ShrineAnimState.INACTIVE;
            }
        }
        // A missing player key leaves the field as it was rather than clearing it.
        if (nbt.method_25928("InteractingPlayer")) {
            interactingPlayer = nbt.method_25926("InteractingPlayer");
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // Sends the full saved NBT from method_11007, so clients loading the chunk get the current
        // state and claim.
        return method_38244();
    }
}
