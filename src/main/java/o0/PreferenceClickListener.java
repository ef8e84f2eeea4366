// Listener told about a preference (a preference's click handler that needs no answer).
package o0;

import androidx.preference.Preference;

public interface PreferenceClickListener extends Preference.OnPreferenceClickListener {
    void onClick(Preference preference);

    /** A click on the preference is handed to g and counts as handled. */
    @Override
    default boolean onPreferenceClick(Preference preference) {
        onClick(preference);
        return true;
    }
}
