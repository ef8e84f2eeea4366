// A dialog button action chosen by kind: kind 3 opens the option chosen in a single-choice dialog
// (the row kept in the shared IntRef): an Intent is started, a text is opened as a link.
package app.database.queries;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import main.MainBaseActivity;

import util.ContextUtils;

public final class ClickAction implements Function1 {
    public final MainBaseActivity host;
    public final List options;
    public final Ref.IntRef selection;
    public final int kind;

    public ClickAction(MainBaseActivity host, List options, Ref.IntRef selection, int kind) {
        this.host = host;
        this.options = options;
        this.selection = selection;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        DialogInterface dialog = (DialogInterface) obj;
        int index = selection.element;
        // With no row chosen there is nothing to open.
        if (index >= 0 && index < options.size()) {
            Object option = options.get(index);
            if (option instanceof Intent) {
                try {
                    host.startActivity((Intent) option);
                } catch (ActivityNotFoundException e) {
                    Log.w("ClickAction", "No app for " + option, e);
                }
            } else if (option != null) {
                ContextUtils.openUrl(host, option.toString());
            }
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
