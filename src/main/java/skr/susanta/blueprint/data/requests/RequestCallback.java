// What the screen that started an icon request is told while RequestMailSender runs: a limit that
// stops it, its start, its end (sent, shared or failed) and the mail to share.
package skr.susanta.blueprint.data.requests;

import android.content.Intent;

public interface RequestCallback {
    /** The request is limited (state is not NORMAL); show says whether the user is to be told. */
    void onStateChanged(RequestState state, boolean show);

    /** The request file is being built. */
    void onStarted();

    /** A normal request has been sent (or its apps were requested before). */
    void onFinished();

    /** A forced (premium) request has been sent. */
    void onSucceeded();

    /** A forced (premium) request could not be sent; reason says why. */
    void onFailed(String reason);

    /** A normal request could not be built or sent; message says why, or is null. */
    void reportError(String message);

    /** A normal request could not be built, with no further detail. */
    default void reportError() {
        reportError(null);
    }

    /** The request is ready as a mail: intent is to be started for the user to send it. */
    void onShare(Intent intent);
}
