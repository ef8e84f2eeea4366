// The premium credits the user holds, kept in the app's preferences.
package app.icon;

import android.content.Context;
import android.content.SharedPreferences;

public final class CreditStore {
    private static final String KEY = "premium_credits";
    private final SharedPreferences prefs;

    public CreditStore(Context context) {
        this.prefs = context.getSharedPreferences("premium", Context.MODE_PRIVATE);
    }

    /** The credits left. */
    public synchronized int getCount() {
        return this.prefs.getInt(KEY, 0);
    }

    /** Adds the credits (e.g. after a purchase). */
    public synchronized void add(int credits) {
        this.prefs.edit().putInt(KEY, getCount() + credits).apply();
    }

    /** Takes the credits away; the count never goes below 0. */
    public synchronized void consume(int credits) {
        this.prefs.edit().putInt(KEY, Math.max(0, getCount() - credits)).apply();
    }
}
