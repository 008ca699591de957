// Stand-in for GeckoLib's AnimationController: calls its handler each tick and keeps the animation chosen.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    public enum State {
        RUNNING, TRANSITIONING, STOPPED
    }

    private final T animatable;
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentAnimation;
    private boolean needsAnimationReload;
    private State animationState = State.STOPPED;
    private int transitionTicks;
    private int animationTicks;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = handler;
    }

    public String getName() {
        return name;
    }

    public int getTransitionLength() {
        return transitionLength;
    }

    /** Starts the animation unless it is the one already playing (and no reset was forced). */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            animationState = State.STOPPED;
            return;
        }
        if (needsAnimationReload || animationState == State.STOPPED || !animation.equals(currentAnimation)) {
            currentAnimation = animation;
            needsAnimationReload = false;
            animationTicks = 0;
            transitionTicks = 0;
            animationState = transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
        }
    }

    public void forceAnimationReset() {
        needsAnimationReload = true;
    }

    /** One tick: asks the handler for the animation; STOP, or no animation chosen, stops the controller. */
    public PlayState process() {
        PlayState result = stateHandler.handle(new AnimationState<>(animatable).withController(this));
        if (result == PlayState.STOP || currentAnimation == null) {
            animationState = State.STOPPED;
        } else if (animationState == State.TRANSITIONING && ++transitionTicks >= transitionLength) {
            animationState = State.RUNNING;
        } else if (animationState == State.RUNNING) {
            animationTicks++;
        }
        return result;
    }

    public State getAnimationState() {
        return animationState;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    /** The first stage's name of the animation kept, or null when none was chosen. */
    public String getCurrentAnimationName() {
        return currentAnimation == null ? null : currentAnimation.getAnimationStages().get(0).animationName();
    }

    public int getAnimationTicks() {
        return animationTicks;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
