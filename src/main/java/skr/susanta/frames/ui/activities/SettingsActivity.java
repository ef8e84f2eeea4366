// The settings screen; it restarts itself when a look setting changes.
package skr.susanta.frames.ui.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentTask;
import app.settings.LanguageFragment;
import app.store.ItemsRepository;

import callbacks.SettingsFactory;
import callbacks.ThemeChangeListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.GlobalScope;

import prefs.Preferences;

import skr.susanta.frames.R;

import t3.RelaunchableActivity;

/**
 * Shows LanguageFragment and watches the shared preferences with a theme listener for as long as
 * the screen lives, loading the offered languages on a background thread.
 */
public class SettingsActivity extends RelaunchableActivity {
    /**
     * SettingsFactory kinds 0 and 1 give the theme listener and the Preferences.
     */
    public final Lazy themeListener = LazyKt.lazy(new SettingsFactory(this, 0));
    public final Lazy preferences = LazyKt.lazy(new SettingsFactory(this, 1));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);
        ((Preferences) preferences.getValue()).prefs.registerOnSharedPreferenceChangeListener((ThemeChangeListener) themeListener.getValue());
        // On recreation the fragment manager restores the fragment, so it is only placed on a
        // fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragments_container, new LanguageFragment()).commitNow();
        }
        // The languages offered are read from the XML resource in the background (ContentTask 4).
        ItemsRepository languages = new ViewModelProvider(this).get(ItemsRepository.class);
        // The repository comes from ViewModelProvider, so the languages it receives outlive a
        // relaunch of this screen.
        new Thread(() -> new ContentTask(languages, null, 4).invoke(GlobalScope.INSTANCE, null)).start();
    }

    @Override
    protected void onDestroy() {
        ((Preferences) preferences.getValue()).prefs.unregisterOnSharedPreferenceChangeListener((ThemeChangeListener) themeListener.getValue());
        // The listener is removed before the activity is torn down.
        super.onDestroy();
    }
}
