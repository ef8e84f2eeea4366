package dialogs;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Small one-argument callbacks for dialogs and snackbars, one instance per kind: kinds 9 and 10 are
 * the default snackbar configuration and change nothing; every other kind dismisses the dialog it
 * is handed (a button that only closes its dialog).
 */
public final class DialogDismisser implements Function1 {
    // Selects which callback this instance performs.
    public final int kind;

    public DialogDismisser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 9:
            case 10:
                // default snackbar configuration: the snackbar is left as built
                return Unit.INSTANCE;
            default:
                ((DialogInterface) obj).dismiss();
                return Unit.INSTANCE;
        }
    }
}
