// The coroutine body that tells the app's server of a credit purchase (order id, credits, app
// name and version, time); the credits are already stored locally, so a failed sync only logs.
package app.icon;

import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import T2.ApiService;

import app.lambdas.SuspendLambda;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import skr.susanta.blueprint.data.requests.CreditResponse;
import skr.susanta.blueprint.data.requests.PurchaseBody;

import util.ContextUtils;

public final class CreditsSyncBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumManager manager;
    public final String orderId;
    public final int credits;

    public CreditsSyncBlock(PremiumManager manager, String orderId, int credits, Continuation continuation) {
        // Arity 2 matches invoke's two arguments, the coroutine scope and the continuation.
        super(2, continuation);
        this.manager = manager;
        this.orderId = orderId;
        this.credits = credits;
    }

    @Override
    public Continuation create(Continuation continuation, Object scope) {
        // Each start gets a new instance carrying the same manager, order id and credits, bound to
        // the given continuation; the scope argument is not kept.
        return new CreditsSyncBlock(this.manager, this.orderId, this.credits, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Starts the body at once with Unit as the prior result, since the body never suspends and
        // has nothing to resume.
        return ((CreditsSyncBlock) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows when the incoming result is a failure; with the Unit that invoke passes it
        // returns normally.
        ResultKt.throwOnFailure(result);
        Context context = this.manager.context;
        try {
            // the server API the screen builds (TaskInvoker 4)
            ApiService api = (ApiService) this.manager.activity.api.getValue();
            // The time sent is milliseconds since the epoch at the moment of the call.
            CreditResponse response = api.purchaseCredits(new PurchaseBody(ContextUtils.getAppName(context),
                    appVersion(context), this.orderId, this.credits, System.currentTimeMillis()));
            // A missing response or any status other than exactly "success" is only logged; the
            // stored credits are left as they are and nothing retries.
            if (response == null || !"success".equals(response.getStatus())) {
                Log.w("CreditsSync", "Purchase " + this.orderId + " not synced: " + response);
            }
        } catch (IOException | RuntimeException e) {
            Log.w("CreditsSync", "Purchase " + this.orderId + " not synced", e);
        }
        return Unit.INSTANCE;
    }

    private static String appVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a version name sends an empty version.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
