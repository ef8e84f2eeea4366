/*
 * Runnable that runs one of five deferred actions, chosen by `kind`, using up to three fields cast
 * to the types each branch needs. The actions are launching a coroutine block, delivering or
 * running a billing request, reporting a billing timeout, loading a value and posting it to a
 * handler, and passing a wallpaper's favorite state to a callback. The fields are mutable, and the
 * no-argument constructor sets only kind 1, so `first`, `second` and `third` must be assigned
 * before `run` is called.
 */
package app.wallpaper.actions;

import app.billing.BillingCallback;
import app.billing.BillingConnection;
import app.billing.BillingConstants;
import app.billing.BillingRequest;
import app.billing.BillingService;
import app.billing.ResponseHandler;
import app.requests.coroutines.SuspendBlock;
import app.coroutines.ActionModel;
import app.coroutines.CoroutineLauncher;
import androidx.work.impl.WorkDatabase;
import app.dispatch.AppDispatchers;
import kotlin.jvm.functions.Function2;
import java.util.concurrent.Callable;
import androidx.core.util.Consumer;
import app.posting.PostResult;
import app.results.ResultRecord;
import app.workers.LaunchBlock;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import skr.susanta.frames.data.models.Wallpaper;
import skr.susanta.frames.ui.widgets.FavoriteCheckbox;

public final class DeferredTask implements Runnable {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public DeferredTask(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Leaves every payload field null; for kind 1, a null `third` makes the handler post fail with
     * a NullPointerException.
     */
    public DeferredTask() {
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final ActionModel model = (ActionModel)this.first;
                // The block is launched on the model's context combined with the background
                // dispatcher; a throwable from launching goes to `model.onError` instead of
                // escaping `run`.
                try {
                    CoroutineLauncher.launch(model.context.plus(AppDispatchers.BACKGROUND), new LaunchBlock((WorkDatabase)this.second, model, (SuspendBlock)this.third, null, 3));
                }
                catch (final Throwable t) {
                    model.onError(t);
                }
                return;
            }
            case 4: {
                BillingService.deliverResult((BillingService)this.first, (ResultRecord)this.second, (ResponseHandler)this.third);
                return;
            }
            case 3: {
                BillingService.runRequest((BillingService)this.first, (BillingRequest)this.second, (BillingCallback)this.third);
                return;
            }
            case 2: {
                ((BillingConnection)this.first).logResult(4, BillingConstants.EXECUTE_ASYNC_TIMEOUT, BillingConstants.SERVICE_TIMEOUT);
                ((ResponseHandler)this.second).onResponse(BillingConstants.SERVICE_TIMEOUT, ((ResultRecord)this.third).data);
                return;
            }
            case 1: {
                // A failed load still posts, with a null result
                Object result = null;
                try {
                    // Any exception from the load is swallowed, so the consumer is still called,
                    // with null.
                    result = ((Callable)this.first).call();
                }
                catch (final Exception ex) {}
                final Consumer callback = (Consumer)this.second;
                ((Handler)this.third).post(new PostResult(5, callback, result));
                return;
            }
            case 0: {
                final Wallpaper wallpaper = (Wallpaper)this.third;
                final Function2 function2 = (Function2)this.first;
                final View view = (View)this.second;
                final boolean b = view instanceof FavoriteCheckbox;
                CompoundButton compoundButton = null;
                if (b) {
                    compoundButton = (CompoundButton)view;
                }
                // When the view is a `FavoriteCheckbox`, its checked state wins; otherwise the
                // wallpaper's stored favorite flag is used, as in the kind-0 action of
                // `ActionDispatcher`.
                function2.invoke(compoundButton != null ? compoundButton.isChecked() : wallpaper.isInFavorites(), wallpaper);
                return;
            }
        }
    }

}
