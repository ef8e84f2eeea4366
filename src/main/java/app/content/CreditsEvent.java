// Request screen event. A premium request was sent: the remaining credits are shown.
package app.content;

import android.support.v4.media.session.AppEvent;

public final class CreditsEvent extends AppEvent {
    public static final CreditsEvent INSTANCE = new CreditsEvent();

    private CreditsEvent() {
    }
}
