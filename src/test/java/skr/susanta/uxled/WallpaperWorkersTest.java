package skr.susanta.uxled;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Preferences;

import skr.susanta.frames.data.workers.WallpaperApplier;
import skr.susanta.frames.data.workers.WallpaperDownloader;

/** The download and apply workers (issue 8), run through WorkManager as the viewer starts them. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperWorkersTest {
    private static final String ASSET_URL = "file:///android_asset/wallpapers/sample.png";
    private Application app;
    private HttpServer server;
    private final byte[] served = {1, 2, 3, 4, 5};

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WallpaperScreensTest.initWorkManager(app);
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, served.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(served);
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        server.stop(0);
        WallpaperScreensTest.resetWorkManager();
    }

    private String httpUrl(String name) {
        return "http://localhost:" + server.getAddress().getPort() + "/" + name;
    }

    private WorkInfo run(Class<? extends ListenableWorker> worker, Data input) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(input).build();
        WorkManager manager = WorkManager.getInstance(app);
        manager.enqueue(request).getResult().get();
        UUID id = request.getId();
        WallpaperScreensTest.await(() -> {
            try {
                return manager.getWorkInfoById(id).get().getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return manager.getWorkInfoById(id).get();
    }

    private static Data download(String url) {
        return new Data.Builder().putString("download_url", url).build();
    }

    private static Data apply(String url, int option) {
        return new Data.Builder().putString("download_url", url).putInt("apply_option_key", option).build();
    }

    @Test
    public void downloadOfBlankUrlFails() throws Exception {
        assertEquals(WorkInfo.State.FAILED, run(WallpaperDownloader.class, download(" ")).getState());
    }

    @Test
    public void downloadReusesExistingFile() throws Exception {
        File existing = new File(new Preferences(app).getDownloadsDir(), "kept.png");
        existing.getParentFile().mkdirs();
        Files.write(existing.toPath(), served);

        WorkInfo info = run(WallpaperDownloader.class, download(httpUrl("kept.png")));

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals(existing.getAbsolutePath(), info.getOutputData().getString("download_path"));
        assertTrue(info.getOutputData().getBoolean("download_file_existed", false));
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void downloadCopiesAssetUrl() throws Exception {
        WorkInfo info = run(WallpaperDownloader.class, download(ASSET_URL));

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(info.getOutputData().getBoolean("download_is_local", false));
        assertFalse(info.getOutputData().getBoolean("download_file_existed", true));
        File copied = new File(info.getOutputData().getString("download_path"));
        WallpaperScreensTest.await(() -> copied.length() > 0);
        assertArrayEquals(Files.readAllBytes(copied.toPath()), readAsset());
    }

    private byte[] readAsset() throws Exception {
        return app.getAssets().open("wallpapers/sample.png").readAllBytes();
    }

    @Test
    public void downloadOfHttpUrlIsADownloadManagerRequestHonouringWifiOnly() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("should_download_on_wifi_only", true).commit();

        WorkInfo info = run(WallpaperDownloader.class, download(httpUrl("fresh.png")));

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        long task = info.getOutputData().getLong("download_task", -1L);
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(task);
        assertNotNull(request);
        assertFalse(shadowOf(request).getAllowedOverRoaming());
        assertTrue(info.getOutputData().getString("download_path").endsWith(File.separator + "fresh.png"));
    }

    @Test
    public void applyFailsWithoutUrlOrOption() throws Exception {
        assertEquals(WorkInfo.State.FAILED, run(WallpaperApplier.class, apply("", 0)).getState());
        assertEquals(WorkInfo.State.FAILED, run(WallpaperApplier.class, download(httpUrl("a.png"))).getState());
    }

    @Test
    public void applyOptionThreeFetchesOverHttpAndHandsBackThePath() throws Exception {
        WorkInfo info = run(WallpaperApplier.class, apply(httpUrl("wall.png"), 3));

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertArrayEquals(served, Files.readAllBytes(new File(info.getOutputData().getString("download_path")).toPath()));
    }

    // Robolectric 4.18.1's WallpaperManager shadow cannot load on SDK 35 (it needs an SDK 36 class),
    // so only the apply step's false result is run here: option 4 is none the applier knows.
    @Test
    public void applyFailsWhenSettingTheWallpaperFails() throws Exception {
        assertEquals(WorkInfo.State.FAILED, run(WallpaperApplier.class, apply(ASSET_URL, 4)).getState());
    }
}
