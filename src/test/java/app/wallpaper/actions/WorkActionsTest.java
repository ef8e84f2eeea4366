/*
 * Exercises small action objects against real platform and WorkManager services: removing network
 * waiters from a shared callback registry, cancelling a work chain by id, posting a loader result
 * through a Handler, and running a suspend block inside a WorkDatabase transaction. Each instance
 * builds its own WorkManager whose executor and task executor are the same single-thread executor,
 * and onBackground submits the test's database calls to that thread so they run in order with
 * WorkManager's own tasks. After each test the global delegate is cleared and the manager closed,
 * so nothing leaks into the next test.
 */
package app.wallpaper.actions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.work.*;
import androidx.work.impl.*;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import app.coroutines.ActionModel;
import app.network.NetworkCallbacks;
import app.network.NetworkRequestWaiter;
import app.requests.coroutines.SuspendBlock;

import java.util.*;
import java.util.concurrent.*;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.future.FutureKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skr.susanta.frames.data.workers.WallpaperDownloader;

@RunWith(RobolectricTestRunner.class)
public class WorkActionsTest {
    /**
     * One thread serves both WorkManager executors and the test's own calls, so submitted work
     * runs strictly in submission order.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final WorkManagerImpl workManager = WorkManagerImplExtKt.createWorkManager(RuntimeEnvironment.getApplication(),
            new Configuration.Builder().setExecutor(background).setTaskExecutor(background).build());

    @After
    public void stopWorkManager() {
        // The delegate is cleared first so later code asking for the shared instance no longer
        // reaches the manager being closed.
        WorkManagerImpl.setDelegate(null);
        WorkManagerImplExtKt.close(workManager);
    }

    private <T> T onBackground(Callable<T> call) throws Exception {
        // Waits at most 10 seconds; a stuck task surfaces as TimeoutException, and an exception
        // from the call arrives wrapped in ExecutionException.
        return background.submit(call).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void lastRequestUnregistersTheSharedNetworkCallback() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The state callbacks do nothing and return Unit because they implement a Kotlin function
        // type.
        NetworkRequestWaiter first = new NetworkRequestWaiter(new NetworkRequest.Builder().build(), state -> Unit.INSTANCE);
        NetworkRequestWaiter second = new NetworkRequestWaiter(new NetworkRequest.Builder().build(), state -> Unit.INSTANCE);
        // The static registry is set up by hand to look like two live requests sharing one
        // registered default-network callback.
        NetworkCallbacks.requests.addAll(List.of(first, second));
        manager.registerDefaultNetworkCallback(NetworkCallbacks.sharedCallback);
        NetworkCallbacks.registered = true;

        // Removing the first of two waiters must leave the shared callback registered, since a
        // request still depends on it.
        new ActionDispatcher(1, first, manager).invoke();
        assertTrue(shadowOf(manager).getNetworkCallbacks().contains(NetworkCallbacks.sharedCallback));
        assertTrue(NetworkCallbacks.registered);
        // Removing the last waiter unregisters the callback, clears the registered flag and resets
        // lastState to null.
        new ActionDispatcher(1, second, manager).invoke();
        assertFalse(shadowOf(manager).getNetworkCallbacks().contains(NetworkCallbacks.sharedCallback));
        assertFalse(NetworkCallbacks.registered);
        assertNull(NetworkCallbacks.lastState);
    }

    @Test
    public void cancelByIdCancelsTheChainThenReschedulesPendingWork() throws Exception {
        WorkManagerImpl.setDelegate(workManager);
        // The one-hour delay keeps the parent, and therefore its dependent child, from running
        // during the test, so both are still cancellable.
        OneTimeWorkRequest parent = new OneTimeWorkRequest.Builder(WallpaperDownloader.class).setInitialDelay(1, TimeUnit.HOURS).build();
        OneTimeWorkRequest child = new OneTimeWorkRequest.Builder(WallpaperDownloader.class).build();
        // Blocks up to 10 seconds until the whole chain has been written to the work database.
        workManager.beginWith(parent).then(child).enqueue().getResult().get(10, TimeUnit.SECONDS);
        WorkSpecDao specs = workManager.getWorkDatabase().workSpecDao();
        // A spec inserted straight through the DAO keeps scheduleRequestedAt at
        // SCHEDULE_NOT_REQUESTED_YET, which the last assertion uses to show the cancel went on to
        // schedule pending work.
        WorkSpec pending = new WorkSpec(UUID.randomUUID().toString(), WallpaperDownloader.class.getName());
        pending.initialDelay = TimeUnit.HOURS.toMillis(1);
        onBackground(() -> { // written, not yet handed to the schedulers
            specs.insertWorkSpec(pending);
            return null;
        });

        // Runs on the work executor so the cancel and the rescheduling it triggers happen in order
        // with WorkManager's own tasks.
        onBackground(() -> new ActionDispatcher(3, workManager, parent.getId()).invoke());
        assertEquals(WorkInfo.State.CANCELLED, onBackground(() -> specs.getState(parent.getStringId())));
        // Cancelling the parent by id also cancels the child chained after it.
        assertEquals(WorkInfo.State.CANCELLED, onBackground(() -> specs.getState(child.getStringId())));
        assertNotEquals(WorkSpec.SCHEDULE_NOT_REQUESTED_YET, onBackground(() -> specs.getWorkSpec(pending.id)).scheduleRequestedAt);
    }

    @Test
    public void loaderResultIsPostedToTheHandlerAndNullOnFailure() {
        List<Object> delivered = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper());
        // run() calls the loader and posts its result to the handler; nothing is delivered until
        // the main looper is drained.
        new DeferredTask((Callable<Object>) () -> "loaded", (Consumer<Object>) delivered::add, handler, 1).run();
        // A loader that throws still posts, with null as the delivered result.
        new DeferredTask((Callable<Object>) () -> {
            throw new IllegalStateException("boom");
        }, (Consumer<Object>) delivered::add, handler, 1).run();
        assertTrue(delivered.isEmpty());
        // Draining the looper delivers both posts in the order they were made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", null), delivered);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void transactionTaskResumesItsCallerWithTheBlockResultInsideATransaction() throws Exception {
        WorkDatabase database = workManager.getWorkDatabase();
        // The block answers whether a database transaction is open at the moment it runs.
        Function1<Object, Object> block = continuation -> database.inTransaction();
        // Behaves as a suspend function: it hands its continuation to the task, which resumes it
        // with the block's result, and returns COROUTINE_SUSPENDED so the coroutine waits for that
        // resume instead of finishing at once.
        Function2<Object, Object, Object> caller = (scope, continuation) -> {
            new DeferredTask(new ActionModel((Continuation) continuation), database, new SuspendBlock(block, 9), 5).run();
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        };
        // future() starts the caller as a coroutine and completes with its result; true shows the
        // block ran inside a transaction.
        assertEquals(true, FutureKt.future(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, caller)
                .get(10, TimeUnit.SECONDS));
    }
}
