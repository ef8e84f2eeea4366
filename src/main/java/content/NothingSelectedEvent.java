// Request screen event: a request was asked for with no app selected.
package content;

import android.support.v4.media.session.AppEvent;

public final class NothingSelectedEvent extends AppEvent {
    public static final NothingSelectedEvent INSTANCE = new NothingSelectedEvent();

    private NothingSelectedEvent() {
    }
}
