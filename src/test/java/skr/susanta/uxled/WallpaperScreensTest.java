/*
 * Robolectric tests for the wallpaper list, the collections and favorites sections, a single
 * collection screen, and the wallpaper viewer with its Kuper variant. setUp resets the database
 * singleton and stores the wallpapers FIRST and SECOND off the main thread. It also gives
 * WorkManager single-thread executors and moves the app's install date back more than three hours,
 * so downloads are not held back. Tests open a screen, wait through await until its asynchronous
 * data arrives, lay it out with height so that view holders exist, and then act on views. Work
 * requests and favorites are checked through WorkManager queries and through the ContextProvider
 * store, with database calls made on a separate thread.
 */
package skr.susanta.uxled;

import kotlin.Pair;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;

import app.fragments.DetailsFragment;
import app.requests.coroutines.SuspendBlock;
import app.store.ContextProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selectors.BottomSheetListSelector;
import selectors.BottomSheetSelector;

import skr.susanta.frames.data.db.FramesDatabase;
import skr.susanta.frames.data.models.Collection;
import skr.susanta.frames.data.models.Wallpaper;
import skr.susanta.frames.ui.activities.CollectionActivity;
import skr.susanta.frames.ui.activities.FramesActivity;
import skr.susanta.frames.ui.activities.ViewerActivity;
import skr.susanta.kuper.ui.activities.KuperViewerActivity;

import u3.WallpaperDetailsAdapter;

/** The wallpaper screens. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {
    /**
     * FIRST belongs to Nature and SECOND to both Nature and City, with collection names separated
     * by a comma.
     */
    static final Wallpaper FIRST = wallpaper("Dawn", "http://localhost/dawn.png", "Nature");
    static final Wallpaper SECOND = wallpaper("Dusk", "http://localhost/dusk.png", "Nature,City");
    private Application app;
    private ContextProvider store;

    static Wallpaper wallpaper(String name, String url, String collections) {
        // Only the name, url and collections vary between test wallpapers; every other field takes
        // the same fixed value.
        return new Wallpaper(name, url, "Ann", null, collections, "1x1", null, true, 1L);
    }

    /** Waits for condition, running the main looper meanwhile. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any idling, so a condition that already holds returns at
        // once. Otherwise the test fails with "timed out" after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the call off the main thread (the database refuses the main thread). */
    static <T> T offMain(Callable<T> call) throws Exception {
        // The worker thread writes into a one-element array. A thrown Exception is stored there in
        // place of the result, so it is returned instead of being thrown.
        Object[] result = new Object[1];
        Thread thread = new Thread(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                result[0] = e;
            }
        });
        thread.start();
        // join makes the call synchronous, so the result is set by the time it is read.
        thread.join();
        return (T) result[0];
    }

    /** Stores the wallpapers as the app does: SuspendBlock 8 with the list. */
    static void storeWallpapers(ContextProvider store, List wallpapers) throws Exception {
        // runBlocking runs the suspend block to completion on the worker thread, so the wallpapers
        // are stored before this returns.
        offMain(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendBlock(store, wallpapers, 8)));
    }

    /** A WorkManager of this test's application (its statics outlive a test). */
    static void initWorkManager(Context context) throws Exception {
        // Clears both static instances so that a new initialize call is accepted in the next test.
        // WorkManager refuses to initialize twice.
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // tearDown passes null, which only clears the statics and initializes nothing.
        if (context != null) {
            WorkManager.initialize(context, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                    .setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        }
    }

    /** Lays the screen out in a 1080x1920 window; gives the height of its view id. */
    static int height(Activity activity, int id) {
        // Measures and lays out the whole window at exactly 1080x1920 pixels, then reports the
        // laid-out height of the view.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity.findViewById(id).getHeight();
    }

    @Before
    public void setUp() throws Exception {
        FramesDatabase.instance = null;
        app = RuntimeEnvironment.getApplication();
        store = new ContextProvider(app);
        storeWallpapers(store, Arrays.asList(FIRST, SECOND));
        initWorkManager(app);
        // Three hours and one minute ago, just past the three-hour wait, so downloads start right
        // away unless a test moves the date again.
        installedAgo(3 * 3600000L + 60000L);
    }

    /** Moves the app's install time back by millis: the viewer's download waits three hours from it. */
    private void installedAgo(long millis) {
        // Changes the shadow's own package record, which the app reads when it looks up its
        // install time.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis() - millis;
    }

    @After
    public void tearDown() throws Exception {
        initWorkManager(null);
        FramesDatabase.instance = null;
    }

    /**
     * The fragment in the container is cast to BottomSheetSelector, which holds only while the
     * wallpapers or favorites section is shown.
     */
    private static BottomSheetSelector shown(FramesActivity activity) {
        return (BottomSheetSelector) activity.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
    }

    /**
     * Waits until both stored wallpapers are in the adapter, then lays the screen out so that the
     * cells exist.
     */
    private static FramesActivity frames() throws Exception {
        FramesActivity activity = Robolectric.setupActivity(FramesActivity.class);
        await(() -> shown(activity).adapter.getItemCount() == 2);
        height(activity, R.id.fragments_container);
        return activity;
    }

    private static View firstCell(FramesActivity activity) {
        // Returns a view holder only after layout; before frames() has laid the list out there is
        // no holder.
        return ((RecyclerView) shown(activity).getView()).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void wallpapersScreenListsStoredWallpapersAndTapOpensViewer() throws Exception {
        FramesActivity activity = frames();
        assertTrue(firstCell(activity).getHeight() > 0);
        assertEquals("Dawn", ((TextView) firstCell(activity).findViewById(R.id.wallpaper_name)).getText().toString());

        firstCell(activity).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), started.getComponent().getClassName());
        // The viewer is given the tapped wallpaper's url and has the license check turned on.
        assertEquals(FIRST.getUrl(), started.getStringExtra(ViewerActivity.EXTRA_URL));
        assertTrue(started.getBooleanExtra("license_check_enabled", false));
    }

    @Test
    public void favoriteCheckboxStoresItsCheckedState() throws Exception {
        FramesActivity activity = frames();
        firstCell(activity).findViewById(R.id.fav_button).performClick();

        // The nested LiveData list is the favorites: one entry means the click has been saved.
        await(() -> ((List) ((MutableLiveData) activity.getViewModel().liveItems.getValue()).getValue()).size() == 1);
        // isFavorite queries the database, so it runs through offMain.
        assertTrue(offMain(() -> store.isFavorite(FIRST.getUrl())));
        assertFalse(offMain(() -> store.isFavorite(SECOND.getUrl())));
    }

    @Test
    public void navigationSwitchesSectionsAndBackReturnsHomeFirst() throws Exception {
        FramesActivity activity = frames();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);

        navigation.setSelectedItemId(R.id.section_collections);
        // The collections list is built from the wallpapers' collection names; the entry at index
        // 1 is City.
        List collections = ((BottomSheetListSelector) activity.getSupportFragmentManager().findFragmentById(R.id.fragments_container)).items;
        assertEquals("City", ((Collection) collections.get(1)).getDisplayName());
        navigation.setSelectedItemId(R.id.section_favorites);
        // The favorites section reuses the wallpapers fragment in alternate mode.
        assertTrue(shown(activity).alternateMode);

        // The first back press returns to the wallpapers section without finishing the activity;
        // only a back press from that section finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(shown(activity).alternateMode);
        assertEquals(R.id.section_wallpapers, navigation.getSelectedItemId());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectionScreenShowsItsWallpapers() throws Exception {
        Intent intent = new Intent(app, CollectionActivity.class).putExtra(CollectionActivity.EXTRA_NAME, "City");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        BottomSheetSelector selector = (BottomSheetSelector) activity.selector.getValue();
        // Only SECOND belongs to City, so the screen lists exactly one wallpaper.
        await(() -> selector.adapter.getItemCount() == 1);
        assertEquals(SECOND, selector.adapter.items.get(0));
        assertTrue(height(activity, R.id.fragments_container) > 0);
        assertEquals("City", activity.getSupportActionBar().getTitle());
    }

    private <T extends ViewerActivity> T viewer(Class<T> type, Intent extras) throws Exception {
        // opened as the wallpaper screens open it, with the download wait on
        Intent intent = new Intent(app, type).putExtra(ViewerActivity.EXTRA_URL, FIRST.getUrl()).putExtra("license_check_enabled", true).putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The viewer loads its wallpaper asynchronously, and tests act only after it is set.
        await(() -> activity.wallpaper != null);
        return activity;
    }

    private static void select(ViewerActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        // Idling runs the work the chosen item posts to the main looper before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<WorkInfo> allWork() throws Exception {
        // Queries every state so that finished work is counted as well.
        return WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values())).get();
    }

    @Test
    public void viewerShowsWallpaperWithInsetsAndOpensDetails() throws Exception {
        ViewerActivity activity = viewer(ViewerActivity.class, new Intent());
        assertEquals("Dawn", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(height(activity, R.id.bottom_navigation) > 0);
        View appBar = activity.findViewById(R.id.app_bar);
        // Insets of left 7, top 40 and right 9 give the app bar a top padding of 40 and a left
        // padding of 0, so only the top inset is used.
        ViewCompat.dispatchApplyWindowInsets(appBar, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(7, 40, 9, 0)).build());
        assertEquals(40, appBar.getPaddingTop());
        assertEquals(0, appBar.getPaddingLeft());

        select(activity, R.id.viewer_details);
        DetailsFragment sheet = (DetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("DETAILS_FRAG");
        WallpaperDetailsAdapter rows = (WallpaperDetailsAdapter) ((RecyclerView) sheet.getView()).getAdapter();
        assertEquals(FIRST, rows.wallpaper);
        // The first details row pairs the name label with "Dawn", and there are four rows in all.
        assertEquals(new Pair(R.string.details_name, "Dawn"), rows.items.get(0));
        assertEquals(4, rows.getItemCount());
    }

    @Test
    public void viewerShowsNoNetworkSnackbarWhenOffline() throws Exception {
        ViewerActivity activity = viewer(ViewerActivity.class, new Intent());
        // With no active network, the download shows a snackbar and enqueues no work.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        select(activity, R.id.viewer_download);
        assertNotNull(activity.snackbar);
        assertTrue(allWork().isEmpty());
    }

    @Test
    public void onlineDownloadIsRequestedAndItsFileOpensInAViewerOrToastsWhenNoneCan() throws Exception {
        ViewerActivity activity = viewer(ViewerActivity.class, new Intent());
        select(activity, R.id.viewer_download);
        await(() -> activity.snackbar != null);
        // The download goes through the system DownloadManager, which records exactly one request.
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        View open = activity.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);

        // The snackbar action opens the downloaded file with ACTION_VIEW; its path ends with the
        // wallpaper's file name.
        open.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("/dawn.png"));

        // With checkActivities on, Robolectric throws when no activity can handle the intent, and
        // the app answers with a notice toast.
        shadowOf(app).checkActivities(true);
        open.performClick();
        assertEquals(app.getString(R.string.notice_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWaitsThreeHoursFromInstallWhileLicenseCheckIsOnOnEveryScreen() throws Exception {
        // Installed 74.5 minutes ago, the three-hour wait has 105.5 minutes left, which the dialog
        // shows as 01:45.
        installedAgo(75 * 60000L - 30000L);
        ViewerActivity activity = null;
        // Repeats the check with the default qualifiers and with w411dp, so that both layouts
        // enforce the wait.
        for (String screen : new String[] {"", "w411dp"}) {
            RuntimeEnvironment.setQualifiers(screen);
            activity = viewer(ViewerActivity.class, new Intent());
            select(activity, R.id.viewer_download);

            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("01:45"));
            assertTrue(allWork().isEmpty());
        }
        // Once the install date is moved back past three hours, the same activity starts exactly
        // one work request that runs to completion.
        installedAgo(3 * 3600000L + 60000L);
        select(activity, R.id.viewer_download);
        await(() -> allWork().size() == 1 && allWork().get(0).getState().isFinished());
    }

    @Test
    public void viewerApplyOpensOptionsAndFavoriteTogglesExceptInKuper() throws Exception {
        ViewerActivity activity = viewer(ViewerActivity.class, new Intent());
        select(activity, R.id.viewer_apply);
        // Apply opens the options dialog fragment under its tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("set_wallpaper_options_dialog"));

        select(activity, R.id.viewer_favorite);
        assertTrue(activity.isFavorite);
        // The store is written asynchronously, so the test waits for it. The second selection
        // turns the flag off again.
        await(() -> offMain(() -> store.isFavorite(FIRST.getUrl())));
        select(activity, R.id.viewer_favorite);
        assertFalse(activity.isFavorite);

        KuperViewerActivity kuper = viewer(KuperViewerActivity.class, new Intent());
        // In KuperViewerActivity, selecting favorite leaves the flag false.
        select(kuper, R.id.viewer_favorite);
        assertFalse(kuper.isFavorite);
    }

    @Test
    public void choosingAnApplyOptionStartsTheWorkAndClosesTheChooser() throws Exception {
        ViewerActivity activity = viewer(ViewerActivity.class, new Intent());
        select(activity, R.id.viewer_apply);
        ((AlertDialog) activity.optionsDialog.getDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("set_wallpaper_options_dialog"));
        await(() -> allWork().size() == 1 && allWork().get(0).getState().isFinished());
    }

    @Test
    public void viewerMovesToNextAndPreviousWallpaper() throws Exception {
        ViewerActivity activity = viewer(ViewerActivity.class, new Intent());
        // Moves forward to SECOND and back to FIRST, the order in which the wallpapers were
        // stored.
        activity.showNeighbour(true);
        await(() -> SECOND.equals(activity.wallpaper));
        activity.showNeighbour(false);
        await(() -> FIRST.equals(activity.wallpaper));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cellsAndViewerLoadTheWallpaperImage() throws Exception {
        File file = new File(app.getCacheDir(), "noon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 600x900 PNG in the cache stands in for a real file, giving the cell a known image
            // width to compare against.
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The stored list is replaced with Noon first, so the first cell shows the file image.
        storeWallpapers(store, Arrays.asList(wallpaper("Noon", Uri.fromFile(file).toString(), "Nature"), SECOND));
        ImageView poster = firstCell(frames()).findViewById(R.id.wallpaper_image);
        await(() -> poster.getDrawable() instanceof BitmapDrawable);
        // decoded at the size the 1080x1920 screen shows it, or the image's where that is smaller
        assertEquals(Math.min(poster.getWidth(), 600), ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth());

        // The viewer opens on SECOND, and showNeighbour(false) steps back to Noon, whose image
        // must then load.
        ViewerActivity viewer = viewer(ViewerActivity.class, new Intent().putExtra(ViewerActivity.EXTRA_URL, SECOND.getUrl()));
        viewer.showNeighbour(false);
        ImageView image = viewer.findViewById(R.id.wallpaper_image);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void favoriteAddedInViewerShowsCheckedInTheListAfterBack() throws Exception {
        FramesActivity activity = frames();
        firstCell(activity).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The viewer is opened with the intent the tap produced, as the list screen would open it.
        ViewerActivity viewer = viewer(ViewerActivity.class, started);
        select(viewer, R.id.viewer_favorite);
        await(() -> offMain(() -> store.isFavorite(FIRST.getUrl())));
        viewer.finish();

        // Delivers the viewer's result code to the list. The list must then show the first cell's
        // favorite box checked.
        shadowOf(activity).receiveResult(started, shadowOf(viewer).getResultCode(), null);
        await(() -> height(activity, R.id.fragments_container) > 0 && ((CheckBox) firstCell(activity).findViewById(R.id.fav_button)).isChecked());
    }
}
