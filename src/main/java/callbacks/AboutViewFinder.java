/*
 * Looks up one view of the about activity for a lazy holder. Kind 0 returns the view with id root,
 * and any other kind returns the view with a fixed numeric id. Any exception from findViewById is
 * swallowed, so invoke yields null when the lookup throws or finds nothing.
 */
package callbacks;

import kotlin.jvm.functions.Function0;
import android.view.View;

import skr.susanta.frames.R;
import skr.susanta.frames.ui.activities.AboutActivity;

public final class AboutViewFinder implements Function0 {
    /**
     * Set once at construction. Only 0 is singled out, and every other value takes the default
     * lookup.
     */
    public final int kind;
    public final AboutActivity activity;

    public AboutViewFinder(AboutActivity aboutActivity, int i) {
        this.kind = i;
        this.activity = aboutActivity;
    }

    @Override
    public final Object invoke() {
        View view = null;
        switch (this.kind) {
            case 0:
                try {
                    view = activity.findViewById(R.id.root);
                } catch (Exception unused) {
                }
                return view;
            default:
                try {
                    view = activity.findViewById(2131362282);
                } catch (Exception unused2) {
                }
                return view;
        }
    }
}
