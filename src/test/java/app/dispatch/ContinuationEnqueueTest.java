/*
 * Tests TaskInvoker kind 1 on a WorkContinuation built from a WorkContinuationImpl. A chain in
 * which a request is its own ancestor is refused with "WorkContinuation has cycles" and leaves
 * nothing stored. An acyclic chain has its spec written and marked as having scheduling requested.
 * WorkManager is built on one single-thread executor used both as its executor and its task
 * executor. The test runs enqueues and database reads on that same thread.
 */
package app.dispatch;

import static org.junit.Assert.*;

import androidx.work.*;
import androidx.work.impl.*;
import androidx.work.impl.model.WorkSpec;

import java.util.*;
import java.util.concurrent.*;

import N0.WorkContinuation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skr.susanta.frames.data.workers.WallpaperDownloader;

@RunWith(RobolectricTestRunner.class)
public class ContinuationEnqueueTest {
    /**
     * Sharing this one thread keeps the test's steps in order with WorkManager's own queued work.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final WorkManagerImpl workManager = WorkManagerImplExtKt.createWorkManager(RuntimeEnvironment.getApplication(),
            new Configuration.Builder().setExecutor(background).setTaskExecutor(background).build());

    @After
    public void stopWorkManager() {
        WorkManagerImplExtKt.close(workManager);
    }

    /**
     * Waits up to ten seconds. An exception thrown by call reaches the caller wrapped in an
     * ExecutionException.
     */
    private <T> T onBackground(Callable<T> call) throws Exception {
        return background.submit(call).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void continuationWithACycleIsRefusedAndOneWithoutIsWrittenAndScheduled() throws Exception {
        // The request carries a one-hour initial delay.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WallpaperDownloader.class).setInitialDelay(1, TimeUnit.HOURS).build();
        WorkContinuationImpl chain = (WorkContinuationImpl) workManager.beginWith(request);
        // This continuation enqueues request again with chain as its parent. Since chain begins
        // with request, request becomes its own parent.
        WorkContinuationImpl cyclic = new WorkContinuationImpl(workManager, null, ExistingWorkPolicy.KEEP, List.of(request), List.of(chain));
        OneTimeWorkRequest child = new OneTimeWorkRequest.Builder(WallpaperDownloader.class).build();
        // Here the loop passes through a grandparent: request, then child, then request again.
        WorkContinuationImpl throughGrandparent = (WorkContinuationImpl) chain.then(child).then(request);
        for (WorkContinuationImpl looping : List.of(cyclic, throughGrandparent)) {
            ExecutionException refused = assertThrows(ExecutionException.class,
                    () -> onBackground(() -> new TaskInvoker(new WorkContinuation(looping), 1).invoke()));
            // The refusal's message is read from the cause because onBackground wraps the
            // exception.
            assertTrue(refused.getCause().getMessage().startsWith("WorkContinuation has cycles"));
        }
        // After both refusals, no spec has been written for the request.
        assertNull(onBackground(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(request.getStringId())));

        onBackground(() -> new TaskInvoker(new WorkContinuation(chain), 1).invoke());
        WorkSpec stored = onBackground(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(request.getStringId()));
        // scheduleRequestedAt has moved off SCHEDULE_NOT_REQUESTED_YET, so the enqueued spec was
        // handed on for scheduling.
        assertNotEquals(WorkSpec.SCHEDULE_NOT_REQUESTED_YET, stored.scheduleRequestedAt);
    }
}
