// Request screen event. A premium request was sent: its dialog is shown and the pending credits
// are taken.
package app.content;

import android.support.v4.media.session.AppEvent;

public final class PremiumEvent extends AppEvent {
    public static final PremiumEvent INSTANCE = new PremiumEvent();

    private PremiumEvent() {
    }
}
