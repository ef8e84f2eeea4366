// Request screen event: a request failed with an error text; the failure dialog names it.
package app.content;

import android.support.v4.media.session.AppEvent;

public final class LinkEvent extends AppEvent {
    public final String url;

    public LinkEvent(String url) {
        this.url = url;
    }
}
