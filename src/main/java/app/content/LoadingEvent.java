// Request screen event. A request is being sent: a dialog that cannot be cancelled is shown until
// the next event.
package app.content;

import android.support.v4.media.session.AppEvent;

public final class LoadingEvent extends AppEvent {
    public static final LoadingEvent INSTANCE = new LoadingEvent();

    private LoadingEvent() {
    }
}
