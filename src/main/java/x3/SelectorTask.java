// A task of a SelectorFragment; the fragment does the work of its kind.
package x3;

public final class SelectorTask implements Runnable {
    public final SelectorFragment fragment;
    public final int kind;

    public SelectorTask(SelectorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.onTask(kind);
    }
}
