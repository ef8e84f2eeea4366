// The coroutine body that tells the app's server of a credit purchase (order id, credits, app
// name and version, time); the credits are already stored locally, so a failed sync only logs.
package app.icon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.lambdas.SuspendLambda;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import util.ContextUtils;

public final class CreditsSyncBlock extends SuspendLambda implements c2.p_2<Object, Object, Object> {
    public final PremiumManager manager;
    public final String orderId;
    public final int credits;

    public CreditsSyncBlock(PremiumManager manager, String orderId, int credits, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.orderId = orderId;
        this.credits = credits;
    }

    @Override
    public Continuation create(Continuation continuation, Object scope) {
        return new CreditsSyncBlock(this.manager, this.orderId, this.credits, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((CreditsSyncBlock) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Context context = this.manager.context;
        try {
            JSONObject body = new JSONObject();
            body.put("appName", ContextUtils.getAppName(context));
            body.put("appVersion", appVersion(context));
            body.put("orderId", this.orderId);
            body.put("credits", this.credits);
            body.put("timestamp", System.currentTimeMillis());
            // the server API's base url (as TaskInvoker 4 reads it)
            String host = ContextUtils.getString(context, 2131952031);
            Request request = new Request.Builder()
                    .url(host.endsWith("/") ? host + "credits/purchase" : host + "/credits/purchase")
                    .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    Log.w("CreditsSync", "Purchase " + this.orderId + " not synced: HTTP " + response.code());
                }
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            Log.w("CreditsSync", "Purchase " + this.orderId + " not synced", e);
        }
        return Unit.INSTANCE;
    }

    private static String appVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
