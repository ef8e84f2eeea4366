/*
 * Robolectric tests for the settings screen and its LanguageFragment preferences, the Muzei
 * settings screen and the about screen. The tests click preference rows by index and then check
 * the dialogs that open, the default SharedPreferences that get written and the relaunch intents.
 * The indices are 0 for the language list, 1 for clearing data, 2 for colors and 3 for the theme.
 * Helpers open a SettingsActivity with a given intent, fetch a row from the fragment in
 * fragments_container, and read the list of the latest AlertDialog. Several steps post work to the
 * main looper, so tests call runDelayed or idle the looper before checking. The database singleton
 * and the global night mode are reset around each test so that no state crosses from one test to
 * the next.
 */
package skr.susanta.uxled;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;

import app.settings.LanguageFragment;
import app.store.ContextProvider;
import app.store.ItemsRepository;
import app.wallpaper.actions.ActionDispatcher;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.Preferences;

import skr.susanta.frames.data.db.FramesDatabase;
import skr.susanta.frames.ui.activities.AboutActivity;
import skr.susanta.frames.ui.activities.MuzeiSettingsActivity;
import skr.susanta.frames.ui.activities.SettingsActivity;

/** The settings, Muzei settings and about screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * The application of the current test, read fresh in setUp.
     */
    private Application app;
    /**
     * The default shared preferences, which the settings screens read and write.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The static database instance would otherwise keep the application of an earlier test.
        FramesDatabase.instance = null;
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void tearDown() {
        FramesDatabase.instance = null;
        // The night mode is a process-wide static that the theme test changes, so it is reset to
        // keep later tests from starting in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /**
     * setup() takes the activity through create, start and resume, so its fragment and preference
     * screen exist when the call returns.
     */
    private SettingsActivity settings(Intent intent) {
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * Runs the main-looper tasks that fall due within 10 ms, which covers work the screens post
     * with a short delay.
     */
    private static void runDelayed() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Rows are read from the fragment currently in fragments_container, so the index must match
     * the order of the preference screen.
     */
    private static Preference preference(SettingsActivity activity, int index) {
        LanguageFragment fragment = (LanguageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
        return fragment.getPreferenceScreen().getPreference(index);
    }

    @Test
    public void themeChangeAppliesThemeAndRelaunchesWithExtrasAndFade() throws Exception {
        // The "from" extra is added only to check that the relaunch carries over the original
        // intent's extras.
        SettingsActivity activity = settings(new Intent(app, SettingsActivity.class).putExtra("from", "test"));
        // Entry 1 is expected to store "1" under current_theme and to select MODE_NIGHT_YES.
        chooseTheme(activity, 1);

        assertEquals("1", prefs.getString("current_theme", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals("test", relaunch.getStringExtra("from"));
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(android.R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertTrue(activity.isFinishing());
        // A fresh activity is used for the second choice because the first one is already
        // finishing; entry 0 selects MODE_NIGHT_NO.
        chooseTheme(settings(new Intent(app, SettingsActivity.class)), 0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    /** Taps the theme row and chooses its entry index; no activity is recreated for it (AppCompat keeps earlier tests' ones). */
    private static void chooseTheme(SettingsActivity activity, int index) throws Exception {
        // Empties AppCompat's static set of active delegates by reflection before the click.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection) delegates.get(null)).clear();
        // Row 3 opens the theme dialog. The looper must run before the dialog is read and again
        // after the choice, so that the choice takes effect.
        preference(activity, 3).performClick();
        runDelayed();
        // The view is null and the id is 0; only the position picks the entry.
        latestList().performItemClick(null, index, 0);
        runDelayed();
    }

    @Test
    public void lookSettingRelaunchesButOtherKeysAndClearingDoNothing() {
        SettingsActivity activity = settings(new Intent(app, SettingsActivity.class));
        // Lays out the screen and checks that the fragment container really takes up space.
        assertTrue(WallpaperScreensTest.height(activity, R.id.fragments_container) > 0);
        // Both edits use commit, so the preference listener has already run by the time runDelayed
        // drains the looper. Neither an unrelated key nor clearing everything should start an
        // activity.
        prefs.edit().putBoolean("some_other_key", true).commit();
        prefs.edit().clear().commit();
        runDelayed();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only the uses_amoled_theme key among these edits leads to the screen relaunching itself.
        prefs.edit().putBoolean("uses_amoled_theme", true).commit();
        runDelayed();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearDataKeepsLibFoldersAndShowsSizeLeft() throws Exception {
        SettingsActivity activity = settings(new Intent(app, SettingsActivity.class));
        // The app's data folder is the parent of its cache folder. Each folder below is created
        // there to check what clearing removes.
        File data = new File(app.getCacheDir().getParent());
        File lib = new File(data, "lib-native");
        assertTrue(lib.mkdirs());
        assertTrue(new File(data, "files").mkdirs());
        File junk = new File(app.getCacheDir(), "junk");
        assertTrue(junk.createNewFile());

        // Clicking row 1 clears the data at once, with no dialog. The lib-native folder survives,
        // while the files folder and the cache file are deleted.
        Preference clear = preference(activity, 1);
        clear.performClick();

        assertTrue(lib.exists());
        assertFalse(new File(data, "files").exists());
        assertFalse(junk.exists());
        // The summary is rebuilt from the cache size measured after clearing.
        assertEquals(activity.getString(R.string.settings_data_summary, util.ContextUtils.getCacheSize(activity)), clear.getSummary().toString());
    }

    private static ListView languages(SettingsActivity activity) throws Exception {
        // itemsData holds a nested LiveData, and the language list is ready only once the inner
        // value is set, so the test waits for that before opening row 0.
        WallpaperScreensTest.await(() -> ((MutableLiveData) new ViewModelProvider(activity).get(ItemsRepository.class).itemsData.getValue()).getValue() != null);
        preference(activity, 0).performClick();
        return latestList();
    }

    private static ListView latestList() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void languageListStartsWithSystemEntryThenTheLanguages() throws Exception {
        SettingsActivity activity = settings(new Intent(app, SettingsActivity.class));
        ListAdapter entries = languages(activity).getAdapter();

        // Four entries: the system entry at 0 followed by three languages.
        assertEquals(4, entries.getCount());
        assertEquals(activity.getString(R.string.settings_system_language), entries.getItem(0).toString());
        // Compares the Spanish display name from its second character onward, so a difference only
        // in the capital first letter does not fail the test.
        assertEquals(new Locale("es").getDisplayName(new Locale("es")).substring(1), entries.getItem(2).toString().substring(1));
        // With no language chosen, the system entry at row 0 is the one checked.
        assertEquals(0, latestList().getCheckedItemPosition());
    }

    @Test
    public void currentLanguageIsPreselectedByExactTag() throws Exception {
        SettingsActivity activity = settings(new Intent(app, SettingsActivity.class));
        languages(activity);
        LanguageFragment fragment = (LanguageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragments_container);

        // Dispatching with the de-DE tag checks row 3. Dispatching with en-US gives row 0, the
        // system entry.
        new ActionDispatcher(6, fragment, Locale.forLanguageTag("de-DE")).invoke();
        assertEquals(3, latestList().getCheckedItemPosition());
        new ActionDispatcher(6, fragment, Locale.forLanguageTag("en-US")).invoke();
        assertEquals(0, latestList().getCheckedItemPosition());
    }

    @Test
    public void colorsDialogListsTheColors() {
        SettingsActivity activity = settings(new Intent(app, SettingsActivity.class));
        // Row 2 opens a list dialog whose first three entries are the color names.
        preference(activity, 2).performClick();

        ListAdapter colors = latestList().getAdapter();
        assertEquals(Arrays.asList("Red", "Green", "Blue"), Arrays.asList(colors.getItem(0), colors.getItem(1), colors.getItem(2)));
    }

    @Test
    public void muzeiSwitchTogglesAndIsSaved() {
        MuzeiSettingsActivity activity = Robolectric.buildActivity(MuzeiSettingsActivity.class).setup().get();
        // Clicking the whole row toggles the switch and stores muzei_enabled. The collections text
        // must then be laid out with a height.
        activity.findViewById(R.id.muzei_enabled_row).performClick();

        assertTrue(((SwitchCompat) activity.findViewById(R.id.muzei_enabled_switch)).isChecked());
        assertTrue(prefs.getBoolean("muzei_enabled", false));
        assertTrue(WallpaperScreensTest.height(activity, R.id.muzei_collections_text) > 0);
    }

    @Test
    public void muzeiCollectionsShowMessageWhileNotReady() {
        // Without an active network, the collections picker is not ready and shows a message
        // instead of choices.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MuzeiSettingsActivity activity = Robolectric.buildActivity(MuzeiSettingsActivity.class).setup().get();
        activity.findViewById(R.id.muzei_collections_text).performClick();

        AlertDialog dialog = (AlertDialog) activity.dialog;
        assertEquals(activity.getString(R.string.muzei_not_ready), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void muzeiCollectionsPickerSavesTheCheckedNames() throws Exception {
        // Two wallpapers in collections A and B give the picker two collections. The saved value
        // "A, B" uses a comma and a space between names.
        WallpaperScreensTest.storeWallpapers(new ContextProvider(app), Arrays.asList(
                WallpaperScreensTest.wallpaper("One", "http://localhost/1.png", "A"),
                WallpaperScreensTest.wallpaper("Two", "http://localhost/2.png", "B")));
        prefs.edit().putString("muzei_collections", "A, B").commit();
        MuzeiSettingsActivity activity = Robolectric.buildActivity(MuzeiSettingsActivity.class).setup().get();
        // The picker is opened only once the view model's store reports both collections.
        WallpaperScreensTest.await(() -> ((ContextProvider) activity.viewModel.getValue()).getCollections().size() == 2);

        activity.findViewById(R.id.muzei_collections_text).performClick();
        AlertDialog dialog = (AlertDialog) activity.dialog;
        ListView choices = dialog.getListView();
        // The dialog marks the saved choices as it makes the rows.
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 1000);
        // Row 0 is Favorites and stays unchecked. Rows 1 and 2 are A and B, checked from the saved
        // value.
        assertEquals("Favorites", choices.getAdapter().getItem(0).toString());
        assertArrayEquals(new boolean[] {false, true, true},
                new boolean[] {choices.isItemChecked(0), choices.isItemChecked(1), choices.isItemChecked(2)});
        // Clicking row 1 unchecks A, so confirming saves only "B", shows it in the text and closes
        // the dialog.
        choices.performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("B", prefs.getString("muzei_collections", null));
        assertEquals("B", ((TextView) activity.findViewById(R.id.muzei_collections_text)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutFindsItsViewsAndMakesItsPreferences() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // The activity's LiveData fields hold its root view, its list and a Preferences object;
        // the first list item is the app name.
        assertSame(activity.findViewById(R.id.root), activity.root.getValue());
        ListView list = (ListView) activity.list.getValue();
        assertEquals(activity.getString(R.string.app_name), list.getAdapter().getItem(0));
        assertTrue(activity.preferences.getValue() instanceof Preferences);
        assertTrue(WallpaperScreensTest.height(activity, R.id.about_list) > 0);
    }
}
