/*
 * Runs the icon request flow against a local AppServer and checks both the callbacks the sender
 * reports and what the server stores. Before each test the server starts on a free port and its
 * URL goes to ServerApp. After each test the server stops and ServerApp's URL and device id are
 * cleared. The send helpers call the suspend function RequestMailSender through runBlocking with a
 * Calls recorder. Other tests cover the activity's request tab, the request history read from the
 * server, and the mail path taken when the device id is empty.
 */
package skr.susanta.uxled;

import kotlin.Unit;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.*;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.card.MaterialCardView;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.icon.*;
import app.requests.coroutines.SuspendBlock;
import content.ContentRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import server.AppServer;
import skr.susanta.blueprint.data.models.RequestApp;
import skr.susanta.blueprint.data.requests.*;
import util.ContextUtils;

/** The icon request jobs that reach the app's server (the stand-in, on a free localhost port). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class RequestServerTest {
    private AppServer server;

    /** What RequestMailSender told its screen, in order. */
    private static final class Calls implements RequestCallback {
        /**
         * Each callback appends one short entry, so a whole run can be compared as one list, such
         * as started then finished.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Keeps the last intent passed to onShare so the mail test can read its extras.
         */
        Intent shared;

        @Override public void onStateChanged(RequestState state, boolean show) { calls.add("state " + state.getState()); }
        @Override public void onStarted() { calls.add("started"); }
        @Override public void onFinished() { calls.add("finished"); }
        @Override public void onSucceeded() { calls.add("succeeded"); }
        @Override public void onFailed(String reason) { calls.add("failed " + reason); }
        @Override public void reportError(String message) { calls.add("error " + message); }
        @Override public void onShare(Intent intent) { calls.add("share"); shared = intent; }
    }

    @Before
    public void startServer() throws Exception {
        // the view models' factory keeps the first Application of the JVM: make it take ServerApp
        java.lang.reflect.Field cached = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        // The private static field is made writable and set to null, so the next factory lookup
        // builds a new one for the current Application.
        cached.setAccessible(true);
        cached.set(null, null);
        // Port 0 lets the system pick a free port; the URL of the started server is handed to
        // ServerApp.
        server = new AppServer().start(0);
        ServerApp.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
        // Both statics are cleared so a later test neither reaches a stopped server nor keeps the
        // empty device id set by the mail test.
        ServerApp.serverUrl = null;
        ServerApp.deviceId = null;
    }

    private static Object run(Function2 block) throws InterruptedException {
        // Blocks the test thread until the coroutine finishes and returns its result; the raw
        // Function2 lets both lambdas and SuspendBlock objects be passed.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static List<String> send(Application app, boolean forced) throws InterruptedException {
        ArrayList<RequestApp> apps = new ArrayList<>();
        // A single app, the dashboard's own launcher activity.
        apps.add(new RequestApp("Dashboard", "skr.susanta.uxled", "skr.susanta.uxled/skr.susanta.uxled.MainActivity"));
        return send(app, forced, apps, new Calls());
    }

    private static List<String> send(Application app, boolean forced, ArrayList<RequestApp> apps, Calls calls) throws InterruptedException {
        // The flag is set before the run and asserted false after it, so every tested path, early
        // stops included, must clear it.
        RequestManager.isRunning = true;
        // The upload address is the api_host string with requests appended.
        String address = ContextUtils.getString(app, R.string.api_host) + "requests";
        run((scope, continuation) -> RequestMailSenderKt.RequestMailSender(app, apps, forced, calls, address,
                (kotlin.coroutines.Continuation) continuation));
        assertFalse(RequestManager.isRunning);
        return calls.calls;
    }

    @Test
    public void sendingUploadsTheZipAndCountsTheRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = ContextUtils.getPreferences(app).prefs;
        assertEquals(List.of("started", "finished"), send(app, false));
        // One upload reached the server, tagged with the device id and the number of apps.
        assertEquals(1, server.requests().size());
        AppServer.StoredRequest stored = server.requests().get(0);
        assertEquals("dashboard-device", stored.deviceId);
        assertEquals(1, stored.appCount);
        assertTrue(stored.zipFile.matches("IconRequest-.*\\.zip"));
        // A successful send raises the stored request_count from 0 to 1.
        assertEquals(1, prefs.getInt("request_count", 0));

        // the same app again: already requested, ends as finished and counted, nothing sent
        assertEquals(List.of("started", "finished"), send(app, false));
        assertEquals(1, server.requests().size());
        assertEquals(2, prefs.getInt("request_count", 0));

        // the limit of 5 used up: the state stops the run unless it is forced
        prefs.edit().putInt("request_count", 5).commit();
        // Unforced, the run reports only the state callback: nothing is started and nothing is
        // uploaded.
        assertEquals(List.of("state TIME_LIMITED"), send(app, false));
        assertEquals(List.of("started", "succeeded"), send(app, true));
        assertEquals(2, server.requests().size());
        // The forced request reaches the server marked premium and leaves request_count at 5.
        assertTrue(server.requests().get(1).premium);
        assertEquals(5, prefs.getInt("request_count", 0));

        // IconDownloadTask 0 makes no archive of an empty list
        assertEquals(null, new IconDownloadTask(new ArrayList(), app.getCacheDir(), "empty", null).invokeSuspend(Unit.INSTANCE));
        // SuspendBlock 0: an asset folder the app does not have holds no entries
        assertEquals(false, run(new SuspendBlock(app, "requests", 0)));
    }

    @Test
    public void requestHistoryComesFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One request is sent first so the server holds history for this device.
        send(app, false);

        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ContentRepository repository = a.repository();
        // History arrives in the background, so the loop runs up to 500 rounds of 10 ms, calling
        // DashboardTest.idle each round, until a value is set.
        for (int i = 0; i < 500 && repository.requestHistory.getValue() == null; i++) {
            DashboardTest.idle();
            Thread.sleep(10);
        }
        List<?> history = repository.requestHistory.getValue();
        assertEquals(1, history.size());
        // Each history entry is a map with status, appCount, zipFile and adminNote; a new request
        // is Pending with an empty note.
        Map<?, ?> item = (Map<?, ?>) history.get(0);
        assertEquals("Pending", item.get("status"));
        assertEquals(1, item.get("appCount"));
        assertEquals(server.requests().get(0).zipFile, item.get("zipFile"));
        assertEquals("", item.get("adminNote"));
        assertFalse(repository.loading.getValue());

        // the server gone: an empty list
        server.stop();
        // Run with the repository and the device id, SuspendBlock 3 leaves an empty list, not
        // null, when no server answers.
        run(new SuspendBlock(repository, "dashboard-device", 3));
        DashboardTest.idle();
        assertTrue(repository.requestHistory.getValue().isEmpty());

        // SuspendBlock 4: the request state is updated after 50 ms
        RequestState state = new RequestState(RequestState.State.NORMAL, 4, 0L);
        run(new SuspendBlock(repository, state, 4));
        DashboardTest.idle();
        assertEquals(state, repository.requestState.getValue());
    }

    @Test
    public void appsCheckedOnTheRequestTabAreSentToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fake launcher entry, Camera, is registered for the MAIN and LAUNCHER intent, so the
        // request tab lists it as row 0.
        ResolveInfo camera = new ResolveInfo();
        camera.nonLocalizedLabel = "Camera";
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Main";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "com.example.camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), camera);
        // The consent preference is stored as accepted before launch.
        ContextUtils.getPreferences(app).editor.putBoolean("icons_request_consent_accepted", true).commit();

        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        DashboardTest.nav(a, R.id.nav_requests);
        MaterialCardView row = (MaterialCardView) DashboardTest.row(a.getSupportFragmentManager().findFragmentByTag("requests"), 0);
        // Each click toggles the app: ticked, then unticked, then ticked again before sending.
        row.performClick();
        assertEquals(List.of(new RequestApp("Camera", "com.example.camera", "com.example.camera/com.example.camera.Main")),
                a.repository().getCurrentList());
        row.performClick();
        assertTrue(a.repository().getCurrentList().isEmpty());
        row.performClick();

        // The floating button starts the send; the loop waits up to 5 seconds for the upload and
        // for RequestManager.isRunning to clear, then 100 ms more.
        a.fab.performClick();
        for (int i = 0; i < 500 && (server.requests().isEmpty() || RequestManager.isRunning); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        DashboardTest.idle();
        assertEquals(1, server.requests().get(0).appCount);
        // DashboardTest.latest gives the newest dialog, whose title must be request_ended.
        AlertDialog ended = DashboardTest.latest();
        assertTrue(ended.isShowing());
        // the request ended: its apps are no longer ticked
        assertFalse(row.isChecked());
        assertEquals(a.getString(R.string.request_ended),
                ((TextView) ended.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void withNoDeviceIdTheRequestIsMailed() throws Exception {
        // An empty device id makes the sender mail the request instead of uploading it.
        ServerApp.deviceId = "";
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<RequestApp> apps = new ArrayList<>(List.of(new RequestApp("Alpha", "com.example.alpha", "com.example.alpha/.A"),
                new RequestApp("Beta", "com.example.beta", "com.example.beta/.B")));
        Calls calls = new Calls();
        // The run stops at share, so the callbacks hold neither finished nor succeeded.
        assertEquals(List.of("started", "share"), send(app, false, apps, calls));
        // The shared intent carries the mail intent in EXTRA_INTENT, with subject, HTML body and
        // zip stream as extras.
        Intent mail = calls.shared.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(skr.susanta.blueprint.R.string.str_mail_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String html = mail.getStringExtra(Intent.EXTRA_HTML_TEXT);
        assertTrue(html.contains("Name: <b>Alpha</b>"));
        // each block ends with <br/>; <br/><br/> goes between two blocks
        assertTrue(html.contains("details?id=com.example.alpha<br/><br/><br/>Name: <b>Beta</b>"));
        android.net.Uri zip = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(zip.getLastPathSegment().matches("IconRequest-.*\\.zip"));
        // Nothing reaches the server, yet request_count ends at 2, the number of apps mailed.
        assertTrue(server.requests().isEmpty());
        assertEquals(2, ContextUtils.getPreferences(app).prefs.getInt("request_count", 0));
    }
}
