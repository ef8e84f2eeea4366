// A heap of N_2 nodes, as a node sees the heap that holds it (coroutines.NodeHeap is one).
package n2;

public interface O_2 {
}
