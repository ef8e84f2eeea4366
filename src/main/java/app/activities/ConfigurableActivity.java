package app.activities;

/**
 * A screen with a setting that a snackbar action turns on or off: the action calls onEnabled or
 * onDisabled for the state the record holds.
 */
public interface ConfigurableActivity {
    void onEnabled();

    void onDisabled();
}
