// The base of the app's suspend lambdas: a kotlin coroutine continuation (ContinuationImpl) that
// kotlin's coroutine builders can start, with create taking the completion first, the order the
// app's lambdas are written in. Subclasses add the kotlin FunctionN interface of their arity.
package app.lambdas;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class SuspendLambda extends ContinuationImpl {
    /** The number of arguments of invoke, the completion included. */
    public final int arity;

    public SuspendLambda(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    /** A new instance of this lambda for the receiver arguments, finishing into continuation. */
    public abstract Continuation create(Continuation continuation, Object arguments);

    // kotlin's coroutine builders create the lambda through this form.
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
