package coroutines;

/**
 * Wraps a continuation together with a context.
 */
public class ContinuationWrapper extends n2.a_2 implements U1.d_2 {
    public final S1.d_2 delegate;

    public ContinuationWrapper(S1.d_2 delegate, S1.i_2 context) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public final boolean K() {
        return true;
    }

    @Override
    public final U1.d_2 b() {
        S1.d_2 continuation = delegate;
        if (continuation instanceof U1.d_2) {
            return (U1.d_2) continuation;
        }
        return null;
    }

    public void onStart() {
    }

    @Override
    public void m(Object state) {
        // m resumes through ContinuationHelper while o calls the delegate's e directly. Both first
        // pass state through n2.y_2.r.
        ContinuationHelper.resume(android.support.v4.media.session.a_2.L(this.delegate), n2.y_2.r(state));
    }

    @Override
    public void o(Object state) {
        this.delegate.e(n2.y_2.r(state));
    }

}
