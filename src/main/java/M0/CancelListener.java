// A listener that holds the three values its callback works on; CancelableRunner runs it as a
// cancel callback: action a runnable to run, or else transition (a TransitionCanceller) to cancel
// and after a runnable to run after.
package M0;


public final class CancelListener {
    public final Object action;
    public final Object transition;
    public final Object after;

    public CancelListener(Object action, Object transition, Object after) {
        this.action = action;
        this.transition = transition;
        this.after = after;
    }
}
