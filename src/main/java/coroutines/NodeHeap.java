/*
 * Keeps HeapNode items in a growable array so the smallest sits at slot 0 and any node can be
 * taken out by its stored index. addNode appends a node and sifts it up. removeNode runs under the
 * heap's monitor and delegates to removeAt, which moves the last node into the hole and restores
 * order. The size lives in a volatile field that is read and written through an
 * AtomicIntegerFieldUpdater. Only removeNode takes a lock; addNode and removeAt do not lock.
 */
package coroutines;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import n2.HeapNode;
import n2.Heap;

/**
 * Binary min-heap of HeapNode ordered by compareTo. Each node's index holds its current array index, so a
 * node can be removed without a search. For slot 5 the parent is (5-1)/2 = 2; slot 2's children
 * are 5 and 6.
 */
public class NodeHeap implements Heap {

    /**
     * The updater finds the field reflectively, so this name string must match the declaration
     * below or class initialization fails.
     */
    public static final AtomicIntegerFieldUpdater sizeUpdater =
            AtomicIntegerFieldUpdater.newUpdater(NodeHeap.class, "_size$volatile");
    /**
     * Null until the first addNode. Slots at or beyond the size hold null.
     */
    public HeapNode[] heap;
    private volatile int _size$volatile;

    public final void addNode(HeapNode node) {
        // The owner is recorded before insertion; removeNode checks it later.
        node.setHeap(this);
        HeapNode[] array = this.heap;
        if (array == null) {
            // Capacity starts at 4 and doubles each time the array is full: 4, 8, 16, and so on.
            array = new HeapNode[4];
            this.heap = array;
        } else if (sizeUpdater.get(this) >= array.length) {
            Object[] copy = Arrays.copyOf(array, sizeUpdater.get(this) * 2);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            array = (HeapNode[]) copy;
            this.heap = array;
        }

        int index = sizeUpdater.get(this);
        sizeUpdater.set(this, index + 1);
        array[index] = node;
        // index is set before siftUp so that swap can keep it current as the node moves.
        node.index = index;
        siftUp(index);
    }

    public final void removeNode(HeapNode node) {
        synchronized (this) {
            // Only a node whose getHeap() is non-null is removed. removeAt clears that through setHeap(null).
            if (node.getHeap() != null) {
                removeAt(node.index);
            }
        }
    }

    /**
     * index must be a live slot below the size. The node taken from it is returned with its heap
     * cleared and its index set to -1.
     */
    public final HeapNode removeAt(int index) {
        HeapNode[] nodes = this.heap;
        Intrinsics.checkNotNull(nodes);
        // The size is decremented first, so it now names the last occupied slot. For example, with
        // 6 nodes, removing slot 2 makes the size 5, and swap(2, 5) moves the last node into the
        // hole.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1);
        // The last node fills the gap and is sifted up, or else down.
        restored:
        {
            // When the removed slot was already the last one, there is no hole to refill.
            if (index < sizeUpdater.get(this)) {
                swap(index, sizeUpdater.get(this));
                int parent = (index - 1) / 2;
                if (index > 0) {
                    HeapNode node = nodes[index];
                    Intrinsics.checkNotNull(node);
                    HeapNode parentNode = nodes[parent];
                    Intrinsics.checkNotNull(parentNode);
                    // A node smaller than its new parent can only move up, so the downward pass is
                    // skipped.
                    if (node.compareTo(parentNode) < 0) {
                        swap(index, parent);
                        siftUp(parent);
                        break restored;
                    }
                }
                while (true) {
                    // The left child of slot i is 2i+1. The loop ends once that child is past the
                    // live size.
                    int child = (index * 2) + 1;
                    if (child >= sizeUpdater.get(this)) {
                        break;
                    }
                    HeapNode[] current = this.heap;
                    Intrinsics.checkNotNull(current);
                    int right = child + 1;
                    if (right < sizeUpdater.get(this)) {
                        HeapNode rightNode = current[right];
                        Intrinsics.checkNotNull(rightNode);
                        HeapNode leftNode = current[child];
                        Intrinsics.checkNotNull(leftNode);
                        // Picks the smaller child; on a tie the left child is kept.
                        if (rightNode.compareTo(leftNode) < 0) {
                            child = right;
                        }
                    }
                    HeapNode node = current[index];
                    Intrinsics.checkNotNull(node);
                    HeapNode childNode = current[child];
                    Intrinsics.checkNotNull(childNode);
                    // Stops when the node is no larger than its smaller child, so equal keys are
                    // not swapped.
                    if (node.compareTo(childNode) <= 0) {
                        break;
                    }
                    swap(index, child);
                    index = child;
                }
            }
        }

        // After the swap, the removed node sits at the old last slot, which now equals the size.
        HeapNode removed = nodes[sizeUpdater.get(this)];
        Intrinsics.checkNotNull(removed);
        removed.setHeap(null);
        // -1 marks the node as holding no slot.
        removed.index = -1;
        nodes[sizeUpdater.get(this)] = null;
        return removed;
    }

    public final void siftUp(int index) {
        while (index > 0) {
            HeapNode[] nodes = this.heap;
            Intrinsics.checkNotNull(nodes);
            int parent = (index - 1) / 2;
            Comparable parentNode = nodes[parent];
            Intrinsics.checkNotNull(parentNode);
            Comparable node = nodes[index];
            Intrinsics.checkNotNull(node);
            // Only a strictly greater parent causes a swap, so a node equal to its parent stays
            // below it.
            if (parentNode.compareTo(node) > 0) {
                swap(index, parent);
                index = parent;
            } else {
                return;
            }
        }
    }

    /**
     * Both slots must be occupied. Each node's index field is rewritten to match its new slot,
     * which is what lets removeAt find nodes without a search.
     */
    public final void swap(int first, int second) {
        HeapNode[] nodes = this.heap;
        Intrinsics.checkNotNull(nodes);
        HeapNode secondNode = nodes[second];
        Intrinsics.checkNotNull(secondNode);
        HeapNode firstNode = nodes[first];
        Intrinsics.checkNotNull(firstNode);
        nodes[first] = secondNode;
        nodes[second] = firstNode;
        secondNode.index = first;
        firstNode.index = second;
    }
}
