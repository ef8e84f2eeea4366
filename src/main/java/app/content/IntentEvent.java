// Request screen event: an activity (e.g. the mail app with the request) is to be started.
package app.content;

import android.content.Intent;

public final class IntentEvent extends android.support.v4.media.session.a_2 {
    public final Intent intent;

    public IntentEvent(Intent intent) {
        this.intent = intent;
    }
}
