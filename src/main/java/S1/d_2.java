// A continuation: the rest of a suspended computation, resumed once with its result.
package S1;

public interface d_2 {
    /** Resumes with the result: a value, or a failure made by android.support.v4.media.session.a_2.n. */
    void e(Object result);
}
