package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportCallbacksTest {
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
        ClientHealthMetricsStore metrics = (ClientHealthMetricsStore) field(uploader, "clientHealthMetricsStore");
        TransportContext context = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build();
        EventInternal event = EventInternal.builder().setTransportName("app").setEventMillis(1).setUptimeMillis(2)
                .setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[] {1})).build();

        // the scheduler's step stores the event for its context
        assertNull(new BillingFlowCallback(field(runtime, "scheduler"), context, event).execute());
        List<PersistedEvent> batch = new ArrayList<>();
        events.loadBatch(context).forEach(batch::add);
        assertEquals(1, batch.size());

        // an uploaded batch is removed from the store
        assertNull(new ViewerListener(3, uploader, batch).execute());
        assertFalse(events.hasPendingEventsFor(context));

        // invalid payloads are counted as dropped for their log source
        HashMap<String, Integer> dropped = new HashMap<>();
        dropped.put("app", 4);
        assertNull(new ViewerListener(1, uploader, dropped).execute());
        LogSourceMetrics source = metrics.loadClientMetrics().getLogSourceMetricsList().get(0);
        assertEquals("app", source.getLogSource());
        assertEquals(4, source.getLogEventDroppedList().get(0).getEventsDroppedCount());
        assertEquals(LogEventDropped.Reason.INVALID_PAYLOD, source.getLogEventDroppedList().get(0).getReason());
    }
}
