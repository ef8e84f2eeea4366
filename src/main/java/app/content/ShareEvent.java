// Request screen event: a request text is ready to be shared.
package app.content;

public final class ShareEvent extends android.support.v4.media.session.a_2 {
    public final String text;

    public ShareEvent(String text) {
        this.text = text;
    }
}
