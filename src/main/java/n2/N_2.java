// A node of a heap (coroutines.NodeHeap): nodes are ordered by their time h, and a node knows the
// heap that holds it (a()) and its slot there (i, -1 while in no heap).
package n2;

public class N_2 implements Comparable<N_2> {
    /** The time the node is ordered by; the least comes first. */
    public final long h;
    /** The node's slot in its heap, -1 while in none. */
    public int i = -1;
    private O_2 heap;

    public N_2(long time) {
        this.h = time;
    }

    /** The heap that holds the node, or null. */
    public O_2 a() {
        return this.heap;
    }

    /** Sets the heap that holds the node; null once it is taken out. */
    public void e(O_2 heap) {
        this.heap = heap;
    }

    @Override
    public int compareTo(N_2 other) {
        return Long.compare(this.h, other.h);
    }
}
