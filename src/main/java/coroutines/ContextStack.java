package coroutines;

/**
 * Parallel value and element arrays, both fixed at stackSize when constructed. index starts at 0.
 */
public final class ContextStack {
    public int index;
    public final S1.i_2 context;
    public final Object[] values;
    public final ThreadLocalElement[] elements;

    public ContextStack(int stackSize, S1.i_2 coroutineContext) {
        this.context = coroutineContext;
        this.values = new Object[stackSize];
        this.elements = new ThreadLocalElement[stackSize];
    }
}
