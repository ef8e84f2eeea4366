/*
 * Runs BillingFlowCallback and ViewerListener kinds 3 and 1 as steps against the event store of
 * the transport runtime. First an event is persisted through the scheduler, then the uploaded
 * batch is removed through the uploader, and finally dropped events are recorded for a log source.
 * The runtime is initialized on the Robolectric application, and its private scheduler, uploader
 * and event store are reached by reflection.
 */
package app.core;

import static org.junit.Assert.*;

import com.google.android.datatransport.*;
import com.google.android.datatransport.runtime.*;
import com.google.android.datatransport.runtime.firebase.transport.*;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.*;
import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TransportCallbacksTest {
    /**
     * getDeclaredField looks only at the object's own runtime class, so an inherited field is not
     * found and NoSuchFieldException is thrown.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void schedulerAndUploaderStepsRunOnTheTransportStore() throws Exception {
        TransportRuntime.initialize(RuntimeEnvironment.getApplication());
        TransportRuntime runtime = TransportRuntime.getInstance();
        Uploader uploader = runtime.getUploader();
        EventStore events = (EventStore) field(uploader, "eventStore");
        // The backend name and priority identify the context whose batch is loaded and checked
        // below.
        TransportContext context = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build();
        // The event carries a one-byte payload in the "proto" encoding.
        EventInternal event = EventInternal.builder().setTransportName("app").setEventMillis(1).setUptimeMillis(2)
                .setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[] {1})).build();

        // the scheduler's step stores the event; the uploader's removes an uploaded batch
        new BillingFlowCallback(field(runtime, "scheduler"), context, event).execute();
        // loadBatch returns an Iterable, which is copied into a list so its size can be checked.
        List<PersistedEvent> batch = new ArrayList<>();
        events.loadBatch(context).forEach(batch::add);
        // The scheduler step is expected to have stored exactly this one event.
        assertEquals(1, batch.size());
        // Kind 3, given the loaded batch, is expected to delete those events, leaving nothing
        // pending for the context.
        new ViewerListener(3, uploader, batch).execute();
        assertFalse(events.hasPendingEventsFor(context));

        // invalid payloads are counted as dropped for their log source
        new ViewerListener(1, uploader, new HashMap<>(Map.of("app", 4))).execute();
        // The dropped count passed in, 4 for "app", is expected to come back as the first
        // log-source metric.
        LogSourceMetrics source = ((ClientHealthMetricsStore) events).loadClientMetrics().getLogSourceMetricsList().get(0);
        assertEquals("app", source.getLogSource());
        assertEquals(4, source.getLogEventDroppedList().get(0).getEventsDroppedCount());
        // INVALID_PAYLOD is spelled as it appears in the library's enum.
        assertEquals(LogEventDropped.Reason.INVALID_PAYLOD, source.getLogEventDroppedList().get(0).getReason());
    }
}
