// A running transition that can be canceled from outside its package.
package androidx.transition;

public final class TransitionCanceller {
    public final Transition h;

    public TransitionCanceller(Transition transition) {
        this.h = transition;
    }

    /** Cancels the transition's running animators and tells its listeners. */
    public void cancel() {
        this.h.cancel();
    }
}
