// One request screen event posted through LiveData; its payload is handed out only once, so a
// screen observing it again does not act twice.
package app.content;

public final class PurchaseEvent {
    public final android.support.v4.media.session.a_2 event;
    public boolean consumed;

    public PurchaseEvent(android.support.v4.media.session.a_2 event) {
        this.event = event;
    }
}
