/*
 * Covers two groups of app.core types. SuccessResult and FailureResult are compared and printed by
 * their output data, with FailureResult carrying empty data. The future adapters each become a
 * SafeFuture through Completer.getFuture: ViewerListener kind 0 sets foreground info, kind 1 runs
 * a Function0, and BillingFlowCallback launches a suspend block in a coroutine scope. The
 * ViewerListener work is posted to an executor that only collects runnables, so the test decides
 * when each one runs and can cancel a future before its work starts.
 */
package app.core;

import w.Completer;
import w.SafeFuture;
import S1.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ForegroundInfo;

import app.foreground.ForegroundSetter;
import app.lambdas.SuspendLambda;

import java.util.*;
import java.util.concurrent.*;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundResultsTest {

    @Test
    public void resultsCompareAndPrintByTheirOutputData() {
        Data data = new Data.Builder().putString("file", "a.jpg").build();
        SuccessResult success = new SuccessResult(data);
        assertEquals(success, new SuccessResult(new Data.Builder().putString("file", "a.jpg").build()));
        // Equality follows the data: the same key and value compare equal, while empty data does
        // not.
        assertNotEquals(success, new SuccessResult(Data.EMPTY));
        assertEquals("Success {mOutputData=" + data + "}", success.toString());
        assertEquals(new FailureResult(), new FailureResult());
        // Both of these carry empty data, yet they differ, so the result class also takes part in
        // equality.
        assertNotEquals(new SuccessResult(Data.EMPTY), new FailureResult());
        assertEquals("Failure {mOutputData=" + Data.EMPTY + "}", new FailureResult().toString());
    }

    /** A suspend block that answers without suspending. */
    private static final class Answer extends SuspendLambda implements Function2<Object, Object, Object> {
        Answer() {
            super(2, null);
        }

        @Override
        public Continuation create(Continuation continuation, Object arguments) {
            // create returns this instead of a copy, so launching the block reuses this one
            // instance.
            return this;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            // The returned text records whether the launcher handed invoke a CoroutineScope. The
            // test checks this as "launched in a scope: true".
            return "launched in a scope: " + (scope instanceof CoroutineScope);
        }

        @Override
        public Object invokeSuspend(Object result) {
            // The result is echoed back unchanged.
            return result;
        }
    }

    @Test
    public void futureAdaptersRunTheirWorkUnlessTheFutureHasEnded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // A small icon is set because Android refuses to post a notification without one.
        Notification notification = new Notification.Builder(context, "work").setSmallIcon(android.R.drawable.ic_popup_sync).build();
        List<Runnable> queued = new ArrayList<>();
        // Work is held rather than run, so queued indices 0, 1 and 2 match the three
        // ViewerListener futures in creation order.
        Executor queue = queued::add;

        SafeFuture foreground = Completer.getFuture(new ViewerListener(0, queue, new ForegroundSetter(context, new ForegroundInfo(7, notification))));
        // The future's description carries the tag "setForegroundAsync".
        assertTrue(foreground.toString().contains("[tag=[setForegroundAsync]]"));
        // Running the queued work posts notification 7, and the future then completes with null.
        queued.get(0).run();
        assertNull(foreground.get(1, TimeUnit.SECONDS));
        assertNotNull(shadowOf(manager).getNotification(7));

        SafeFuture cancelled = Completer.getFuture(new ViewerListener(0, queue, new ForegroundSetter(context, new ForegroundInfo(8, notification))));
        // The future is cancelled before its queued work runs. Running that work afterwards must
        // post nothing for id 8.
        cancelled.cancel(true);
        queued.get(1).run();
        assertNull(shadowOf(manager).getNotification(8));

        // Kind 1 completes the future with whatever the Function0 returns, here "value".
        SafeFuture executed = Completer.getFuture(new ViewerListener(1, queue, (Function0<Object>) () -> "value"));
        queued.get(2).run();
        assertEquals("value", executed.get(1, TimeUnit.SECONDS));

        SafeFuture launched = Completer.getFuture(new BillingFlowCallback(EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Answer()));
        // The launched future does not go through the queue, so the test only waits up to five
        // seconds for it.
        assertEquals("launched in a scope: true", launched.get(5, TimeUnit.SECONDS));
    }
}
