/*
 * Robolectric tests for SuspendBlock, where the number passed with the captured object chooses
 * what the block does. The cases are: a network timeout that sends ConstraintsNotMet after one
 * second, listeners that share one tracking session, a transaction block that refuses a context
 * with no transaction, a refresh whose done callback runs even when its check throws, and kinds
 * that hand a captured value to an inner block. Most cases are driven with CALLER and finish
 * without suspending. The timeout case runs under runBlocking because it waits.
 */
package app.requests.coroutines;

import p2.ChannelProducer;
import static org.junit.Assert.*;

import androidx.work.impl.constraints.ConstraintsState;

import app.registry.SessionRegistry;
import app.sessions.SessionOwner;

import java.util.*;

import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class SuspendBlockTest {
    // The blocks invoked with it finish without suspending.
    private static final Continuation<Object> CALLER = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            // Resuming means the block suspended and came back later. Throwing here turns that
            // into a test failure.
            throw new AssertionError("suspended");
        }
    };

    @Test
    public void networkTimeoutSendsConstraintsNotMetAfterOneSecond() throws Exception {
        // The producer scope is wrapped in a ChannelProducer for kind 1.
        Function2<Object, Object, Object> timeout = (producer, continuation) ->
                new SuspendBlock(new ChannelProducer((ProducerScope<Object>) producer), 1).invoke(producer, (Continuation) continuation);
        // produce runs the timeout block with an unlimited buffer, and toList collects everything
        // it sends until the channel closes.
        Function2<Object, Object, Object> collect = (scope, continuation) -> ChannelsKt.toList(
                ProduceKt.produce((CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, Channel.UNLIMITED, (Function2) timeout),
                (Continuation) continuation);
        long start = System.nanoTime();
        Object states = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) collect);
        // The collection must take at least one second, which shows that the state is sent only
        // after the delay.
        assertTrue(System.nanoTime() - start >= 1_000_000_000L);
        assertEquals(List.of(new ConstraintsState.ConstraintsNotMet(7)), states);
    }

    // Logs each read, start and stop. A session therefore shows as one read and start, followed
    // later by one stop.
    private static final class Tracker extends SessionRegistry {
        final List<String> calls = new ArrayList<>();

        @Override
        public Object readState() {
            calls.add("read");
            return "initial";
        }

        @Override
        public void startTracking() {
            calls.add("start");
        }

        @Override
        public void stopTracking() {
            calls.add("stop");
        }
    }

    // Accepts every offer and records it. It also keeps the close handler so the test can close
    // each listener itself.
    private static final class Producer implements p2.Producer {
        final List<Object> sent = new ArrayList<>();
        Function1<? super Throwable, Unit> onClose;

        @Override
        public boolean offer(Object element) {
            return sent.add(element);
        }

        @Override
        public void invokeOnClose(Function1<? super Throwable, Unit> handler) {
            onClose = handler;
        }
    }

    @Test
    public void trackerListenersShareOneTrackingSession() {
        Tracker tracker = new Tracker();
        Producer first = new Producer();
        Producer second = new Producer();
        // The first listener reads the state and starts tracking. The second, added after the
        // state changes, receives the new state without a second read or start.
        new SuspendBlock(new SessionOwner(tracker), 2).invoke(first, CALLER);
        tracker.state = "changed";
        new SuspendBlock(new SessionOwner(tracker), 2).invoke(second, CALLER);
        assertEquals(List.of("initial"), first.sent);
        assertEquals(List.of("changed"), second.sent);
        assertEquals(List.of("read", "start"), tracker.calls);

        // One listener is still attached, so closing the first must not stop tracking.
        first.onClose.invoke(null);
        assertEquals(List.of("read", "start"), tracker.calls);
        second.onClose.invoke(null);
        first.onClose.invoke(null); // already removed: stops nothing
        assertEquals(List.of("read", "start", "stop"), tracker.calls);
    }

    @Test
    public void transactionBlockRefusesToRunOutsideATransaction() {
        Function1<Object, Object> block = continuation -> {
            throw new AssertionError("ran");
        };
        IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> new SuspendBlock(block, 9).invoke(CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), CALLER));
        assertEquals("Expected a TransactionElement in the CoroutineContext but none was found.", refused.getMessage());
    }

    @Test
    public void refreshCallsItsDoneCallbackEvenWhenTheCheckThrows() {
        List<String> done = new ArrayList<>();
        Function0<Object> onDone = () -> done.add("done");
        // A tracker with no database fails its check.
        assertThrows(NullPointerException.class, () -> new SuspendBlock(new InvalidationCheck(null), onDone, 10).invoke(null, CALLER));
        assertEquals(List.of("done"), done);
    }

    @Test
    public void blockKindsInvokeTheirBlockWithTheirValue() {
        List<Object> received = new ArrayList<>();
        Function2<Object, Object, Object> block = (value, continuation) -> received.add(value);
        t0.B_2 fourteen = new t0.B_2() { };
        t0.p_2 sixteen = new t0.p_2() { };
        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        // Kind 14 passes its captured object to the block.
        new SuspendBlock(block, fourteen, 14).invoke(null, CALLER);
        // Kind 15 reads ref.element when invoked, not when built, so it sees the value set
        // afterwards.
        SuspendBlock fifteen = new SuspendBlock(block, ref, 15);
        ref.element = "set later";
        fifteen.invoke(null, CALLER);
        // This two-argument constructor takes no kind number, and it still passes its captured
        // object.
        new SuspendBlock(block, sixteen).invoke(null, CALLER);
        assertEquals(List.of(fourteen, "set later", sixteen), received);
    }
}
