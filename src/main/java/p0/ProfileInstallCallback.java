// Receives what a baseline profile install reports: diagnostics and the final result code.
package p0;

public interface ProfileInstallCallback {
    /** A diagnostic: the profile on the device is compressed. */
    void onProfileCompressed();

    /** The install result code (1 success ... 11), with its error (a Throwable) or other data. */
    void onResultReceived(int code, Object data);
}
