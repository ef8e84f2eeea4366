// A callback registered with a constraint tracker for one flow: every state the tracker gives it
// is sent into the flow's producer.
package R0;

import app.sessions.SessionCallback;
import app.sessions.SessionOwner;

import p2.Producer;

public final class ConstraintListener implements SessionCallback {
    public final SessionOwner owner;
    public final Producer producer;

    public ConstraintListener(SessionOwner owner, Producer producer) {
        this.owner = owner;
        this.producer = producer;
    }

    /** Sends state into the producer. */
    public final void a(Object state) {
        this.producer.offer(state);
    }
}
