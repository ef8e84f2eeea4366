// The launcher screen's settings: the app's one settings store (Preferences), named as the
// launcher's code names it.
package prefs;

import android.content.Context;

public final class PrefsHolder extends Preferences {

    public PrefsHolder(Context context) {
        super(context);
    }
}
