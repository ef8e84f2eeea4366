/*
 * Adapts a plain Continuation into an AbstractCoroutine that is also a StackFrame, so that results
 * reaching this coroutine are passed on to the wrapped delegate.
 */
package coroutines;

import android.support.v4.media.session.AppEvent;
import n2.Coroutines;
import n2.AbstractCoroutine;
import U1.StackFrame;
import S1.Continuation;
import S1.CoroutineContext;

public class ContinuationWrapper extends AbstractCoroutine implements StackFrame {
    public final Continuation delegate;

    public ContinuationWrapper(Continuation delegate, CoroutineContext context) {
        super(context, true);
        this.delegate = delegate;
    }

    /**
     * K always returns true for this class.
     */
    @Override
    public final boolean K() {
        return true;
    }

    /**
     * The delegate counts as the caller frame only when it is itself a StackFrame. Otherwise the
     * frame chain ends here with null.
     */
    @Override
    public final StackFrame getCallerFrame() {
        Continuation continuation = delegate;
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }

    /**
     * Does nothing here. Because it is not final, a subclass may override it.
     */
    public void onStart() {
    }

    @Override
    public void m(Object state) {
        // m resumes through ContinuationHelper while o calls the delegate's e directly. Both first
        // pass state through Coroutines.recoverResult.
        ContinuationHelper.resume(AppEvent.intercepted(this.delegate), Coroutines.recoverResult(state));
    }

    @Override
    public void o(Object state) {
        this.delegate.resumeWith(Coroutines.recoverResult(state));
    }

}
