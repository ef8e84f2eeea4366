// A flow collector: g(value) takes each value a flow emits.
package q2;

public interface ValueCollector {

    /** Takes the emitted value. */
    Object g(Object value);
}
