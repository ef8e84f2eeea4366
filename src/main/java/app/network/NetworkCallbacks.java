package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One network callback shared by every work that waits for a network request. The request set,
 * the last capabilities and the registration state are read and changed only under lock.
 */
public final class NetworkCallbacks {
    public static final Object lock = new Object();
    // The constraints waiting for network state.
    public static final Set<NetworkRequestWaiter> requests = new LinkedHashSet<>();
    // The capabilities of the default network as last reported, or null when none is known.
    public static NetworkCapabilities lastState;
    // Whether sharedCallback is registered with the ConnectivityManager.
    public static boolean registered;

    public static final ConnectivityManager.NetworkCallback sharedCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
            Logger.get().debug(NetworkTag.TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback");
            dispatchState(networkCapabilities);
        }

        @Override
        public void onLost(final Network network) {
            Logger.get().debug(NetworkTag.TAG, "NetworkRequestConstraintController onLost callback");
            dispatchState(null);
        }
    };

    private NetworkCallbacks() {
    }

    // Stores the new state and tells every waiting request; the listeners run outside the lock.
    private static void dispatchState(final NetworkCapabilities capabilities) {
        final List<NetworkRequestWaiter> current;
        synchronized (lock) {
            lastState = capabilities;
            current = new ArrayList<>(requests);
        }
        for (final NetworkRequestWaiter request : current) {
            request.onNetworkChanged(capabilities);
        }
    }
}
