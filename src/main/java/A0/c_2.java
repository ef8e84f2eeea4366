// Makes the open helper for a configuration.
package A0;

public interface c_2 {
    d_2 a(b_2 configuration);
}
