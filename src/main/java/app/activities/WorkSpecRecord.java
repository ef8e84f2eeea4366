package app.activities;

/**
 * The state a snackbar action applies: whether the setting it stands for is enabled.
 */
public final class WorkSpecRecord {
    public final boolean enabled;

    public WorkSpecRecord(final boolean enabled) {
        this.enabled = enabled;
    }
}
