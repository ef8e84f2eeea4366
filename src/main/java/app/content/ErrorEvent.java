// Request screen event. The request has ended: the choice is cleared and the closing message is
// shown.
package app.content;

import android.support.v4.media.session.AppEvent;

public final class ErrorEvent extends AppEvent {
    public static final ErrorEvent INSTANCE = new ErrorEvent();

    private ErrorEvent() {
    }
}
