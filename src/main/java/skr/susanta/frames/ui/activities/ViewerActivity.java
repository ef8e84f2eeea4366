// The screen that shows one wallpaper, with its details, download, apply options and favorite
// toggle in a bottom navigation.
package skr.susanta.frames.ui.activities;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.G_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.fragments.WallpaperOptionsDialog;
import app.store.ContextProvider;

import callbacks.ViewerFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import screens.ConfigurableActivity;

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
        WorkManager.getInstance(this).enqueue(
                new OneTimeWorkRequest.Builder(WallpaperDownloader.class).setInputData(input).build());
    }

    public void addToFavorites(Wallpaper wallpaper) {
        List favorites = currentFavorites();
        if (!favorites.contains(wallpaper)) {
            favorites.add(wallpaper);
        }
        favoritesLiveData().setValue(favorites);
        isFavorite = true;
    }

    public void removeFromFavorites(Wallpaper wallpaper) {
        List favorites = currentFavorites();
        favorites.remove(wallpaper);
        favoritesLiveData().setValue(favorites);
        isFavorite = false;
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
