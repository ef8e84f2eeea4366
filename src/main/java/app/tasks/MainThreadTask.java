// A piece of work that must not run on the main thread (ContentTask moves it off the main looper).
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainThreadTask implements Function0 {
    public final Runnable work;

    public MainThreadTask(Runnable work) {
        this.work = work;
    }

    @Override
    public Object invoke() {
        work.run();
        return Unit.INSTANCE;
    }
}
