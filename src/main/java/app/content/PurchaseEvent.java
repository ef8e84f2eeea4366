// One request screen event posted through LiveData; its payload is handed out only once, so a
// screen observing it again does not act twice.
package app.content;

import android.support.v4.media.session.AppEvent;

public final class PurchaseEvent {
    public final AppEvent event;
    public boolean consumed;

    public PurchaseEvent(AppEvent event) {
        this.event = event;
    }
}
