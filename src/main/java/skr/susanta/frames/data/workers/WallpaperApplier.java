// The worker that applies one wallpaper (inputs "download_url" and "apply_option_key"): the work
// itself is app.store.PurchaseWallpaperTask.applyWallpaper, which downloads through downloadFile
// and sets the image through applyWallpaper.
package skr.susanta.frames.data.workers;

import android.app.WallpaperManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import app.icon.IconDownloadTask;
import app.store.PurchaseWallpaperTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WallpaperApplier extends CoroutineWorker {

    public WallpaperApplier(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /** Copies the asset ("file:///android_asset/...") or the URL's content into file. */
    public void downloadFile(String url, File file) {
        new IconDownloadTask(file, url, this, null).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Sets the image at path as the wallpaper: option 0 the home screen, 1 the lock screen, 2
     * both. Any other option, or an image that cannot be read or set, gives false.
     */
    public boolean applyWallpaper(String path, int option) {
        int which;
        if (option == 0) {
            which = WallpaperManager.FLAG_SYSTEM;
        } else if (option == 1) {
            which = WallpaperManager.FLAG_LOCK;
        } else if (option == 2) {
            which = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        } else {
            return false;
        }
        try (InputStream in = new FileInputStream(path)) {
            WallpaperManager.getInstance(getApplicationContext()).setStream(in, null, true, which);
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Object doWork(@NonNull Continuation continuation) {
        return new PurchaseWallpaperTask().applyWallpaper(this, continuation);
    }
}
