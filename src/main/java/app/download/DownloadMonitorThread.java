// Watches one DownloadManager download until it ends, then tells the downloader the file is ready
// (on success) or removes the partial file (on failure).
package app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import java.io.File;

import skr.susanta.frames.data.workers.WallpaperDownloader;

public final class DownloadMonitorThread extends Thread {
    /**
     * Delay between status queries, so the thread wakes about twice a second and a finished
     * download is noticed at most about half a second late.
     */
    private static final long POLL_MILLIS = 500L;

    public final Context context;
    public final DownloadManager downloadManager;
    public final long downloadId;
    public final String path;
    public final WallpaperDownloader downloader;

    public DownloadMonitorThread(Context context, DownloadManager downloadManager, long downloadId, String path,
                                 WallpaperDownloader downloader) {
        this.context = context;
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
        this.path = path;
        this.downloader = downloader;
    }

    @Override
    public void run() {
        // The interrupt flag is checked once per round; an interrupt that lands during the sleep
        // ends the thread through the InterruptedException branch instead.
        while (!isInterrupted()) {
            // -1 stays when the query finds no row; DownloadManager's own status codes are all
            // positive, so it cannot be mistaken for one.
            int status = -1;
            try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } catch (Exception e) {
                // A failed query ends the watch silently: the downloader is not told and the file
                // is left as it is.
                return;
            }
            // A download the manager no longer knows of was removed: nothing more will come.
            if (status == -1) {
                return;
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                downloader.onFileReady(path);
                return;
            }
            if (status == DownloadManager.STATUS_FAILED) {
                // The delete result is ignored, and the downloader gets no call on failure.
                new File(path).delete();
                return;
            }
            // Pending, running and paused statuses reach this point and are queried again after
            // the pause.
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
