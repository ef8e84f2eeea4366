// The screen listing the icons of the pack.
package Z2;

import androidx.fragment.app.Fragment;

import app.dispatch.TaskInvoker;
import kotlin.Lazy;
import kotlin.LazyKt;
import skr.susanta.blueprint.data.models.IconsCategory;

public class IconsFragment extends Fragment {
    /** The icons grid's adapter (TaskInvoker 8: column count and flags from the resources). */
    public final Lazy adapter = LazyKt.lazy(new TaskInvoker(this, 8));

    /** The category whose icons it lists; null for all of them. */
    public IconsCategory category;
}
