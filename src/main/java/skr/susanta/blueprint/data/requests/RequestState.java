// Whether icon requests may be sent now: NORMAL, or limited by time (timeLeft milliseconds to
// wait) or by count (requestsLeft requests remain; -1 when there is no limit).
package skr.susanta.blueprint.data.requests;

public final class RequestState {

    public enum State {
        NORMAL,
        TIME_LIMITED,
        REQUESTS_LIMITED
    }

    private final State state;
    private final int requestsLeft;
    private final long timeLeft;

    public RequestState(State state, int requestsLeft, long timeLeft) {
        this.state = state;
        this.requestsLeft = requestsLeft;
        this.timeLeft = timeLeft;
    }

    public State getState() {
        return state;
    }

    public int getRequestsLeft() {
        return requestsLeft;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    @Override
    public String toString() {
        return "RequestState(state=" + state + ", requestsLeft=" + requestsLeft + ", timeLeft=" + timeLeft + ")";
    }
}
