// Stand-in for GeckoLib's PlayState: what an animation handler asks of its controller.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
