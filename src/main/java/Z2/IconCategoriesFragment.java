// The screen listing the icon categories with a preview of each.
package Z2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.dispatch.TaskInvoker;
import kotlin.Lazy;
import kotlin.LazyKt;
import main.MainFragment;
import skr.susanta.blueprint.data.models.Icon;
import skr.susanta.blueprint.data.models.IconsCategory;

public class IconCategoriesFragment extends Fragment {
    /** The categories list's adapter (TaskInvoker 9). */
    public final Lazy adapter = LazyKt.lazy(new TaskInvoker(this, 9));

    /** An opened category: its icons are listed on an icons screen of their own. */
    public void onOpenCategory(IconsCategory category) {
        IconsFragment icons = new IconsFragment();
        icons.category = category;
        getParentFragmentManager().beginTransaction().add(icons, "category").addToBackStack(null).commit();
    }

    /** A tapped icon: when the screen was started to pick an icon, it is the result. */
    public void onIconClick(Icon icon, Drawable drawable) {
        MainFragment host = (MainFragment) requireActivity();
        if (host.s0()) {
            host.setResult(Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(host, icon.getResId())));
            host.finish();
        }
    }
}
