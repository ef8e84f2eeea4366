// A continuation: the rest of a suspended computation, resumed once with its result.
package S1;


public interface Continuation {
    /** Resumes with the result: a value, or a failure made by AppEvent.createFailure. */
    void resumeWith(Object result);
}
