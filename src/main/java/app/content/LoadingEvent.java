// Request screen event. A request is being sent: a dialog that cannot be cancelled is shown until
// the next event.
package app.content;

public final class LoadingEvent extends android.support.v4.media.session.a_2 {
    public static final LoadingEvent INSTANCE = new LoadingEvent();

    private LoadingEvent() {
    }
}
