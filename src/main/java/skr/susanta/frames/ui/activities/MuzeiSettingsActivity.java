// The settings of the app's Muzei wallpaper source: whether it is on, and the collections it
// takes wallpapers from (their display names joined with ", ").
package skr.susanta.frames.ui.activities;

import android.support.v4.media.session.AppEvent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch.TaskInvoker;
import app.store.ContextProvider;

import callbacks.MuzeiSettingsClickListener;
import callbacks.MuzeiViewFinder;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.Preferences;

import skr.susanta.frames.R;

/**
 * Reads the stored Muzei settings into the switch and the collections text, and writes them back
 * through saveChanges; the views come lazily from findViewOrNull and MuzeiViewFinder.
 */
public class MuzeiSettingsActivity extends AppCompatActivity {
    /**
     * Preference keys shared by reading in onCreate and writing in saveChanges; changing one
     * orphans the stored value.
     */
    static final String KEY_ENABLED = "muzei_enabled";
    static final String KEY_COLLECTIONS = "muzei_collections";

    /**
     * TaskInvoker 17's result is used as the Preferences holding both prefs and editor.
     */
    public final Lazy preferences = LazyKt.lazy(() -> new TaskInvoker(this, 17).invoke());
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(ContextProvider.class));
    /**
     * These two may hold null, which saveChanges checks for the switch.
     */
    public final Lazy enabledSwitch = LazyKt.lazy(() -> findViewOrNull(R.id.muzei_enabled_switch));
    public final Lazy selectedTextView = LazyKt.lazy(() -> findViewOrNull(R.id.muzei_collections_text));
    /**
     * MuzeiViewFinder kinds 0, 1 and 2 give the root, the app icon and the app bar.
     */
    public final Lazy root = LazyKt.lazy(new MuzeiViewFinder(this, 0));
    public final Lazy appIcon = LazyKt.lazy(new MuzeiViewFinder(this, 1));
    public final Lazy appBar = LazyKt.lazy(new MuzeiViewFinder(this, 2));
    // The selected collections' display names, joined with ", ".
    public String selectedCollections = "";
    // The dialog this screen shows, or null.
    public AppCompatDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before any of the lazy views are read below.
        setContentView(R.layout.activity_muzei_settings);
        ((ImageView) appIcon.getValue()).setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        Preferences prefs = (Preferences) preferences.getValue();
        ((SwitchCompat) enabledSwitch.getValue()).setChecked(prefs.prefs.getBoolean(KEY_ENABLED, false));
        // An absent key reads as empty; empty or blank text (say "  ") shows the
        // muzei_all_collections string instead.
        selectedCollections = prefs.prefs.getString(KEY_COLLECTIONS, "");
        ((TextView) selectedTextView.getValue()).setText(AppEvent.isNotBlank(selectedCollections)
                ? selectedCollections : getString(R.string.muzei_all_collections));
        // MuzeiSettingsClickListener kind 0 handles the row, kind 1 the collections text.
        findViewById(R.id.muzei_enabled_row).setOnClickListener(new MuzeiSettingsClickListener(this, 0));
        findViewById(R.id.muzei_collections_text).setOnClickListener(new MuzeiSettingsClickListener(this, 1));
        // The store is loaded off the UI thread; this screen sets no listener on it.
        new Thread(((ContextProvider) viewModel.getValue())::load).start();
    }

    /**
     * Returns findViewById's null for a missing id, and also turns any exception from the lookup
     * into null.
     */
    private View findViewOrNull(int id) {
        try {
            return findViewById(id);
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores the switch state and the selected collections. */
    public void saveChanges() {
        Preferences prefs = (Preferences) preferences.getValue();
        SwitchCompat enabled = (SwitchCompat) enabledSwitch.getValue();
        // Without the switch, the stored enabled flag is left as it was.
        if (enabled != null) {
            prefs.editor.putBoolean(KEY_ENABLED, enabled.isChecked());
        }
        // Both puts share prefs.editor, so this one apply writes them together, asynchronously.
        prefs.editor.putString(KEY_COLLECTIONS, selectedCollections).apply();
    }
}
