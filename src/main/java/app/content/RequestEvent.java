// Request screen event: a request is not allowed now; the message tells the limit from its state.
package app.content;

import android.support.v4.media.session.AppEvent;
import skr.susanta.blueprint.data.requests.RequestState;

public final class RequestEvent extends AppEvent {
    public final RequestState state;

    public RequestEvent(RequestState state) {
        this.state = state;
    }
}
