// A dialog list click chosen by kind: kind 2 is the icon shape list, where a click only checks
// the row (the dialog's OK button reads the checked row); any other kind closes the dialog.
package clicks;

import android.content.DialogInterface;

public final class ClickDelegate implements DialogInterface.OnClickListener {
    public final int kind;

    public ClickDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 2) {
            dialog.dismiss();
        }
    }
}
