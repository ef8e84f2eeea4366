/*
 * Builds one lazily created helper for the settings activity, picked by kind. Kind 0 gives a
 * ThemeChangeListener bound to the activity, and any other kind gives a Preferences for it.
 */
package callbacks;

import kotlin.jvm.functions.Function0;
import prefs.Preferences;

import skr.susanta.frames.ui.activities.SettingsActivity;

public final class SettingsFactory implements Function0 {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsFactory(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ThemeChangeListener(activity);
            default:
                return new Preferences(activity);
        }
    }
}
