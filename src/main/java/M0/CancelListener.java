// A listener that holds the three values its callback works on (h, i, j); CancelableRunner runs
// it as a cancel callback: h a runnable to run, or else i a transition (TransitionCanceller)
// to cancel and j a runnable to run after.
package M0;

import androidx.transition.TransitionCanceller;

public final class CancelListener {
    public final Object h;
    public final Object i;
    public final Object j;

    public CancelListener(Object h, Object i, Object j) {
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
