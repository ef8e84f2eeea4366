/*
 * Tests low-level coroutine pieces directly, without running whole coroutines: a context element
 * that swaps a ThreadLocal value, a binary min-heap of timed nodes, a continuation wrapper that
 * forwards to a delegate frame, and the main dispatcher built on the main looper. The heap test
 * checks the full heap invariant through assertHeap after every change, and the dispatcher test
 * drains the Robolectric main looper to show a dispatched block runs there and not before.
 */
package coroutines;

import n2.CompletedExceptionally;
import n2.HeapNode;
import U1.StackFrame;
import S1.Continuation;
import kotlin.jvm.functions.Function2;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.*;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutinePlumbingTest {

    @Test
    public void threadLocalElementSetsRestoresAndIsKeyedByItsThreadLocal() {
        ThreadLocal<String> local = new ThreadLocal<>();
        // A prior value lets the test show that the update returns it and the restore puts it
        // back.
        local.set("old");
        ThreadLocalElement element = new ThreadLocalElement("new", local);
        // The returned value is the one in place before the update, and the caller must hand it
        // back to restoreThreadLocal.
        Object previous = element.updateThreadLocal(S1.EmptyCoroutineContext.INSTANCE);
        assertEquals("old", previous);
        assertEquals("new", local.get());
        element.restoreThreadLocal(previous);
        assertEquals("old", local.get());

        // Keys wrapping the same ThreadLocal object match; a key around a different ThreadLocal
        // does not.
        ThreadLocalKey sameKey = new ThreadLocalKey(local);
        ThreadLocalKey otherKey = new ThreadLocalKey(new ThreadLocal<>());
        assertSame(element, element.get(sameKey));
        assertNull(element.get(otherKey));
        // Removing its own key leaves the empty context; removing any other key leaves the element
        // unchanged.
        assertSame(S1.EmptyCoroutineContext.INSTANCE, element.minusKey(sameKey));
        assertSame(element, element.minusKey(otherKey));
        // fold applies the operation once to the initial value and the element, so List.of gives
        // [start, element].
        assertEquals(List.of("start", element), element.fold("start", (Function2<Object, Object, Object>) List::of));
    }

    @Test
    public void nodeHeapKeepsTheLeastOnTopAndEachNodeKnowsItsSlot() {
        NodeHeap heap = new NodeHeap();
        List<HeapNode> nodes = new ArrayList<>();
        // Times are inserted out of order so additions must move up the heap; the invariant is
        // checked after each one.
        for (long time : new long[]{50, 30, 80, 10, 40, 70, 20, 60, 90}) {
            nodes.add(new HeapNode(time));
            heap.addNode(nodes.get(nodes.size() - 1));
            assertHeap(heap);
        }
        // nodes.get(1) has time 30 and is removed from inside the heap, not from the top.
        heap.removeNode(nodes.get(1));
        // A removed node gets index -1 and loses its link to the heap, which is why removing it
        // again changes nothing.
        assertEquals(-1, nodes.get(1).index);
        assertNull(nodes.get(1).getHeap());
        assertHeap(heap);
        heap.removeNode(nodes.get(1)); // no longer held: nothing happens
        long last = Long.MIN_VALUE;
        // Eight nodes remain; taking slot 0 each time must give non-decreasing times, ending at
        // 90, the largest.
        for (int left = 8; left > 0; left--) {
            assertEquals(left, NodeHeap.sizeUpdater.get(heap));
            HeapNode top = heap.removeAt(0);
            assertTrue(top.time >= last);
            last = top.time;
            assertHeap(heap);
        }
        assertEquals(90, last);
    }

    /**
     * For each slot below size the node must record that slot and this heap, and its time must be
     * at least that of its parent at (slot - 1) / 2, so slot 5 is compared with slot 2; slots at
     * or past size must be null.
     */
    private static void assertHeap(NodeHeap heap) {
        int size = NodeHeap.sizeUpdater.get(heap);
        for (int slot = 0; slot < heap.heap.length; slot++) {
            HeapNode node = heap.heap[slot];
            if (slot >= size) {
                assertNull(node);
                continue;
            }
            assertEquals(slot, node.index);
            assertSame(heap, node.getHeap());
            assertTrue(slot == 0 || heap.heap[(slot - 1) / 2].time <= node.time);
        }
    }

    @Test
    public void continuationWrapperHandsStatesToItsDelegate() {
        List<Object> results = new ArrayList<>();
        // A local class that is both Continuation and StackFrame, so the wrapper can report it as
        // its caller frame and the values it receives land in results.
        class Frame implements Continuation, StackFrame {
            @Override
            public void resumeWith(Object value) {
                results.add(value);
            }

            @Override
            public StackFrame getCallerFrame() {
                return null;
            }
        }
        Frame delegate = new Frame();
        ContinuationWrapper wrapper = new ContinuationWrapper(delegate, S1.EmptyCoroutineContext.INSTANCE);
        assertSame(delegate, wrapper.getCallerFrame());
        wrapper.resumeWith("done");
        IllegalStateException failure = new IllegalStateException("boom");
        new ContinuationWrapper(delegate, S1.EmptyCoroutineContext.INSTANCE).m(new CompletedExceptionally(failure));
        assertEquals("done", results.get(0));
        // The second recorded value must be a Result.Failure carrying the very same exception
        // object, not a copy.
        assertSame(failure, ((Result.Failure) results.get(1)).exception);
        // A delegate given as a method reference is not a StackFrame, so no caller frame is
        // expected.
        assertNull(new ContinuationWrapper(results::add, S1.EmptyCoroutineContext.INSTANCE).getCallerFrame());
    }

    @Test
    public void mainDispatcherRunsBlocksOnTheMainLooper() {
        assertEquals(0, StackTraceRecovery.flag);
        assertSame(Looper.getMainLooper(), MainDispatcherLoader.main.handler.getLooper());
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        // dispatch only posts the block to the main looper's handler; it has not run when dispatch
        // returns.
        MainDispatcherLoader.main.dispatch(EmptyCoroutineContext.INSTANCE, () -> ranOn.set(Thread.currentThread()));
        assertNull(ranOn.get());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper is drained the block has run, and on the main looper's own thread.
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
