package app.network;

import androidx.work.Logger;

/**
 * The log tag of the network-request constraint tracking.
 */
public final class NetworkTag {
    public static final String TAG = Logger.tagWithPrefix("NetworkRequestConstraintController");

    private NetworkTag() {
    }
}
