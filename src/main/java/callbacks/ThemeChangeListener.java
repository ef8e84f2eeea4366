/*
 * Reacts to shared-preference changes on the settings activity for four appearance keys. A change
 * to current_theme applies the theme at once and then schedules a delayed TaskInvoker(activity,
 * 22). Changes to uses_amoled_theme, material_you_enabled or should_color_navbar only schedule
 * that same delayed task. Any other key is ignored.
 */
package callbacks;

import android.content.SharedPreferences;

import helpers.DelayHelper;
import app.dispatch.TaskInvoker;
import util.ContextUtils;

import skr.susanta.frames.ui.activities.SettingsActivity;

public final class ThemeChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SettingsActivity activity;

    public ThemeChangeListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // A null key would throw at hashCode below, so it returns early.
        if (str == null) {
            return;
        }

        // Each branch is entered by hash and then confirmed with equals, so a different key that
        // happens to share a hash does nothing.
        switch (str.hashCode()) {
            case -1708402813:
                if (str.equals("current_theme")) {
                    ContextUtils.applyTheme(this.activity);
                    DelayHelper.runDelayed(2L, new TaskInvoker(this.activity, 22));
                    return;
                }
                return;
            case -1244175931:
                if (!str.equals("uses_amoled_theme")) {
                    return;
                }
                DelayHelper.runDelayed(2L, new TaskInvoker(this.activity, 22));
                return;
            case 194820105:
                if (!str.equals("material_you_enabled")) {
                    return;
                }
                DelayHelper.runDelayed(2L, new TaskInvoker(this.activity, 22));
                return;
            case 2087703416:
                if (!str.equals("should_color_navbar")) {
                    return;
                }
                DelayHelper.runDelayed(2L, new TaskInvoker(this.activity, 22));
                return;
            default:
                return;
        }
    }
}
