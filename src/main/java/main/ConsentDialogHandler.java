/*
 * Builds the request consent dialog and answers it, with kind choosing the role. Kind 0 fills a
 * MaterialAlertDialogBuilder and wires its positive button to a new handler of kind 1 that shares
 * the same host and onAccept. Any other kind is that button's action: it stores acceptance in the
 * host's preferences and then runs onAccept.
 */
package main;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import util.ContextUtils;
import extensions.DialogUtils;
import listeners.DialogListener;
import prefs.PrefsHolder;
import dialogs.DialogDismisser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentDialogHandler implements Function1 {

    public final Function0 onAccept;

    public final MainBaseActivity host;

    public final int kind;

    public ConsentDialogHandler(MainBaseActivity requestFragment, Function0 callback0, int i) {
        this.kind = i;
        this.host = requestFragment;
        this.onAccept = callback0;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Function0 onAccept3 = this.onAccept;
        MainBaseActivity requestFragment2 = this.host;
        switch (i) {
            case 0:
                MaterialAlertDialogBuilder mdDialog = (MaterialAlertDialogBuilder) obj;
                Intrinsics.checkNotNullParameter(mdDialog, "$this$mdDialog");
                DialogUtils.setTitle(mdDialog, 2131951789);
                Context context = mdDialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The message string takes the locale code of the dialog's own context as its
                // format argument.
                DialogUtils.setMessageText(mdDialog, ContextUtils.getString(requestFragment2, 2131951786, ContextUtils.getLocaleCode(context)));
                DialogUtils.setPositiveButton(mdDialog, 2131951787, new ConsentDialogHandler(requestFragment2, onAccept3, 1));
                DialogDismisser dismisser = new DialogDismisser(7);
                // The neutral button gets a DialogDismisser listener instead of this handler, so
                // pressing it neither stores the consent flag nor runs onAccept.
                MaterialAlertDialogBuilder builderD1 = mdDialog.setNeutralButton(2131951788, new DialogListener(dismisser, 1));
                Intrinsics.checkNotNullExpressionValue(builderD1, "setNeutralButton(...)");
                return builderD1;
            default:
                DialogInterface it = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ((PrefsHolder) requestFragment2.prefsLazy.getValue()).editor.putBoolean("icons_request_consent_accepted", true).apply();
                // onAccept runs only after the acceptance flag has been put and applied, so code
                // it starts already finds the flag set.
                onAccept3.invoke();
                return Unit.INSTANCE;
        }
    }
}
