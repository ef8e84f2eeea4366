// The value a database block of kind 16 is run with (SuspendBlock's block-and-value constructor):
// the block's only argument; nothing is called on it here.
package t0;

public interface p_2 {
}
