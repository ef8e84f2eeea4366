// Request screen event: an activity (e.g. the mail app with the request) is to be started.
package app.content;

import android.support.v4.media.session.AppEvent;
import android.content.Intent;

public final class IntentEvent extends AppEvent {
    public final Intent intent;

    public IntentEvent(Intent intent) {
        this.intent = intent;
    }
}
