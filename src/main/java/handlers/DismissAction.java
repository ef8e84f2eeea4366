// A dialog action chosen by kind: kind 26 sets up the "premium unlocked" dialog on the builder it
// gets; every other kind is a button action that dismisses the dialog it gets.
package handlers;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import extensions.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import skr.susanta.uxled.R;

public final class DismissAction implements Function1 {
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 26:
                MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder) obj;
                DialogUtils.setTitle(builder, R.string.main_premium_unlocked_title);
                DialogUtils.setMessage(builder, R.string.main_premium_unlocked_message);
                return DialogUtils.setPositiveButton(builder, android.R.string.ok, new DismissAction(0));
            default:
                ((DialogInterface) obj).dismiss();
                return Unit.INSTANCE;
        }
    }
}
