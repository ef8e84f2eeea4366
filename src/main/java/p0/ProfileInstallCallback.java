// Receives what a baseline profile install reports: diagnostics and the final result code.
package p0;

public interface ProfileInstallCallback {
    /** A diagnostic: the profile on the device is compressed. */
    void e();

    /** The install result code (1 success ... 11), with its error (a Throwable) or other data. */
    void f(int code, Object data);
}
