// A flow collector: emit(value) takes each value a flow emits.
package q2;

public interface ValueCollector {

    /** Takes the emitted value. */
    Object emit(Object value);
}
