/*
 * Handles a click, with kind deciding what target is. Kind 0 treats target as the host activity
 * and acts on the current tab. Any other kind treats it as a ShareFragment and opens the store
 * page for the activity's own package name.
 */
package main;

import android.view.View;

import content.NothingSelectedEvent;
import app.content.PurchaseEvent;
import util.ContextUtils;
import extensions.DialogUtils;
import fragments.ShareFragment;
import permissions.PermissionHelper;
import app.ui.style.SnackbarsKt;

import skr.susanta.uxled.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public MainClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainBaseActivity requestFragment = (MainBaseActivity) this.target;
                int i = requestFragment.currentTab;
                // On the menu tab, the missing permissions are requested; on the one fixed tab id,
                // the request flow starts. Any other tab ignores the click.
                if (i == requestFragment.menuId) {
                    PermissionHelper.requestAccess(requestFragment, PermissionHelper.missingPermissions(requestFragment));
                } else if (i == 2131362289) {
                    // When offline, a snackbar is shown and kept in host.snackbar. When online
                    // with an empty list, a NothingSelectedEvent is posted inside a PurchaseEvent,
                    // the form that DialogActionHandler kind 9 turns into a dialog. Otherwise
                    // MainActivity.usePicker decides between the picker and the bottom sheet.
                    if (ContextUtils.isOnline(requestFragment)) {
                        if (!(requestFragment.repository().getCurrentList().size() > 0)) {
                            requestFragment.repository().events.setValue(new PurchaseEvent(NothingSelectedEvent.INSTANCE));
                        } else if (((MainActivity) requestFragment).usePicker) {
                            requestFragment.showPicker();
                        } else {
                            requestFragment.sheetRequested = true;
                            requestFragment.openBottomSheet();
                        }
                    } else {
                        requestFragment.snackbar = SnackbarsKt.makeSnackbarFromResource(requestFragment, 2131951727, 0, requestFragment.getAnchorId(), 8);
                    }
                }
                break;
            default:
                ShareFragment fragment = (ShareFragment) this.target;
                ContextUtils.openUrl(DialogUtils.requireActivity(fragment),
                        "https://play.google.com/store/apps/details?id=" + DialogUtils.requireActivity(fragment).getPackageName());
                break;
        }
    }
}
