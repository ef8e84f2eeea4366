package app.workers;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.coroutines.ActionModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The body of a launched coroutine, chosen by kind. Kind 3 runs block inside a transaction of
 * database and resumes model's caller with block's result, or with the failure it raised.
 */
public final class LaunchBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RoomDatabase database;
    public final ActionModel model;
    // A suspend function of one argument: it is handed the transaction's scope.
    public final Function2 block;
    public final int kind;

    public LaunchBlock(final RoomDatabase database, final ActionModel model, final Function2 block, final Continuation completion, final int kind) {
        this.database = database;
        this.model = model;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final Object invoke(final CoroutineScope scope, final Continuation<? super Unit> completion) {
        final ActionModel model = this.model;
        // Reached when the transaction suspended: its outcome goes to the caller, then the
        // launched coroutine ends.
        final Continuation<Object> onDone = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(final Object result) {
                model.resumeWith(result);
                completion.resumeWith(Unit.INSTANCE);
            }
        };
        final Object result;
        try {
            // The block is handed the transaction's own scope: its context holds the TransactionElement.
            result = RoomDatabaseKt.withTransaction(this.database,
                    continuation -> this.block.invoke(CoroutineScopeKt.CoroutineScope(continuation.getContext()), continuation), onDone);
        } catch (final Throwable t) {
            model.onError(t);
            return Unit.INSTANCE;
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        model.resumeWith(result);
        return Unit.INSTANCE;
    }
}
