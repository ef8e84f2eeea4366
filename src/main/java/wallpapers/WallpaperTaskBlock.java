// A wallpaper-database step of the wallpapers data (app.store.ContextProvider), run on the IO
// dispatcher: kind 0 removes the stored wallpapers, so the list stored next (SuspendBlock 8)
// replaces them; the favorites stay.
package wallpapers;

import z0.Statement;
import z0.Connection;

import app.helpers.DataConverter;
import app.lambdas.SuspendLambda;
import app.store.ContextProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import skr.susanta.frames.data.db.WallpaperDao;

public final class WallpaperTaskBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContextProvider store;
    public final int kind;

    public WallpaperTaskBlock(ContextProvider store, Continuation continuation, int kind) {
        super(2, continuation);
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation continuation, Object scope) {
        // create copies store and kind into a new instance bound to the given continuation, so
        // each run has its own state object. The scope is not kept.
        return new WallpaperTaskBlock(this.store, continuation, this.kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // invoke builds that copy and runs its body at once, resuming it with Unit.
        return ((WallpaperTaskBlock) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here, before any database work starts.
        ResultKt.throwOnFailure(result);
        WallpaperDao dao = this.store.database().wallpaperDao();
        // DataConverter.perform runs the lambda with a connection to the DAO's database.
        DataConverter.perform(dao.database, false, true, connection -> {
            Statement statement = ((Connection) connection).prepare("DELETE FROM wallpapers");
            try {
                // DELETE is not a read, so step compiles and executes it once and returns false.
                statement.step();
            } finally {
                // close runs in finally, so the statement is closed even when the delete throws.
                statement.close();
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
