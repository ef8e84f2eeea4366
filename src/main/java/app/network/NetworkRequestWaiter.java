package app.network;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.work.WorkInfo;
import androidx.work.impl.constraints.ConstraintsState;

import kotlin.jvm.functions.Function1;

/**
 * One work's network constraint waiting on the shared network callback: the network request the
 * work needs and the listener told whether the current network meets it.
 */
public final class NetworkRequestWaiter {
    public final NetworkRequest request;
    public final Function1<ConstraintsState, ?> onConstraintState;

    public NetworkRequestWaiter(final NetworkRequest request, final Function1<ConstraintsState, ?> onConstraintState) {
        this.request = request;
        this.onConstraintState = onConstraintState;
    }

    /** Tells the listener whether capabilities (null: no network) satisfy the request. */
    public final void onNetworkChanged(final NetworkCapabilities capabilities) {
        if (capabilities != null && this.request.canBeSatisfiedBy(capabilities)) {
            this.onConstraintState.invoke(ConstraintsState.ConstraintsMet.INSTANCE);
        } else {
            this.onConstraintState.invoke(new ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY));
        }
    }
}
