// A node of a heap (coroutines.NodeHeap): nodes are ordered by their time, and a node knows the
// heap that holds it (getHeap()) and its slot there (index, -1 while in no heap).
package n2;

public class HeapNode implements Comparable<HeapNode> {
    /** The time the node is ordered by; the least comes first. */
    public final long time;
    /** The node's slot in its heap, -1 while in none. */
    public int index = -1;
    private Heap heap;

    public HeapNode(long time) {
        this.time = time;
    }

    /** The heap that holds the node, or null. */
    public Heap getHeap() {
        return this.heap;
    }

    /** Sets the heap that holds the node; null once it is taken out. */
    public void setHeap(Heap heap) {
        this.heap = heap;
    }

    @Override
    public int compareTo(HeapNode other) {
        return Long.compare(this.time, other.time);
    }
}
