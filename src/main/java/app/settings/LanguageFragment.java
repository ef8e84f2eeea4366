package app.settings;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import androidx.appcompat.app.AlertDialog;

import app.dispatch.TaskInvoker;
import app.frames.bridge.ListenerAdapter;
import app.languages.LanguageItem;
import app.store.ItemsRepository;
import app.wallpaper.actions.ActionDispatcher;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;

import skr.susanta.frames.R;

import t3.DialogHostActivity;

/**
 * Settings screen for the app's language, theme and its stored data: choosing a language applies
 * it to the app; clearing deletes the app's data and cache (ActionDispatcher's default kind) and shows
 * the size left.
 */
public class LanguageFragment extends PreferenceFragmentCompat {
    // The languages the app offers, read by the activity's ItemsRepository.
    public final Lazy itemsRepository = LazyKt.lazy(() -> new ViewModelProvider(requireActivity()).get(ItemsRepository.class));

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
        final Preference language = new Preference(requireContext());
        language.setTitle(R.string.actions_pref_language);
        language.setOnPreferenceClickListener(new ListenerAdapter((Function0) () ->
                new ActionDispatcher(6, this, AppCompatDelegate.getApplicationLocales().get(0)).invoke(), 9));
        screen.addPreference(language);
        final Preference clearData = new Preference(requireContext());
        clearData.setTitle(R.string.actions_pref_clear_data);
        clearData.setOnPreferenceClickListener(new ListenerAdapter((Function0) () -> new ActionDispatcher(7, this, clearData).invoke(), 9));
        screen.addPreference(clearData);
        if (getActivity() instanceof DialogHostActivity) {
            final Preference colors = new Preference(requireContext());
            colors.setTitle(R.string.settings_colors_title);
            colors.setOnPreferenceClickListener(new ListenerAdapter((Function0) () -> {
                Object dialog = new TaskInvoker(requireActivity(), 20).invoke();
                if (dialog != null) {
                    ((AlertDialog) dialog).show();
                }
                return Unit.INSTANCE;
            }, 9));
            screen.addPreference(colors);
        }
        // The app's theme, as ContextUtils.applyTheme reads it: 0 light, 1 dark, 2 the system's.
        final ListPreference theme = new ListPreference(requireContext());
        theme.setKey("current_theme");
        theme.setTitle(R.string.settings_theme_title);
        theme.setDialogTitle(R.string.settings_theme_title);
        theme.setEntries(new CharSequence[] {getString(R.string.settings_theme_light), getString(R.string.settings_theme_dark), getString(R.string.settings_theme_system)});
        theme.setEntryValues(new CharSequence[] {"0", "1", "2"});
        screen.addPreference(theme);
        setPreferenceScreen(screen);
    }

    /** Shows the languages with the current one checked; choosing one applies it to the app. */
    public void showLanguages(final LanguageState state) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.actions_pref_language)
                .setSingleChoiceItems(state.entries.toArray(new CharSequence[0]), state.selectedIndex, (dialog, which) -> {
                    dialog.dismiss();
                    // The first entry is the system default; entry n is language n - 1.
                    AppCompatDelegate.setApplicationLocales(which == 0 ? LocaleListCompat.getEmptyLocaleList()
                            : LocaleListCompat.forLanguageTags(((LanguageItem) state.languages.get(which - 1)).tag));
                })
                .show();
    }
}
