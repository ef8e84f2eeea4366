// Listener told about a preference (a preference's click handler that needs no answer).
package o0;

import androidx.preference.Preference;

public interface n_2 {
    void g(Preference preference);
}
