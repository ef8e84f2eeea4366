/*
 * Runs the wallpaper download and apply workers through WorkManager and checks their final state,
 * output data and side effects. Each test builds input data with the keys download_url and
 * apply_option_key, enqueues one request, polls until it has finished, and reads the WorkInfo
 * back. A local HTTP server on a free port answers every path with the same five bytes, so
 * downloaded files can be compared with served. Robolectric shadows of DownloadManager and
 * WallpaperManager show which downloads were queued and which wallpapers were set. setUp must run
 * first because it prepares WorkManager and starts the server that httpUrl reads its port from.
 */
package skr.susanta.uxled;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWallpaperManager;

import prefs.Preferences;

import skr.susanta.frames.data.workers.WallpaperApplier;
import skr.susanta.frames.data.workers.WallpaperDownloader;

/** The download and apply workers, run through WorkManager as the viewer starts them. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperWorkersTest {
    /**
     * The same file that downloadCopiesAssetUrl later reads straight from the app assets as
     * wallpapers/sample.png, to compare the copied bytes.
     */
    private static final String ASSET_URL = "file:///android_asset/wallpapers/sample.png";
    /**
     * The body for every HTTP path, and also the content of the file that
     * downloadReusesExistingFile writes in advance.
     */
    private final byte[] served = {1, 2, 3, 4, 5};
    private Application app;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WallpaperScreensTest.initWorkManager(app);
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default;
        // httpUrl reads the chosen port back from the server address.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The context "/" matches every path, so any file name in the URL gets the same five bytes
        // with a Content-Length of served.length.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, served.length);
            exchange.getResponseBody().write(served);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        WallpaperScreensTest.initWorkManager(null);
    }

    private String httpUrl(String name) {
        return "http://localhost:" + server.getAddress().getPort() + "/" + name;
    }

    /**
     * An option below zero leaves apply_option_key out entirely, which lets downloader tests pass
     * -1 and lets applyFailsWithoutUrlOrOption test a missing option.
     */
    private WorkInfo run(Class<? extends ListenableWorker> worker, String url, int option) throws Exception {
        Data.Builder input = new Data.Builder().putString("download_url", url);
        if (option >= 0) {
            input.putInt("apply_option_key", option);
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(input.build()).build();
        WorkManager manager = WorkManager.getInstance(app);
        // The get() only waits until the request is enqueued, not until it has run; await then
        // polls until the state is SUCCEEDED, FAILED or CANCELLED, and the WorkInfo is fetched
        // again afterwards to get the final output data.
        manager.enqueue(request).getResult().get();
        WallpaperScreensTest.await(() -> manager.getWorkInfoById(request.getId()).get().getState().isFinished());
        return manager.getWorkInfoById(request.getId()).get();
    }

    private DownloadManager downloads() {
        return (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void downloadOfBlankUrlFails() throws Exception {
        // A URL of only whitespace counts as blank here and makes the work fail.
        assertEquals(WorkInfo.State.FAILED, run(WallpaperDownloader.class, " ", -1).getState());
    }

    @Test
    public void downloadReusesExistingFile() throws Exception {
        // The file gets the same name as the last segment of the URL below, in the downloads
        // folder from Preferences, so the worker should return its path, set
        // download_file_existed, and queue no DownloadManager request.
        File existing = new File(new Preferences(app).getDownloadsDir(), "kept.png");
        existing.getParentFile().mkdirs();
        Files.write(existing.toPath(), served);

        Data out = run(WallpaperDownloader.class, httpUrl("kept.png"), -1).getOutputData();

        assertEquals(existing.getAbsolutePath(), out.getString("download_path"));
        assertTrue(out.getBoolean("download_file_existed", false));
        assertEquals(0, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void downloadCopiesAssetUrl() throws Exception {
        Data out = run(WallpaperDownloader.class, ASSET_URL, -1).getOutputData();

        assertTrue(out.getBoolean("download_is_local", false));
        assertFalse(out.getBoolean("download_file_existed", true));
        File copied = new File(out.getString("download_path"));
        // Waits for the copied file to have bytes instead of assuming that the copy is complete
        // when the work finishes.
        WallpaperScreensTest.await(() -> copied.length() > 0);
        assertArrayEquals(app.getAssets().open("wallpapers/sample.png").readAllBytes(), Files.readAllBytes(copied.toPath()));
    }

    @Test
    public void downloadOfHttpUrlIsADownloadManagerRequestHonouringWifiOnly() throws Exception {
        // commit writes the preference synchronously, so it is stored before the worker reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("should_download_on_wifi_only", true).commit();

        Data out = run(WallpaperDownloader.class, httpUrl("fresh.png"), -1).getOutputData();

        // download_task carries the DownloadManager id of the queued request; the default of -1
        // would match no request.
        DownloadManager.Request request = shadowOf(downloads()).getRequest(out.getLong("download_task", -1L));
        assertFalse(shadowOf(request).getAllowedOverRoaming());
        assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(request).getAllowedNetworkTypes());
        assertTrue(out.getString("download_path").endsWith(File.separator + "fresh.png"));
    }

    @Test
    public void applyFailsWithoutUrlOrOption() throws Exception {
        // The first run has an empty URL with a valid option, and the second has a URL but no
        // option key, since -1 leaves it out.
        assertEquals(WorkInfo.State.FAILED, run(WallpaperApplier.class, "", 0).getState());
        assertEquals(WorkInfo.State.FAILED, run(WallpaperApplier.class, httpUrl("a.png"), -1).getState());
    }

    @Test
    public void applyOptionThreeFetchesOverHttpAndHandsBackThePath() throws Exception {
        // With option 3 the applier downloads the file itself and returns its path; the file must
        // hold exactly the five served bytes.
        WorkInfo info = run(WallpaperApplier.class, httpUrl("wall.png"), 3);

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertArrayEquals(served, Files.readAllBytes(new File(info.getOutputData().getString("download_path")).toPath()));
    }

    @Test
    public void applySetsTheWallpaperThroughTheWallpaperManager() throws Exception {
        // Option 2 is expected to set both the system and the lock wallpaper, so bitmaps for both
        // flags are checked.
        assertEquals(WorkInfo.State.SUCCEEDED, run(WallpaperApplier.class, ASSET_URL, 2).getState());

        ShadowWallpaperManager shadow = shadowOf(WallpaperManager.getInstance(app));
        assertNotNull(shadow.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadow.getBitmap(WallpaperManager.FLAG_LOCK));
    }

    // Option 4 is none the applier knows, so setting the wallpaper gives false.
    @Test
    public void applyFailsWhenSettingTheWallpaperFails() throws Exception {
        assertEquals(WorkInfo.State.FAILED, run(WallpaperApplier.class, ASSET_URL, 4).getState());
    }
}
