/*
 * Resolves one view of the settings activity for a lazy holder, chosen by kind: 0 gives the root
 * view, 1 the ic_app view, and any other kind the app_bar view. Any exception from findViewById is
 * swallowed, so invoke yields null when the lookup throws or finds nothing.
 */
package callbacks;

import kotlin.jvm.functions.Function0;
import android.view.View;

import skr.susanta.frames.R;
import skr.susanta.frames.ui.activities.MuzeiSettingsActivity;

public final class MuzeiViewFinder implements Function0 {
    /**
     * Only 0 and 1 are distinct; every other value falls through to the app_bar lookup.
     */
    public final int kind;
    public final MuzeiSettingsActivity activity;

    public MuzeiViewFinder(MuzeiSettingsActivity muzeiSettingsActivity, int i) {
        this.kind = i;
        this.activity = muzeiSettingsActivity;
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
            case 1:
                try {
                    view = activity.findViewById(R.id.ic_app);
                } catch (Exception unused2) {
                }
                return view;
            default:
                try {
                    view = activity.findViewById(R.id.app_bar);
                } catch (Exception unused3) {
                }
                return view;
        }
    }
}
