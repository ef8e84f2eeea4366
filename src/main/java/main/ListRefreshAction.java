/*
 * Reloads the repository's current list on the host. Kind 0 calls load with a null context and
 * false; any other kind passes the host context from ActivityUtils and true.
 */
package main;

import content.ContentRepository;

import platform.ActivityUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListRefreshAction implements Function0 {

    public final MainBaseActivity host;

    public final int kind;

    public ListRefreshAction(MainBaseActivity mainFragment, int i) {
        this.kind = i;
        this.host = mainFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainBaseActivity requestFragment = this.host;
                requestFragment.repository().load(null, requestFragment.repository().getCurrentList(), false);
                break;
            default:
                MainBaseActivity requestFragment2 = this.host;
                ContentRepository repository = requestFragment2.repository();
                // The current list is read before load runs and is passed back to it as the list
                // to reload.
                ArrayList list = requestFragment2.repository().getCurrentList();
                repository.load(ActivityUtils.getHostContext(requestFragment2), list, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
