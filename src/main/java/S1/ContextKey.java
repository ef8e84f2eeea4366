// The key of a coroutine context element; keys are compared with equals.
package S1;

public interface ContextKey {
}
