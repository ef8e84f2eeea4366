// A listener that holds the three values its callback works on (h, i, j); CancelableRunner runs
// it as a cancel callback: h a runnable to run, or else i a transition (androidx.transition.z_2)
// to cancel and j a runnable to run after.
package M0;

public final class p_2 {
    public final Object h;
    public final Object i;
    public final Object j;

    public p_2(Object h, Object i, Object j) {
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
