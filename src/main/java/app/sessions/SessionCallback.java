package app.sessions;

/**
 * A callback registered with a SessionRegistry; its owner removes it again when done.
 */
public interface SessionCallback {
}
