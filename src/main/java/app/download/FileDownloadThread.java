// Copies a file bundled in the app's assets to the download destination, then tells the
// downloader the file is ready.
package app.download;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import skr.susanta.frames.data.workers.WallpaperDownloader;

public final class FileDownloadThread extends Thread {
    public final Context context;
    public final String assetPath;
    public final File destination;
    public final WallpaperDownloader downloader;

    public FileDownloadThread(Context context, String assetPath, File destination, WallpaperDownloader downloader) {
        this.context = context;
        this.assetPath = assetPath;
        this.destination = destination;
        this.downloader = downloader;
    }

    @Override
    public void run() {
        // Without a context the assets cannot be opened; the thread ends and the downloader is
        // never called.
        if (context == null) {
            return;
        }
        // Both streams close before onFileReady, so the copied bytes are flushed to the
        // destination by the time it is reported.
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the asset; each write uses exactly the count
            // read, so a last, partly filled buffer adds no stale bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e("FileDownloadThread", "Copy of " + assetPath + " failed", e);
            // The partial copy is removed so no half file remains; the downloader is not called on
            // failure.
            destination.delete();
            return;
        }
        downloader.onFileReady(destination.getAbsolutePath());
    }
}
