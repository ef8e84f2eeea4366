// Request screen event. The request has ended: the choice is cleared and the closing message is
// shown.
package app.content;

public final class ErrorEvent extends android.support.v4.media.session.a_2 {
    public static final ErrorEvent INSTANCE = new ErrorEvent();

    private ErrorEvent() {
    }
}
