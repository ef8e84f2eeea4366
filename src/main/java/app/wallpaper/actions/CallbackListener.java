package app.wallpaper.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Listener of an image target: when the target shows a loaded drawable, the drawable is passed on
 * to the caller's callback. A null callback makes it a no-op.
 */
public final class CallbackListener implements Function1 {
    public final Function1 callback;
    // The caller's tag for this listener.
    public final int kind;

    public CallbackListener(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object drawable) {
        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(drawable);
        }
        return Unit.INSTANCE;
    }
}
