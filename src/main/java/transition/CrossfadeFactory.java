package transition;

import coil.request.ImageResult;
import coil.transition.CrossfadeTransition;
import coil.transition.Transition;
import coil.transition.TransitionTarget;

/**
 * Transition factory that fades a loaded image in over durationMillis; coil's crossfade
 * transition does the fading.
 */
public final class CrossfadeFactory implements Transition.Factory {
    public final int durationMillis;
    private final Transition.Factory crossfade;

    public CrossfadeFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        this.crossfade = new CrossfadeTransition.Factory(durationMillis);
    }

    @Override
    public Transition create(TransitionTarget target, ImageResult result) {
        return this.crossfade.create(target, result);
    }
}
