// A heap of HeapNode nodes, as a node sees the heap that holds it (coroutines.NodeHeap is one).
package n2;

public interface Heap {
}
