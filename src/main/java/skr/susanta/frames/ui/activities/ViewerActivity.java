// The screen that shows one wallpaper, with its details, download, apply options and favorite
// toggle in a bottom navigation.
package skr.susanta.frames.ui.activities;

import kotlin.Unit;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.ui.style.SnackbarsKt;
import app.wallpaper.actions.ClickHandler;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.concurrent.Callable;

import app.core.ViewerListener;
import app.database.queries.DatabaseQueryTask;
import app.fragments.DetailsFragment;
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
import skr.susanta.frames.ui.widgets.PortraitImageView;

public class ViewerActivity extends ConfigurableActivity {
    // Static reads of the code touch this to have the class initialized; it carries no value.
    public static int stableFlags;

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
    public static final String EXTRA_URL = "wallpaper_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        AppBarLayout appBar = findViewById(R.id.app_bar);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(appBar, new ViewerListener(1, appBar, this));
        snackbarAnchor = R.id.bottom_navigation;
        // A tap on the right half shows the next wallpaper, on the left half the previous one.
        findViewById(R.id.wallpaper_image).setOnTouchListener((view, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                showNeighbour(event.getX() > view.getWidth() / 2f);
            }
            return true;
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        showFound(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendBlock(url, store())));
    }

    private ContextProvider store() {
        return (ContextProvider) viewModel.getValue();
    }

    /** Shows the wallpaper stored after (next) or before the shown one, if any. */
    public void showNeighbour(boolean next) {
        if (wallpaper == null) {
            return;
        }
        String url = wallpaper.getUrl();
        showFound(() -> DataConverter.perform(store().database().wallpaperDao().database, true, false, new DatabaseQueryTask(url, next ? 22 : 23)));
    }

    private void showFound(Callable query) {
        new Thread(() -> {
            try {
                Wallpaper found = (Wallpaper) query.call();
                if (found != null) {
                    boolean favorite = store().isFavorite(found.getUrl());
                    runOnUiThread(() -> {
                        wallpaper = found;
                        isFavorite = favorite;
                        ((DetailsFragment) detailsFragment.getValue()).setData(found);
                        ((Toolbar) findViewById(R.id.toolbar)).setTitle(found.getName());
                        ((PortraitImageView) findViewById(R.id.wallpaper_image)).load(found.getUrl());
                        ((BottomNavigationView) findViewById(R.id.bottom_navigation)).setOnNavigationItemSelectedListener(new ViewerListener(1, this, found));
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    // The screen that opened this one reloads the favorites when they were changed here.
    @Override
    public void finish() {
        setResult(favoritesChanged ? RESULT_OK : RESULT_CANCELED);
        super.finish();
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

    /** Tells the download is done, with an action that opens the file. */
    public void showDownloaded(File file) {
        Uri uri = Uri.fromFile(file);
        snackbar = SnackbarsKt.makeSnackbar(this, getString(R.string.viewer_downloaded), Snackbar.LENGTH_LONG, snackbarAnchor, bar -> {
            ((Snackbar) bar).setAction(R.string.viewer_open, new ClickHandler(this, uri, file, 4));
            return Unit.INSTANCE;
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
        new Thread(() -> store().setFavorite(wallpaper, favorite)).start();
    }

    private MutableLiveData favoritesLiveData() {
        return (MutableLiveData) ((ContextProvider) viewModel.getValue()).liveItems.getValue();
    }

    // A copy of the favorites, so the live data gets a new list.
    private List currentFavorites() {
        List current = (List) favoritesLiveData().getValue();
        return current == null ? new ArrayList() : new ArrayList(current);
    }
}
