// Sets up a request dialog on the builder it gets, chosen by kind: kind 11 shows a request text
// with a button that shares it.
package requests;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import extensions.DialogUtils;
import handlers.DismissAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import main.MainBaseActivity;

import skr.susanta.uxled.R;

public final class RequestDialogSetup implements Function1 {
    public final int kind;
    public final String text;
    public final MainBaseActivity host;

    public RequestDialogSetup(int kind, String text, MainBaseActivity host) {
        this.kind = kind;
        this.text = text;
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        // Invoke expects a MaterialAlertDialogBuilder; any other argument fails with a
        // ClassCastException.
        MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder) obj;
        DialogUtils.setTitle(builder, R.string.main_request_ready_title);
        DialogUtils.setMessageText(builder, text);
        // Cancel only dismisses the dialog, through DismissAction of kind 0.
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> new DismissAction(0).invoke(dialog));
        // Invoke returns whatever DialogUtils.setPositiveButton returns, so the caller gets that
        // helper's result.
        return DialogUtils.setPositiveButton(builder, R.string.main_share, dialog -> {
            // The share carries the same text the dialog shows, as plain text; the chooser has no
            // title.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            try {
                // Started from the host activity, so the chooser opens in the activity's own task.
                host.startActivity(Intent.createChooser(share, null));
            } catch (ActivityNotFoundException e) {
                // When no app can take the share, the failure is only logged and the click still
                // ends normally.
                Log.w("RequestDialogSetup", "No app shares text", e);
            }
            return Unit.INSTANCE;
        });
    }
}
