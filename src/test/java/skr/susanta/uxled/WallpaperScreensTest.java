package skr.susanta.uxled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;

import app.fragments.DetailsFragment;
import app.requests.coroutines.SuspendBlock;
import app.store.ContextProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import selectors.BottomSheetListSelector;
import selectors.BottomSheetSelector;

import skr.susanta.frames.data.db.FramesDatabase;
import skr.susanta.frames.data.models.Collection;
import skr.susanta.frames.data.models.Wallpaper;
import skr.susanta.frames.ui.activities.CollectionActivity;
import skr.susanta.frames.ui.activities.FramesActivity;
import skr.susanta.frames.ui.activities.ViewerActivity;
import skr.susanta.frames.ui.widgets.FramesBottomNavigationView;
import skr.susanta.kuper.ui.activities.KuperViewerActivity;

/** The wallpaper screens (issue 8): list, collections, viewer. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {
    private static final Wallpaper FIRST = wallpaper("Dawn", "http://localhost/dawn.png", "Nature");
    private static final Wallpaper SECOND = wallpaper("Dusk", "http://localhost/dusk.png", "Nature,City");
    private Application app;
    private ContextProvider store;

    static Wallpaper wallpaper(String name, String url, String collections) {
        return new Wallpaper(name, url, "Ann", null, collections, "1x1", null, true, 1L);
    }

    /** Waits for condition, running the main looper meanwhile. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs block off the main thread (the database refuses the main thread) and waits for it. */
    static void offMain(Runnable block) throws InterruptedException {
        Thread thread = new Thread(block);
        thread.start();
        thread.join();
    }

    /** Stores the wallpapers as the app does: SuspendBlock 8 with the list. */
    static void storeWallpapers(ContextProvider store, List wallpapers) throws InterruptedException {
        offMain(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendBlock(store, wallpapers, 8));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Forgets the previous test's WorkManager (its statics outlive the test's application). */
    static void resetWorkManager() throws ReflectiveOperationException {
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    static void initWorkManager(Context context) throws ReflectiveOperationException {
        resetWorkManager();
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
    }

    @Before
    public void setUp() throws Exception {
        FramesDatabase.instance = null;
        app = RuntimeEnvironment.getApplication();
        store = new ContextProvider(app);
        storeWallpapers(store, Arrays.asList(FIRST, SECOND));
        initWorkManager(app);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        resetWorkManager();
        FramesDatabase.instance = null;
    }

    private boolean favoriteStored(String url) throws InterruptedException {
        boolean[] stored = new boolean[1];
        offMain(() -> stored[0] = store.isFavorite(url));
        return stored[0];
    }

    private static BottomSheetSelector shownSelector(FramesActivity activity) {
        return (BottomSheetSelector) activity.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
    }

    private static RecyclerView.ViewHolder cell(BottomSheetSelector selector, int position) {
        RecyclerView list = (RecyclerView) selector.getView();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void wallpapersScreenListsStoredWallpapersAndTapOpensViewer() throws InterruptedException {
        FramesActivity activity = Robolectric.buildActivity(FramesActivity.class).setup().get();
        await(() -> shownSelector(activity).adapter.getItemCount() == 2);
        RecyclerView.ViewHolder cell = cell(shownSelector(activity), 0);
        assertEquals("Dawn", ((TextView) cell.itemView.findViewById(R.id.wallpaper_name)).getText().toString());

        cell.itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(FIRST.getUrl(), started.getStringExtra(ViewerActivity.EXTRA_URL));
    }

    @Test
    public void favoriteCheckboxStoresItsCheckedState() throws InterruptedException {
        FramesActivity activity = Robolectric.buildActivity(FramesActivity.class).setup().get();
        await(() -> shownSelector(activity).adapter.getItemCount() == 2);

        cell(shownSelector(activity), 0).itemView.findViewById(R.id.fav_button).performClick();

        await(() -> {
            List favorites = (List) ((androidx.lifecycle.G_2) activity.getViewModel().liveItems.getValue()).d();
            return favorites != null && favorites.size() == 1;
        });
        assertTrue(favoriteStored(FIRST.getUrl()));
        assertFalse(favoriteStored(SECOND.getUrl()));
    }

    @Test
    public void navigationSwitchesSectionsAndBackReturnsHomeFirst() throws InterruptedException {
        FramesActivity activity = Robolectric.buildActivity(FramesActivity.class).setup().get();
        await(() -> activity.getViewModel().getCollections().size() == 2);
        FramesBottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);

        navigation.setSelectedItemId(R.id.section_collections);
        BottomSheetListSelector collections = (BottomSheetListSelector) activity.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
        assertEquals(Arrays.asList("Nature", "City"), Arrays.asList(((Collection) collections.items.get(0)).getDisplayName(),
                ((Collection) collections.items.get(1)).getDisplayName()));
        navigation.setSelectedItemId(R.id.section_favorites);
        assertTrue(shownSelector(activity).alternateMode);

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.section_wallpapers, activity.currentTab);
        assertFalse(shownSelector(activity).alternateMode);
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectionScreenShowsItsWallpapers() throws InterruptedException {
        Intent intent = new Intent(app, CollectionActivity.class).putExtra(CollectionActivity.EXTRA_NAME, "City");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        BottomSheetSelector selector = (BottomSheetSelector) activity.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
        await(() -> selector.adapter.getItemCount() == 1);
        assertEquals(SECOND, selector.adapter.items.get(0));
        assertEquals("City", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    private static <T extends ViewerActivity> T viewer(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> activity.wallpaper != null);
        return activity;
    }

    private Intent viewerIntent(Class type, Wallpaper wallpaper) {
        return new Intent(app, type).putExtra(ViewerActivity.EXTRA_URL, wallpaper.getUrl());
    }

    private static void select(ViewerActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewerShowsWallpaperWithInsetsAndOpensDetails() throws InterruptedException {
        ViewerActivity activity = viewer(ViewerActivity.class, viewerIntent(ViewerActivity.class, FIRST));
        assertEquals("Dawn", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        AppBarLayout appBar = activity.findViewById(R.id.app_bar);
        ViewCompat.dispatchApplyWindowInsets(appBar, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(7, 40, 9, 0)).build());
        assertEquals(40, appBar.getPaddingTop());
        assertEquals(0, appBar.getPaddingLeft());

        select(activity, R.id.viewer_details);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("DETAILS_FRAG") instanceof DetailsFragment);
    }

    private static List<WorkInfo> allWork(Context context) throws Exception {
        return WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values())).get();
    }

    @Test
    public void viewerDownloadsWhenOnlineAndShowsSnackbarWhenOffline() throws Exception {
        ViewerActivity activity = viewer(ViewerActivity.class, viewerIntent(ViewerActivity.class, FIRST));
        select(activity, R.id.viewer_download);
        await(() -> shadowOf((android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount() == 1);

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        select(activity, R.id.viewer_download);
        assertNotNull(activity.snackbar);
        assertEquals(1, allWork(app).size());
    }

    @Test
    public void downloadedFileOpensInAViewerOrToastsWhenNoneCan() throws Exception {
        ViewerActivity activity = viewer(ViewerActivity.class, viewerIntent(ViewerActivity.class, FIRST));
        select(activity, R.id.viewer_download);
        await(() -> activity.snackbar != null);
        android.view.View open = activity.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);

        open.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("/dawn.png"));

        shadowOf(app).checkActivities(true);
        open.performClick();
        assertEquals(app.getString(R.string.error_title), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWaitsWhileLicenseCheckIsOnAndInstallIsNew() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 75 * 60000L + 30000L;
        ViewerActivity activity = viewer(ViewerActivity.class,
                viewerIntent(ViewerActivity.class, FIRST).putExtra("license_check_enabled", true));

        select(activity, R.id.viewer_download);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("01:45"));
        assertTrue(allWork(app).isEmpty());
    }

    @Test
    public void viewerApplyOpensOptionsAndFavoriteToggles() throws InterruptedException {
        ViewerActivity activity = viewer(ViewerActivity.class, viewerIntent(ViewerActivity.class, FIRST));
        select(activity, R.id.viewer_apply);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("set_wallpaper_options_dialog"));

        select(activity, R.id.viewer_favorite);
        assertTrue(activity.isFavorite);
        await(() -> {
            try {
                return favoriteStored(FIRST.getUrl());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        select(activity, R.id.viewer_favorite);
        assertFalse(activity.isFavorite);
    }

    @Test
    public void kuperViewerHasNoFavorites() throws InterruptedException {
        KuperViewerActivity activity = viewer(KuperViewerActivity.class, viewerIntent(KuperViewerActivity.class, FIRST));
        select(activity, R.id.viewer_favorite);
        assertFalse(activity.isFavorite);
    }

    @Test
    public void viewerMovesToNextAndPreviousWallpaper() throws InterruptedException {
        ViewerActivity activity = viewer(ViewerActivity.class, viewerIntent(ViewerActivity.class, FIRST));
        activity.showNeighbour(true);
        await(() -> SECOND.equals(activity.wallpaper));
        activity.showNeighbour(true);
        activity.showNeighbour(false);
        await(() -> FIRST.equals(activity.wallpaper));
    }
}
