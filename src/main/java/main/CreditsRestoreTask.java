/*
 * Reports restored premium credits on the host. Kind 0 shows a snackbar built from the credit
 * count. Any other kind reads the remaining credit balance, calls updateCredits and opens a
 * credits dialog.
 */
package main;

import extensions.DialogUtils;
import app.icon.PremiumManager;
import app.ui.style.SnackbarsKt;
import strings.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CreditsRestoreTask implements Runnable {

    public final MainBaseActivity host;

    public final int credits;

    public final int kind;

    /**
     * The arguments come in this order: credits first, then kind, then the host.
     */
    public CreditsRestoreTask(int i, int i2, MainBaseActivity mainFragment) {
        this.kind = i2;
        this.host = mainFragment;
        this.credits = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String message = StringUtils.format(this.credits, "Restored ", " premium credits from cloud.");
                MainBaseActivity snack = this.host;
                SnackbarsKt.makeSnackbarFromString(snack, message, 0, 0, 12);
                return;
            default:
                int remaining;
                PremiumManager premiumManager = this.host.premiumManager;
                if (premiumManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("premiumManager");
                    throw null;
                }
                // The balance is read before updateCredits runs, and both credits and this balance
                // go to CreditsDialogBuilder. If premiumManager was never set, the Kotlin
                // uninitialized-property exception is thrown instead.
                remaining = premiumManager.creditStore.getCount();
                MainBaseActivity dialog = this.host;
                this.host.updateCredits();
                DialogUtils.createDialog(dialog, new CreditsDialogBuilder(this.credits, remaining, dialog)).show();
                return;
        }
    }
}
