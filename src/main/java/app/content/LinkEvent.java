// Request screen event: a request failed with an error text; the failure dialog names it.
package app.content;

public final class LinkEvent extends android.support.v4.media.session.a_2 {
    public final String url;

    public LinkEvent(String url) {
        this.url = url;
    }
}
