package app.dispatch;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.model.WorkSpec;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import N0.WorkContinuation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContinuationEnqueueTest {

    public static final class IdleWorker extends Worker {
        public IdleWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
            super(context, parameters);
        }

        @NonNull
        @Override
        public Result doWork() {
            return Result.success();
        }
    }

    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private WorkManagerImpl workManager;

    @Before
    public void startWorkManager() throws Exception {
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor())
                .build();
        workManager = WorkManagerImplExtKt.createWorkManager(RuntimeEnvironment.getApplication(), configuration);
        WorkManagerImpl.setDelegate(workManager);
        // Let the start-up work on the task thread finish first.
        CountDownLatch started = new CountDownLatch(1);
        workManager.getWorkTaskExecutor().executeOnTaskThread(started::countDown);
        assertTrue(started.await(10, TimeUnit.SECONDS));
    }

    @After
    public void stopWorkManager() {
        WorkManagerImpl.setDelegate(null);
        WorkManagerImplExtKt.close(workManager);
        background.shutdownNow();
    }

    private <T> T onBackground(Callable<T> call) throws Exception {
        return background.submit(call).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void continuationWithACycleIsRefusedAndOneWithoutIsWrittenAndScheduled() throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(IdleWorker.class).setInitialDelay(1, TimeUnit.HOURS).build();
        WorkContinuationImpl chain = (WorkContinuationImpl) workManager.beginWith(request);
        WorkContinuationImpl cyclic = new WorkContinuationImpl(workManager, null, ExistingWorkPolicy.KEEP, List.of(request), List.of(chain));
        try {
            onBackground(() -> new TaskInvoker(new WorkContinuation(cyclic), 1).invoke());
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause().getMessage().startsWith("WorkContinuation has cycles"));
        }
        assertNull(onBackground(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(request.getStringId())));

        onBackground(() -> new TaskInvoker(new WorkContinuation(chain), 1).invoke());
        WorkSpec stored = onBackground(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(request.getStringId()));
        assertNotNull(stored);
        assertNotEquals(WorkSpec.SCHEDULE_NOT_REQUESTED_YET, stored.scheduleRequestedAt);
    }
}
