// The screen that shows one wallpaper, with its details, download, apply options and favorite
// toggle in a bottom navigation.
package skr.susanta.frames.ui.activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.G_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.ui.style.SnackbarsKt;
import app.wallpaper.actions.ClickHandler;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import app.core.ViewerListener;
import app.database.queries.DatabaseQueryTask;
import app.fragments.WallpaperOptionsDialog;
import app.helpers.DataConverter;
import app.requests.coroutines.SuspendBlock;
import app.store.ContextProvider;

import callbacks.ViewerFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import screens.ConfigurableActivity;

import skr.susanta.frames.R;

import skr.susanta.frames.data.models.Wallpaper;
import skr.susanta.frames.data.workers.WallpaperDownloader;

public class ViewerActivity extends ConfigurableActivity {
    // Static reads of the code touch these to have the class initialized; they carry no value.
    public static int m0;
    public static int stableFlags;
    public static int initMarker;

    // The id of the view snackbars are anchored to.
    public int snackbarAnchor = -1;
    public final Lazy detailsFragment = LazyKt.lazy(new ViewerFactory(this, 1));
    private final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(ContextProvider.class));
    // The wallpaper shown.
    public Wallpaper wallpaper;
    // The license dialog and the apply options dialog this screen shows, or null.
    public AppCompatDialog licenseDialog;
    public WallpaperOptionsDialog optionsDialog;
    // Whether the favorites were changed here, and whether the shown wallpaper is a favorite.
    public boolean favoritesChanged;
    public boolean isFavorite;
    // The url of the wallpaper to show.
    public static final String EXTRA_URL = "wallpaper_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        AppBarLayout appBar = findViewById(R.id.app_bar);
        androidx.core.view.w_2.set(appBar, new ViewerListener(1, appBar, this));
        snackbarAnchor = R.id.bottom_navigation;
        // A fling to the left shows the next wallpaper, to the right the previous one.
        android.view.GestureDetector flings = new android.view.GestureDetector(this, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(android.view.MotionEvent event) {
                return true;
            }

            @Override
            public boolean onFling(android.view.MotionEvent start, android.view.MotionEvent end, float velocityX, float velocityY) {
                showNeighbour(velocityX < 0);
                return true;
            }
        });
        findViewById(R.id.wallpaper_image).setOnTouchListener((view, event) -> flings.onTouchEvent(event));
        String url = getIntent().getStringExtra(EXTRA_URL);
        ContextProvider store = (ContextProvider) viewModel.getValue();
        new Thread(() -> {
            Wallpaper found;
            try {
                found = (Wallpaper) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendBlock(url, store));
            } catch (InterruptedException e) {
                return;
            }
            boolean favorite = found != null && store.isFavorite(found.getUrl());
            runOnUiThread(() -> show(found, favorite));
        }).start();
    }

    /** Shows the wallpaper: its name and author, and the navigation items acting on it. */
    public void show(Wallpaper shown, boolean favorite) {
        wallpaper = shown;
        isFavorite = favorite;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(shown != null ? shown.getName() : null);
        toolbar.setSubtitle(shown != null ? shown.getAuthor() : null);
        ((BottomNavigationView) findViewById(R.id.bottom_navigation))
                .setOnNavigationItemSelectedListener(new ViewerListener(1, this, shown));
    }

    /** Shows the wallpaper stored after (next) or before the shown one; at either end nothing changes. */
    public void showNeighbour(boolean next) {
        if (wallpaper == null) {
            return;
        }
        ContextProvider store = (ContextProvider) viewModel.getValue();
        String url = wallpaper.getUrl();
        new Thread(() -> {
            Wallpaper found = (Wallpaper) DataConverter.perform(store.database().wallpaperDao().database, true, false,
                    new DatabaseQueryTask(url, next ? 22 : 23));
            if (found != null) {
                boolean favorite = store.isFavorite(found.getUrl());
                runOnUiThread(() -> show(found, favorite));
            }
        }).start();
    }

    @Override
    public int getSnackbarAnchorId() {
        return snackbarAnchor;
    }

    public final FragmentManager o() {
        return getSupportFragmentManager();
    }

    /** Downloads the shown wallpaper in the background. */
    public void startDownload() {
        if (wallpaper == null) {
            return;
        }
        Data input = new Data.Builder().putString("download_url", wallpaper.getUrl()).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WallpaperDownloader.class).setInputData(input).build();
        WorkManager.getInstance(this).enqueue(request);
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(request.getId()).observe(this, info -> {
            if (info != null && info.getState() == WorkInfo.State.SUCCEEDED) {
                showDownloaded(new File(info.getOutputData().getString("download_path")));
            }
        });
    }

    /** Tells the download is done, with an action that opens the file (ClickHandler's default kind). */
    public void showDownloaded(File file) {
        Uri found = fileutils.FileUrisKt.getUri(file, this);
        Uri uri = found != null ? found : Uri.fromFile(file);
        snackbar = SnackbarsKt.makeSnackbar(this, getString(R.string.viewer_downloaded), Snackbar.LENGTH_LONG, snackbarAnchor, bar -> {
            ((Snackbar) bar).setAction(R.string.viewer_open, new ClickHandler(this, uri, file, 4));
            return kotlin.Unit.INSTANCE;
        });
    }

    public void addToFavorites(Wallpaper wallpaper) {
        storeFavorite(wallpaper, true);
        List favorites = currentFavorites();
        if (!favorites.contains(wallpaper)) {
            favorites.add(wallpaper);
        }
        favoritesLiveData().setValue(favorites);
        isFavorite = true;
    }

    public void removeFromFavorites(Wallpaper wallpaper) {
        storeFavorite(wallpaper, false);
        List favorites = currentFavorites();
        favorites.remove(wallpaper);
        favoritesLiveData().setValue(favorites);
        isFavorite = false;
    }

    private void storeFavorite(Wallpaper wallpaper, boolean favorite) {
        ContextProvider store = (ContextProvider) viewModel.getValue();
        new Thread(() -> store.setFavorite(wallpaper, favorite)).start();
    }

    private G_2 favoritesLiveData() {
        return (G_2) ((ContextProvider) viewModel.getValue()).liveItems.getValue();
    }

    // A copy of the favorites, so the live data gets a new list.
    private List currentFavorites() {
        List current = (List) favoritesLiveData().d();
        return current == null ? new ArrayList() : new ArrayList(current);
    }
}
