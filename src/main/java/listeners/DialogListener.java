// A dialog button listener that hands the dialog to an action (kind 1: a button of a material
// dialog builder).
package listeners;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DialogListener implements DialogInterface.OnClickListener {
    public final Function1 action;
    public final int kind;

    public DialogListener(Function1 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.invoke(dialog);
    }
}
