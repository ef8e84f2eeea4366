// Request screen event. A premium request was sent: the remaining credits are shown.
package app.content;

public final class CreditsEvent extends android.support.v4.media.session.a_2 {
    public static final CreditsEvent INSTANCE = new CreditsEvent();

    private CreditsEvent() {
    }
}
