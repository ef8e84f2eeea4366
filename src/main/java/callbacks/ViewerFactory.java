/*
 * Supplies the viewer activity's lazily built objects. The type returned depends on the kind set
 * at construction, so callers must cast invoke's result to match the kind they passed.
 */
package callbacks;

import kotlin.jvm.functions.Function0;
import adapters.ItemsAdapter;
import app.fragments.DetailsFragment;
import prefs.Preferences;
import util.ContextUtils;

import skr.susanta.frames.ui.activities.ViewerActivity;

/**
 * Kind 0 builds Preferences. Any other kind builds a DetailsFragment with no callback, no adapter
 * items and no data.
 */
public final class ViewerFactory implements Function0 {
    public final int kind;
    public final ViewerActivity activity;

    public ViewerFactory(ViewerActivity viewerActivity, int i) {
        this.kind = i;
        this.activity = viewerActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new Preferences(activity);
            default:
                // The boolean is read from the activity, falling back to true. It is stored on the
                // fragment only after the rest of the fragment's setup.
                boolean enabled = ContextUtils.getBoolean(activity, 2131034153, true);
                DetailsFragment viewerPresenter = new DetailsFragment();
                viewerPresenter.callback = null;
                ((ItemsAdapter) viewerPresenter.adapter.getValue()).items = null;
                ((ItemsAdapter) viewerPresenter.adapter.getValue()).notifyDataSetChanged();
                // The data is cleared after the adapter's items are emptied and the adapter is
                // notified, so both start blank.
                viewerPresenter.setData(null);
                viewerPresenter.enabled = enabled;

                return viewerPresenter;
        }
    }
}
