package app.wallpaper.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.WorkDatabase;

import app.coroutines.ActionModel;
import app.network.NetworkCallbacks;
import app.network.RequestAction;
import app.requests.coroutines.SuspendBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkActionsTest {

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
    public void lastRequestUnregistersTheSharedNetworkCallback() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        RequestAction first = new RequestAction(new NetworkRequest.Builder().build(), state -> Unit.INSTANCE);
        RequestAction second = new RequestAction(new NetworkRequest.Builder().build(), state -> Unit.INSTANCE);
        synchronized (NetworkCallbacks.lock) {
            NetworkCallbacks.requests.add(first);
            NetworkCallbacks.requests.add(second);
            manager.registerDefaultNetworkCallback(NetworkCallbacks.sharedCallback);
            NetworkCallbacks.registered = true;
        }

        new ActionDispatcher(1, first, manager).invoke();
        assertTrue(shadowOf(manager).getNetworkCallbacks().contains(NetworkCallbacks.sharedCallback));
        assertTrue(NetworkCallbacks.registered);

        new ActionDispatcher(1, second, manager).invoke();
        assertFalse(shadowOf(manager).getNetworkCallbacks().contains(NetworkCallbacks.sharedCallback));
        assertFalse(NetworkCallbacks.registered);
        assertNull(NetworkCallbacks.lastState);
        assertTrue(NetworkCallbacks.requests.isEmpty());
    }

    @Test
    public void cancelByIdCancelsTheChainThenReschedulesPendingWork() throws Exception {
        OneTimeWorkRequest parent = new OneTimeWorkRequest.Builder(IdleWorker.class).setInitialDelay(1, TimeUnit.HOURS).build();
        OneTimeWorkRequest child = new OneTimeWorkRequest.Builder(IdleWorker.class).build();
        workManager.beginWith(parent).then(child).enqueue().getResult().get(10, TimeUnit.SECONDS);
        // Work written but not yet handed to the schedulers.
        WorkSpec pending = new WorkSpec(UUID.randomUUID().toString(), IdleWorker.class.getName());
        pending.initialDelay = TimeUnit.HOURS.toMillis(1);
        onBackground(() -> {
            workManager.getWorkDatabase().workSpecDao().insertWorkSpec(pending);
            return null;
        });

        onBackground(() -> new ActionDispatcher(3, workManager, parent.getId()).invoke());

        assertEquals(WorkInfo.State.CANCELLED, onBackground(() -> workManager.getWorkDatabase().workSpecDao().getState(parent.getStringId())));
        assertEquals(WorkInfo.State.CANCELLED, onBackground(() -> workManager.getWorkDatabase().workSpecDao().getState(child.getStringId())));
        WorkSpec rescheduled = onBackground(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(pending.id));
        assertNotEquals(WorkSpec.SCHEDULE_NOT_REQUESTED_YET, rescheduled.scheduleRequestedAt);
    }

    @Test
    public void loaderResultIsPostedToTheHandlerAndNullOnFailure() {
        List<Object> delivered = new ArrayList<>();
        Consumer<Object> callback = delivered::add;
        Handler handler = new Handler(Looper.getMainLooper());
        new DeferredTask((Callable<Object>) () -> "loaded", callback, handler, 1).run();
        new DeferredTask((Callable<Object>) () -> {
            throw new IllegalStateException("boom");
        }, callback, handler, 1).run();
        assertTrue(delivered.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> expected = new ArrayList<>();
        expected.add("loaded");
        expected.add(null);
        assertEquals(expected, delivered);
    }

    @Test
    public void transactionTaskResumesItsCallerWithTheBlockResultInsideATransaction() throws Exception {
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        Continuation<Object> caller = new Continuation<Object>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object result) {
                outcome.complete(result);
            }
        };
        WorkDatabase database = workManager.getWorkDatabase();
        Function1<Object, Object> block = continuation -> database.inTransaction();
        new DeferredTask(new ActionModel(caller), database, new SuspendBlock(block, 9), 5).run();
        assertEquals(true, outcome.get(10, TimeUnit.SECONDS));
    }
}
