package app.registry;

import app.sessions.SessionCallback;

import androidx.work.Logger;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tracks one kind of state for the callbacks registered with it. The callback set is read and
 * changed only under lock; tracking runs while at least one callback is registered.
 */
public abstract class SessionRegistry {
    public final Object lock = new Object();
    public final Set<SessionCallback> callbacks = new LinkedHashSet<>();

    /** Stops tracking once the last callback has gone; called under lock. */
    public abstract void stopTracking();

    // The log tag of the constraint tracking.
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    // The state last read or reported; each new callback is given it.
    public Object state;

    /** Reads the current state from the system; called under lock when the first callback comes. */
    public abstract Object readState();

    /** Starts tracking the state; called under lock when the first callback comes. */
    public abstract void startTracking();
}
