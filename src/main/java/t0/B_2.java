// The value a database block of kind 14 is run with (SuspendBlock): the block's only argument;
// nothing is called on it here.
package t0;

public interface B_2 {
}
