package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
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
        local.set("old");
        ThreadLocalElement element = new ThreadLocalElement("new", local);

        Object previous = element.updateThreadLocal(S1.j_2.h);
        assertEquals("old", previous);
        assertEquals("new", local.get());
        element.restoreThreadLocal(previous);
        assertEquals("old", local.get());

        ThreadLocalKey sameKey = new ThreadLocalKey(local);
        assertSame(element, element.n(sameKey));
        assertNull(element.n(new ThreadLocalKey(new ThreadLocal<>())));
        assertSame(S1.j_2.h, element.U(sameKey));
        assertSame(element, element.U(new ThreadLocalKey(new ThreadLocal<>())));
        List<Object> folded = new ArrayList<>();
        c2.p_2<Object, Object, Object> collect = (acc, item) -> {
            folded.add(item);
            return acc;
        };
        assertEquals("start", element.w("start", collect));
        assertEquals(List.of(element), folded);
    }

    @Test
    public void nodeHeapKeepsTheLeastOnTopAndEachNodeKnowsItsSlot() {
        NodeHeap heap = new NodeHeap();
        List<n2.N_2> nodes = new ArrayList<>();
        for (long time : new long[]{50, 30, 80, 10, 40, 70, 20, 60, 90}) {
            n2.N_2 node = new n2.N_2(time);
            nodes.add(node);
            heap.addNode(node);
            assertHeap(heap);
        }
        assertEquals(10, heap.heap[0].h);

        heap.removeNode(nodes.get(1)); // 30, inside the heap
        assertEquals(-1, nodes.get(1).i);
        assertNull(nodes.get(1).a());
        assertHeap(heap);
        heap.removeNode(nodes.get(1)); // no longer held: nothing happens
        assertEquals(8, NodeHeap.sizeUpdater.get(heap));

        long last = Long.MIN_VALUE;
        while (NodeHeap.sizeUpdater.get(heap) > 0) {
            n2.N_2 top = heap.removeAt(0);
            assertTrue(top.h >= last);
            last = top.h;
            assertHeap(heap);
        }
        assertEquals(90, last);
    }

    private static void assertHeap(NodeHeap heap) {
        int size = NodeHeap.sizeUpdater.get(heap);
        for (int slot = 0; slot < size; slot++) {
            assertEquals(slot, heap.heap[slot].i);
            assertSame(heap, heap.heap[slot].a());
            if (slot > 0) {
                assertTrue(heap.heap[(slot - 1) / 2].h <= heap.heap[slot].h);
            }
        }
        for (int slot = size; slot < heap.heap.length; slot++) {
            assertNull(heap.heap[slot]);
        }
    }

    private static final class Frame implements S1.d_2, U1.d_2 {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void e(Object value) {
            result.set(value);
        }

        @Override
        public U1.d_2 b() {
            return null;
        }
    }

    @Test
    public void continuationWrapperHandsStatesToItsDelegate() {
        Frame delegate = new Frame();
        ContinuationWrapper wrapper = new ContinuationWrapper(delegate, S1.j_2.h);
        assertSame(delegate, wrapper.b());
        wrapper.e("done"); // completes through o
        assertEquals("done", delegate.result.get());

        Frame other = new Frame();
        IllegalStateException failure = new IllegalStateException("boom");
        new ContinuationWrapper(other, S1.j_2.h).m(new n2.r_2(failure));
        assertSame(failure, ((Result.Failure) other.result.get()).exception);

        S1.d_2 plain = value -> { };
        assertNull(new ContinuationWrapper(plain, S1.j_2.h).b());
    }

    @Test
    public void mainDispatcherRunsBlocksOnTheMainLooper() {
        assertEquals(0, StackTraceRecovery.flag);
        o2.d_2 main = MainFragment.main;
        assertNotNull(main);
        assertSame(Looper.getMainLooper(), main.h.getLooper());
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        main.dispatch(EmptyCoroutineContext.INSTANCE, () -> ranOn.set(Thread.currentThread()));
        assertNull(ranOn.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
