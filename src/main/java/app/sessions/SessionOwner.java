package app.sessions;

import app.registry.SessionRegistry;

/**
 * Owns the registry its callbacks are registered with.
 */
public class SessionOwner {
    public final SessionRegistry registry;

    public SessionOwner(final SessionRegistry registry) {
        this.registry = registry;
    }
}
