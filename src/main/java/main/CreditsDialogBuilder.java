// Sets up the dialog telling how many credits a purchase added and how many the user has now; its
// OK refreshes the credits shown and reloads the content (DialogActionHandler 5).
package main;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import extensions.DialogUtils;

import kotlin.jvm.functions.Function1;

import skr.susanta.uxled.R;

public final class CreditsDialogBuilder implements Function1 {
    public final int added;
    public final int remaining;
    public final MainBaseActivity host;

    public CreditsDialogBuilder(int added, int remaining, MainBaseActivity host) {
        this.added = added;
        this.remaining = remaining;
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder) obj;
        DialogUtils.setTitle(builder, R.string.main_credits_added_title);
        DialogUtils.setMessageText(builder, host.getString(R.string.main_credits_added_message, added, remaining));
        return DialogUtils.setPositiveButton(builder, android.R.string.ok, new DialogActionHandler(host, 5));
    }
}
