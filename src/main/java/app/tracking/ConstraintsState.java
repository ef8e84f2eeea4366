// Whether a work item's constraints are met, as reported to the constraints listeners.
package app.tracking;

public final class ConstraintsState {
    public final boolean met;
    public final int stopReason;

    public ConstraintsState(boolean met, int stopReason) {
        this.met = met;
        this.stopReason = stopReason;
    }

    @Override
    public String toString() {
        return met ? "ConstraintsMet" : "ConstraintsNotMet(" + stopReason + ")";
    }
}
