package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ForegroundInfo;

import app.foreground.ForegroundSetter;
import app.lambdas.SuspendLambda;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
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
        assertEquals(success.hashCode(), new SuccessResult(data).hashCode());
        assertNotEquals(success, new SuccessResult(Data.EMPTY));
        assertEquals("Success {mOutputData=" + data + "}", success.toString());

        FailureResult failure = new FailureResult();
        assertEquals(failure, new FailureResult());
        assertNotEquals(failure, new SuccessResult(Data.EMPTY));
        assertNotEquals(new SuccessResult(Data.EMPTY), failure);
        assertEquals("Failure {mOutputData=" + Data.EMPTY + "}", failure.toString());
    }

    @Test
    public void foregroundAdapterIsTaggedAndSkipsItsWorkOnceTheFutureHasEnded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = new Notification.Builder(context, "work").setSmallIcon(android.R.drawable.ic_popup_sync).build();
        List<Runnable> queued = new ArrayList<>();
        Executor background = queued::add;

        w.h_2 future = w.i_2.getFuture(new ViewerListener(0, background, new ForegroundSetter(context, new ForegroundInfo(7, notification))));
        assertTrue(future.toString().contains("[tag=[setForegroundAsync]]"));
        assertEquals(1, queued.size());
        queued.get(0).run();
        assertNull(future.get(1, TimeUnit.SECONDS));
        assertNotNull(shadowOf(manager).getNotification(7));

        w.h_2 cancelled = w.i_2.getFuture(new ViewerListener(0, background, new ForegroundSetter(context, new ForegroundInfo(8, notification))));
        cancelled.cancel(true);
        queued.get(1).run();
        assertNull(shadowOf(manager).getNotification(8));
    }

    @Test
    public void executeAdapterCompletesWithTheBlockOrItsFailure() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        Executor background = queued::add;
        w.h_2 future = w.i_2.getFuture(new ViewerListener(1, background, (c2.a_2<Object>) () -> "value"));
        queued.get(0).run();
        assertEquals("value", future.get(1, TimeUnit.SECONDS));

        w.h_2 failing = w.i_2.getFuture(new ViewerListener(1, background, (c2.a_2<Object>) () -> {
            throw new IllegalStateException("boom");
        }));
        queued.get(1).run();
        try {
            failing.get(1, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            assertEquals("boom", e.getCause().getMessage());
        }

        List<String> ran = new ArrayList<>();
        w.h_2 cancelled = w.i_2.getFuture(new ViewerListener(1, background, (c2.a_2<Object>) () -> ran.add("ran")));
        cancelled.cancel(true);
        queued.get(2).run();
        assertTrue(ran.isEmpty());
        try {
            cancelled.get();
            fail();
        } catch (CancellationException expected) {
        }
    }

    /** A suspend block that answers at once, as compiled suspend lambdas do when they do not suspend. */
    private static final class Answer extends SuspendLambda implements c2.p_2<Object, Object, Object> {
        Answer() {
            super(2, null);
        }

        @Override
        public Continuation create(Continuation continuation, Object arguments) {
            return new Answer();
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            return "launched " + (scope instanceof kotlinx.coroutines.CoroutineScope);
        }

        @Override
        public Object invokeSuspend(Object result) {
            return result;
        }
    }

    @Test
    public void launchFutureCompletesWithTheBlockValue() throws Exception {
        w.h_2 future = w.i_2.getFuture(new BillingFlowCallback(S1.j_2.h, CoroutineStart.DEFAULT, new Answer()));
        assertEquals("launched true", future.get(5, TimeUnit.SECONDS));
    }
}
