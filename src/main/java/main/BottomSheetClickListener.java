/*
 * Dismisses a bottom sheet dialog, then acts on the host by kind: kind 0 reloads the host's
 * content, and any other kind asks the host to open its bottom sheet again.
 */
package main;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public final MainBaseActivity host;

    public final int kind;

    public BottomSheetClickListener(BottomSheetDialog bottomSheetDialog, MainBaseActivity mainFragment, int i) {
        this.kind = i;
        this.dialog = bottomSheetDialog;
        this.host = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                this.host.reloadContent();
                return;
            default:
                this.dialog.dismiss();
                MainBaseActivity requestFragment = this.host;
                // The request flag is raised before openBottomSheet is called, in the same order
                // MainClickListener uses when it opens the sheet.
                requestFragment.sheetRequested = true;
                requestFragment.openBottomSheet();
                return;
        }
    }
}
