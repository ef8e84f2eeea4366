/*
 * Click listener that runs one of five actions, chosen by `kind`, using up to three captured
 * objects that `onClick` casts to the types each branch needs. The actions are opening a file with
 * a view intent, applying a record's enabled state and dismissing a snackbar, forwarding an icon
 * and drawable or a wallpaper and view holder to a two-argument callback, and starting a purchase
 * from a bottom sheet. The constructor takes `kind` last, after the three objects.
 */
package app.wallpaper.actions;

import kotlin.jvm.internal.Intrinsics;
import t3.BaseActivity;
import app.activities.ConfigurableActivity;
import app.activities.WorkSpecRecord;
import app.files.ResourceUtils;
import kotlin.jvm.functions.Function2;
import main.MainBaseActivity;
import app.icon.PremiumManager;
import util.ContextUtils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import skr.susanta.blueprint.data.models.Icon;
import skr.susanta.frames.data.models.Wallpaper;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Any value other than 0 to 3 runs the `default` file-opening branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickHandler(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final BaseActivity context = (BaseActivity)this.first;
                final Uri uri = (Uri)this.second;
                final File file = (File)this.third;
                try {
                    final Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The MIME type is derived from the file, while the data comes from the
                    // separate `uri`, so both must refer to the same content.
                    intent.setDataAndType(uri, ResourceUtils.getMimeType(file));
                    // Flag 1 is `FLAG_GRANT_READ_URI_PERMISSION`, which lets the receiving app
                    // read the URI.
                    intent.addFlags(1);
                    context.startActivity(intent);
                }
                catch (final Exception ex) {
                    ContextUtils.showToast(context, 2131951758);
                }
                return;
            }
            case 3: {
                final WorkSpecRecord workSpecRecord = (WorkSpecRecord)this.first;
                final ConfigurableActivity configurableActivity = (ConfigurableActivity)this.second;
                final Snackbar snackbar = (Snackbar)this.third;
                // The record's `enabled` flag chooses exactly one callback, and the snackbar is
                // dismissed in both cases.
                if (workSpecRecord.enabled) {
                    configurableActivity.onEnabled();
                }
                else {
                    configurableActivity.onDisabled();
                }
                snackbar.dismiss();
                return;
            }
            case 2: {
                ((Function2)this.first).invoke((Icon)this.second, (Drawable)this.third);
                return;
            }
            case 1: {
                final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)this.first;
                final MainBaseActivity mainFragment = (MainBaseActivity)this.second;
                final String s = (String)this.third;
                // The sheet is dismissed before the purchase starts, so it closes even when
                // `premiumManager` is uninitialized and the branch throws.
                bottomSheetDialog.dismiss();
                final PremiumManager premiumManager = mainFragment.premiumManager;
                if (premiumManager != null) {
                    premiumManager.purchase(mainFragment, s);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("premiumManager");
                    throw null;
                }
                return;
            }
            // Passes this listener's wallpaper and holder on to the captured callback unchanged.
            case 0: {
                ((Function2)this.first).invoke((Wallpaper)this.second, (ColorizedViewHolder)this.third);
                return;
            }
        }
    }
}
