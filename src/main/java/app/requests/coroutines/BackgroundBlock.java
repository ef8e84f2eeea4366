// The background part of an icon-request check (SuspendBlock kind 0), run on the IO dispatcher:
// kind 0 gives the names of the app's assets in the folder name (empty when there are none).
package app.requests.coroutines;

import android.app.Application;

import app.lambdas.SuspendLambda;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class BackgroundBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Application application;
    public final String name;
    public final int kind;

    public BackgroundBlock(Application application, String name, Continuation continuation, int kind) {
        super(2, continuation);
        this.application = application;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation continuation, Object scope) {
        return new BackgroundBlock(this.application, this.name, continuation, this.kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((BackgroundBlock) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            String[] names = this.application.getAssets().list(this.name);
            return names != null ? names : new String[0];
        } catch (IOException e) {
            // a folder that cannot be read holds nothing usable
            return new String[0];
        }
    }
}
