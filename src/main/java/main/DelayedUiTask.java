/*
 * Runs one UI step on the host, chosen by kind: kind 0 refreshes credits, kind 1 lifts the
 * extended floating action button above the host view, and any other kind shows a dialog built
 * from DismissAction(26).
 */
package main;

import android.content.res.Resources;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import extensions.DialogUtils;
import handlers.DismissAction;
import resources.ResourceUtils;

public final class DelayedUiTask implements Runnable {

    public final MainBaseActivity host;

    public final int kind;

    public DelayedUiTask(MainBaseActivity mainFragment, int i) {
        this.kind = i;
        this.host = mainFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.host.updateCredits();
                return;
            case 1:
                MainBaseActivity requestFragment = this.host;
                ExtendedFloatingActionButton fabExtended = requestFragment.extendedFab();
                if (fabExtended != null) {
                    View view = requestFragment.getView();
                    // The margin is the view's measured height plus 16 dp in pixels, truncated to
                    // an int. For example, height 120 at density 2.75 gives 120 + 44 = 164. A
                    // missing view counts as height 0.
                    ResourceUtils.setBottomMargin((view != null ? view.getMeasuredHeight() : 0)
                            + ((int) (16 * Resources.getSystem().getDisplayMetrics().density)), fabExtended);
                    return;
                }
                return;
            default:
                DismissAction listener = new DismissAction(26);
                MainBaseActivity dialog = this.host;
                DialogUtils.createDialog(dialog, listener).show();
                return;
        }
    }
}
