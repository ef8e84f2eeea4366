/*
 * Runs ContentTask with three labels, each built from a target and a null continuation and then
 * started through invoke. Label 6 wraps a MainThreadTask, and the test checks which thread it runs
 * on. Label 3 takes an ObserverHost and tears down its entry. Label 1 takes a WorkSpec and a
 * constraints state and logs the change. The tests run under Robolectric, so the test thread is
 * the main looper thread.
 */
package app.content;

import static org.junit.Assert.*;

import android.util.Log;

import androidx.lifecycle.*;
import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

import app.requests.ObserverEntry;
import app.requests.ObserverHost;
import app.targets.Disposable;
import app.tasks.MainThreadTask;

import java.util.concurrent.*;

import kotlinx.coroutines.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ContentTaskJobsTest {

    /**
     * The task completes the future with the thread it runs on. The five-second wait turns a task
     * that never runs into a TimeoutException instead of a hung test.
     */
    private static Thread runTask(int label) throws Exception {
        CompletableFuture<Thread> ranOn = new CompletableFuture<>();
        new ContentTask(new MainThreadTask(() -> ranOn.complete(Thread.currentThread())), null, label).invoke(GlobalScope.INSTANCE, null);
        return ranOn.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void taskLeavesTheMainLooperAndRunsInlineElsewhere() throws Exception {
        // On the main-looper test thread, the task is expected to run on some other thread.
        assertNotSame(Thread.currentThread(), runTask(6));
        CompletableFuture<Boolean> inline = new CompletableFuture<>();
        // From a plain thread, the task is expected to run inline, so it reports that same thread.
        // The answer travels back through a future because an assertion thrown on this thread
        // would not fail the test.
        new Thread(() -> {
            try {
                inline.complete(runTask(6) == Thread.currentThread());
            } catch (Exception e) {
                inline.completeExceptionally(e);
            }
        }).start();
        assertTrue(inline.get(5, TimeUnit.SECONDS));
    }

    /**
     * Target is an empty lifecycle observer that is also a Disposable, so it counts in the
     * registry's observer count.
     */
    private static final class Target implements Disposable, DefaultLifecycleObserver {
    }

    @Test
    public void disposingCancelsTheJobAndRemovesTheObservers() {
        // createUnsafe builds a registry without the main-thread check, and its owner provider
        // returns null.
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(() -> null);
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        // This is a fresh job with no parent.
        Job job = JobKt.Job(null);
        Target target = new Target();
        ObserverHost host = new ObserverHost();
        host.entry = new ObserverEntry(lifecycle, job, target);
        lifecycle.addObserver(target);
        // Two observers are now registered, so the count below must fall from 2 to 0.
        lifecycle.addObserver(host.entry);

        new ContentTask(host, null, 3).invoke(GlobalScope.INSTANCE, null);
        // Label 3 is expected to cancel the job, remove both observers and clear host.entry.
        assertTrue(job.isCancelled());
        assertEquals(0, lifecycle.getObserverCount());
        assertNull(host.entry);
    }

    @Test
    public void constraintsChangeIsLogged() {
        // The logger is set to DEBUG so that the debug-level message reaches ShadowLog.
        Logger.setLogger(new Logger.LogcatLogger(Log.DEBUG));
        // The constraints state is passed as the first invoke argument. The logged text names the
        // spec through its "{WorkSpec: id}" form.
        new ContentTask(new WorkSpec("spec-1", "Worker"), null, 1).invoke(ConstraintsState.ConstraintsMet.INSTANCE, null);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals("Constraints changed for {WorkSpec: spec-1}")));
    }
}
