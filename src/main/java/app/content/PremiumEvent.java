// Request screen event. A premium request was sent: its dialog is shown and the pending credits
// are taken.
package app.content;

public final class PremiumEvent extends android.support.v4.media.session.a_2 {
    public static final PremiumEvent INSTANCE = new PremiumEvent();

    private PremiumEvent() {
    }
}
