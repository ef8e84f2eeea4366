package transition;

import coil.request.ImageResult;
import coil.transition.Transition;
import coil.transition.TransitionTarget;

/**
 * Transition factory that shows a loaded image at once, without any animation (coil's none
 * transition).
 */
public final class NoTransitionFactory implements Transition.Factory {
    public static final NoTransitionFactory INSTANCE = new NoTransitionFactory();

    private NoTransitionFactory() {
    }

    @Override
    public Transition create(TransitionTarget target, ImageResult result) {
        return Transition.Factory.NONE.create(target, result);
    }
}
