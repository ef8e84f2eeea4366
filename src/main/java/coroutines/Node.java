// A node of a linked list; Removed stands for one that was taken out of its list.
package coroutines;

public class Node {
}
