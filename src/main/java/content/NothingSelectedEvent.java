// Request screen event: a request was asked for with no app selected.
package content;

public final class NothingSelectedEvent extends android.support.v4.media.session.a_2 {
    public static final NothingSelectedEvent INSTANCE = new NothingSelectedEvent();

    private NothingSelectedEvent() {
    }
}
