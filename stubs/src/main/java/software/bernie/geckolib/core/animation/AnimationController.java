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
    private State animationState = State.STOPPED;
    private int transitionTicks;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = handler;
    }

    public String getName() {
        return name;
    }

    /** Starts the animation unless it is the one already playing. */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            animationState = State.STOPPED;
            return;
        }
        if (animationState == State.STOPPED || !animation.equals(currentAnimation)) {
            currentAnimation = animation;
            transitionTicks = 0;
            animationState = transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
        }
    }

    /** One tick: asks the handler for the animation; STOP, or no animation chosen, stops the controller. */
    public PlayState process() {
        PlayState result = stateHandler.handle(new AnimationState<>(animatable).withController(this));
        if (result == PlayState.STOP || currentAnimation == null) {
            animationState = State.STOPPED;
        } else if (animationState == State.TRANSITIONING && ++transitionTicks >= transitionLength) {
            animationState = State.RUNNING;
        }
        return result;
    }

    public State getAnimationState() {
        return animationState;
    }

    /** The first stage's name of the animation kept, or null when none was chosen. */
    public String getCurrentAnimationName() {
        return currentAnimation == null ? null : currentAnimation.getAnimationStages().get(0).animationName();
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
