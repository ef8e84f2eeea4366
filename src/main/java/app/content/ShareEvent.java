// Request screen event: a request text is ready to be shared.
package app.content;

import android.support.v4.media.session.AppEvent;

public final class ShareEvent extends AppEvent {
    public final String text;

    public ShareEvent(String text) {
        this.text = text;
    }
}
