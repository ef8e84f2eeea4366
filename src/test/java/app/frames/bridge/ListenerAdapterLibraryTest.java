package app.frames.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputContentInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import skr.susanta.uxled.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenerAdapterLibraryTest {
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static final class Made {
        public final boolean constructed;

        public Made() {
            constructed = true;
        }
    }

    @Test
    public void keyboardContentReachesTheEditorsReceiver() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        AppCompatEditText editor = new AppCompatEditText(activity);
        ContentInfoCompat[] received = new ContentInfoCompat[1];
        ViewCompat.setOnReceiveContentListener(editor, new String[] {"image/*"}, (view, payload) -> {
            received[0] = payload;
            return null;
        });
        InputContentInfo info = new InputContentInfo(Uri.parse("content://icons/a.png"),
                new ClipDescription("icon", new String[] {"image/png"}), Uri.parse("https://icons.example/a.png"));
        R.g_2 content = new R.g_2() {
            public ClipDescription a() { return info.getDescription(); }
            public Object b() { return info; }
            public void c() { info.requestPermission(); }
            public Uri getContentUri() { return info.getContentUri(); }
            public Uri e() { return info.getLinkUri(); }
        };
        Bundle extras = new Bundle();
        extras.putString("from", "keyboard");

        assertTrue(new ListenerAdapter(editor, 0).a(new A2.q_2(content), 1, extras));
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, received[0].getSource());
        assertEquals(Uri.parse("content://icons/a.png"), received[0].getClip().getItemAt(0).getUri());
        assertEquals(Uri.parse("https://icons.example/a.png"), received[0].getLinkUri());
        assertEquals("keyboard", received[0].getExtras().getString("from"));
        assertNotNull(received[0].getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // the caller's bundle is left as it was
        assertFalse(extras.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }

    @Test
    public void constructsThroughTheConstructorOrWithoutIt() throws Exception {
        Constructor<Made> constructor = Made.class.getConstructor();
        assertTrue(((Made) new ListenerAdapter(constructor, 13).construct()).constructed);
        assertFalse(((Made) new ListenerAdapter(Made.class, 12).construct()).constructed);
    }

    @Test
    public void transportStoreSteps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TransportRuntime.initialize(context);
        Uploader uploader = TransportRuntime.getInstance().getUploader();
        EventStore events = (EventStore) field(uploader, "eventStore");
        ClientHealthMetricsStore metrics = (ClientHealthMetricsStore) field(uploader, "clientHealthMetricsStore");
        TransportContext transport = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build();
        EventInternal.Builder event = EventInternal.builder().setTransportName("app").setUptimeMillis(2)
                .setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[] {1}));
        events.persist(transport, event.setEventMillis(1).build());
        metrics.recordLogEventDropped(2, LogEventDropped.Reason.CACHE_FULL, "app");

        // clean-up drops the event that is too old
        assertEquals(1, new ListenerAdapter(events, 5).execute());
        ClientMetrics loaded = (ClientMetrics) new ListenerAdapter(metrics, 6).execute();
        assertEquals("app", loaded.getLogSourceMetricsList().get(0).getLogSource());
        new ListenerAdapter(metrics, 7).execute();
        assertTrue(metrics.loadClientMetrics().getLogSourceMetricsList().isEmpty());

        // the initializer schedules an upload for every context that has events
        events.persist(transport, event.setEventMillis(System.currentTimeMillis()).build());
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        jobs.cancelAll();
        Constructor<WorkInitializer> make = WorkInitializer.class.getDeclaredConstructor(Executor.class, EventStore.class,
                com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler.class,
                com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.class);
        make.setAccessible(true);
        WorkInitializer initializer = make.newInstance((Executor) Runnable::run, events, field(uploader, "workScheduler"), field(uploader, "guard"));
        assertNull(new ListenerAdapter(initializer, 0).execute());
        assertEquals(1, jobs.getAllPendingJobs().size());
    }

    @Test
    public void cornerSizeDragHandleAndMaskedDrawing() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        MaterialButton button = new MaterialButton(activity);
        new ListenerAdapter(button, 9).onCornerSizeChange(12.7f);
        assertEquals(12, button.getCornerRadius());

        shadowOf(activity.getSystemService(AccessibilityManager.class)).setEnabled(true);
        CoordinatorLayout root = new CoordinatorLayout(activity);
        FrameLayout sheet = new FrameLayout(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, 600);
        BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
        behavior.setPeekHeight(100);
        params.setBehavior(behavior);
        BottomSheetDragHandleView handle = new BottomSheetDragHandleView(activity);
        sheet.addView(handle);
        root.addView(sheet, params);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
        new ListenerAdapter(handle, 10).perform(handle, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());

        MaskableFrameLayout masked = new MaskableFrameLayout(activity);
        View child = new View(activity);
        child.setBackgroundColor(Color.MAGENTA);
        masked.addView(child, new FrameLayout.LayoutParams(20, 20));
        masked.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        masked.layout(0, 0, 20, 20);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        new ListenerAdapter(masked, 11).run(new Canvas(bitmap));
        assertEquals(Color.MAGENTA, bitmap.getPixel(10, 10));

        NavigationView navigation = new NavigationView(activity);
        navigation.setBackgroundColor(Color.CYAN);
        navigation.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        navigation.layout(0, 0, 20, 20);
        new ListenerAdapter(navigation, 0).run(new Canvas(bitmap));
        assertEquals(Color.CYAN, bitmap.getPixel(10, 10));
    }
}
