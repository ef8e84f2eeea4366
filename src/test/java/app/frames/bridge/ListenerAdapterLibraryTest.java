/*
 * Robolectric tests that drive ListenerAdapter against real library and platform objects. In each
 * test, the number passed with the target picks the behaviour under test. The cases are:
 * committing keyboard content to an editor, building an object with or without its constructor,
 * walking transport event-store steps and scheduling, resizing button corners, pressing a
 * bottom-sheet drag handle, and drawing views onto a canvas. The tests read private library fields
 * through a reflection helper, and they judge results by what the real objects end up holding.
 */
package app.frames.bridge;

import R.InputContent;
import A2.PlatformContent;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputContentInfo;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.*;
import com.google.android.datatransport.*;
import com.google.android.datatransport.runtime.*;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.*;
import com.google.android.datatransport.runtime.scheduling.persistence.*;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.bottomsheet.*;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import java.lang.reflect.*;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenerAdapterLibraryTest {
    /**
     * A fresh activity is built for each test instance. It gives views a themed context and hosts
     * the bottom sheet in the drag-handle test.
     */
    private final Activity activity = Robolectric.setupActivity(skr.susanta.uxled.MainActivity.class);

    /**
     * Looks the field up on the object's exact runtime class with getDeclaredField. A field
     * declared only in a superclass is therefore not found and throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * The constructor's only job is to set the flag. A false flag therefore shows that the
     * instance was made without running it.
     */
    public static final class Made {
        public boolean constructed;

        public Made() {
            constructed = true;
        }
    }

    @Test
    public void keyboardContentReachesTheEditor() {
        AppCompatEditText editor = new AppCompatEditText(activity);
        ContentInfoCompat[] received = new ContentInfoCompat[1];
        // The listener accepts image types and stores the payload it receives. It returns null,
        // which tells the editor the whole payload was consumed.
        ViewCompat.setOnReceiveContentListener(editor, new String[] {"image/*"}, (view, payload) -> {
            received[0] = payload;
            return null;
        });
        InputContentInfo info = new InputContentInfo(Uri.parse("content://icons/a.png"), new ClipDescription("icon", new String[] {"image/png"}), Uri.parse("https://a.example/a.png"));
        // Forwards each call to the platform InputContentInfo, so ListenerAdapter sees the same
        // URIs and description that the assertions compare against.
        InputContent content = new InputContent() {
            public ClipDescription getDescription() { return info.getDescription(); }
            public Object unwrap() { return info; }
            public void requestPermission() { info.requestPermission(); }
            public Uri getContentUri() { return info.getContentUri(); }
            public Uri getLinkUri() { return info.getLinkUri(); }
        };
        assertTrue(new ListenerAdapter(editor, 0).onCommitContent(new PlatformContent(content), 1, null));
        assertEquals(info.getContentUri(), received[0].getClip().getItemAt(0).getUri());
        assertEquals(info.getLinkUri(), received[0].getLinkUri());
        // The original InputContentInfo must ride along in the extras under the androidx key, not
        // only the clip and link URI.
        assertNotNull(received[0].getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }

    @Test
    public void constructsThroughTheConstructorOrWithoutIt() throws Exception {
        // Given a Constructor, the adapter invokes it, so the flag is set.
        assertTrue(((Made) new ListenerAdapter(Made.class.getConstructor(), 13).construct()).constructed);
        // Given only the Class, the adapter returns an instance whose constructor never ran, so
        // the flag stays false.
        assertFalse(((Made) new ListenerAdapter(Made.class, 12).construct()).constructed);
    }

    @Test
    public void transportStoreSteps() throws Exception {
        // The uploader and its event store are private to the runtime, so they are reached by
        // field name.
        TransportRuntime.initialize(activity);
        Uploader uploader = TransportRuntime.getInstance().getUploader();
        SQLiteEventStore store = (SQLiteEventStore) field(uploader, "eventStore");
        TransportContext transport = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build();
        EventInternal.Builder event = EventInternal.builder().setTransportName("app").setUptimeMillis(2)
                .setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[] {1}));
        // The event is stored with event time 1, which is far in the past.
        store.persist(transport, event.setEventMillis(1).build());
        // After one persisted event, the three adapter steps in turn report a count of 1, client
        // metrics with one log source, and then clear those metrics.
        assertEquals(1, new ListenerAdapter(store, 5).execute());
        assertEquals(1, ((ClientMetrics) new ListenerAdapter(store, 6).execute()).getLogSourceMetricsList().size());
        new ListenerAdapter(store, 7).execute();
        assertTrue(store.loadClientMetrics().getLogSourceMetricsList().isEmpty());
        // A second event with the current time gives the scheduler pending work to act on.
        store.persist(transport, event.setEventMillis(System.currentTimeMillis()).build());
        // the runtime is set up once per process: its scheduler may hold an earlier test's context
        JobScheduler jobs = ((Context) field(field(uploader, "workScheduler"), "context")).getSystemService(JobScheduler.class);
        jobs.cancelAll();
        // WorkInitializer's constructor is not public, so it is made accessible through
        // reflection.
        Constructor<WorkInitializer> make = WorkInitializer.class.getDeclaredConstructor(Executor.class, EventStore.class, WorkScheduler.class, SynchronizationGuard.class);
        make.setAccessible(true);
        // Runnable::run executes the initializer's work on the calling thread, so the job is
        // scheduled before the next line. The store is passed twice because it also serves as the
        // SynchronizationGuard.
        new ListenerAdapter(make.newInstance((Executor) Runnable::run, store, field(uploader, "workScheduler"), store), 0).execute();
        // The jobs were cancelled just above, so exactly one pending job must now come from this
        // initializer.
        assertEquals(1, jobs.getAllPendingJobs().size());
    }

    @Test
    public void cornerSizeDragHandleAndDrawing() {
        MaterialButton button = new MaterialButton(activity);
        new ListenerAdapter(button, 9).onCornerSizeChange(12.7f);
        // 12.7 becomes an integer corner radius of 12, so the fraction is dropped, not rounded.
        assertEquals(12, button.getCornerRadius());

        // Accessibility is enabled before the sheet is built and attached. The handle's action is
        // expected to change the sheet state only in that setup.
        shadowOf(activity.getSystemService(AccessibilityManager.class)).setEnabled(true);
        CoordinatorLayout root = new CoordinatorLayout(activity);
        FrameLayout sheet = new FrameLayout(activity);
        BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
        behavior.setPeekHeight(100);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, 600);
        params.setBehavior(behavior);
        BottomSheetDragHandleView handle = new BottomSheetDragHandleView(activity);
        sheet.addView(handle);
        root.addView(sheet, params);
        activity.setContentView(root);
        // Running the main looper lets layout and behavior setup finish before the handle is
        // pressed, and again afterwards so the state change settles.
        shadowOf(Looper.getMainLooper()).idle();
        new ListenerAdapter(handle, 10).perform(handle, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());

        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        MaskableFrameLayout masked = new MaskableFrameLayout(activity);
        NavigationView navigation = new NavigationView(activity);
        // Both views draw into the same 20x20 bitmap in turn. The centre pixel must show the
        // background of the view just drawn, so the second draw is checked over the first.
        for (View view : new View[] {masked, navigation}) {
            view.setBackgroundColor(view == masked ? Color.MAGENTA : Color.CYAN);
            view.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 20, 20);
            new ListenerAdapter(view, view == masked ? 11 : 0).run(new Canvas(bitmap));
            assertEquals(view == masked ? Color.MAGENTA : Color.CYAN, bitmap.getPixel(10, 10));
        }
    }
}
