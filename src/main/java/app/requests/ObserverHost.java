// Holds the request currently bound to a view, so a new request can dispose of the old one.
package app.requests;

public final class ObserverHost {
    /** The current request's lifecycle binding, or null when none is bound. */
    public ObserverEntry entry;
}
