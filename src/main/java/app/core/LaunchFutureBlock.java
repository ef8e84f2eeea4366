// The coroutine body that computes a future's value: it runs the suspend block and completes the
// future's completer with its value, its cancellation or its failure.
package app.core;

import w.Completer;
import kotlin.jvm.functions.Function2;
import app.lambdas.SuspendLambda;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LaunchFutureBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 block;
    public final Completer completer;
    // The coroutine scope the block runs in (its receiver).
    private Object scope;
    private int label;

    public LaunchFutureBlock(Function2 block, Completer completer, Continuation continuation) {
        super(2, continuation);
        this.block = block;
        this.completer = completer;
    }

    @Override
    public Continuation create(Continuation continuation, Object scope) {
        LaunchFutureBlock copy = new LaunchFutureBlock(this.block, this.completer, continuation);
        copy.scope = scope;
        return copy;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((LaunchFutureBlock) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object value;
        try {
            if (this.label == 0) {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                value = this.block.invoke(this.scope, this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
            } else {
                // resumed with the block's value (or its failure)
                ResultKt.throwOnFailure(result);
                value = result;
            }
        } catch (CancellationException e) {
            this.completer.setCancelled();
            return Unit.INSTANCE;
        } catch (Throwable t) {
            this.completer.setException(t);
            return Unit.INSTANCE;
        }
        this.completer.set(value);
        return Unit.INSTANCE;
    }
}
