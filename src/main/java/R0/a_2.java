// A callback registered with a constraint tracker for one flow: every state the tracker gives it
// is sent into the flow's producer.
package R0;

import app.sessions.SessionCallback;
import app.sessions.SessionOwner;

import p2.s_2;

public final class a_2 implements SessionCallback {
    public final SessionOwner owner;
    public final s_2 producer;

    public a_2(SessionOwner owner, s_2 producer) {
        this.owner = owner;
        this.producer = producer;
    }

    /** Sends state into the producer. */
    public final void a(Object state) {
        this.producer.k(state);
    }
}
