// The screen listing the icon categories with a preview of each.
package Z2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import X2.RecyclerAdapter;
import adapters.ContentAdapter;
import app.dispatch.TaskInvoker;
import kotlin.Lazy;
import kotlin.LazyKt;
import lists.IconsListViewModel;
import main.MainBaseActivity;
import skr.susanta.blueprint.data.models.Icon;
import skr.susanta.blueprint.data.models.IconsCategory;

public class IconCategoriesFragment extends Fragment {
    /** The tag of an opened category's icons screen while it is shown. */
    public static final String CATEGORY_TAG = "category";

    /** The categories list's adapter (TaskInvoker 9). */
    public final Lazy adapter = LazyKt.lazy(new TaskInvoker(this, 9));

    /** The categories (the icons tab's list, IconsListViewModel's adapter); a tapped one is opened. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContentAdapter categories = (ContentAdapter) ((IconsListViewModel) ((MainBaseActivity) requireActivity()).iconsListViewModel.getValue()).adapterLazy.getValue();
        categories.onItemClick = ((RecyclerAdapter) adapter.getValue()).onOpenCategory;
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(categories);
        return list;
    }

    /** An opened category: its icons are listed on an icons screen of their own, in place of the categories. */
    public void onOpenCategory(IconsCategory category) {
        IconsFragment icons = new IconsFragment();
        icons.category = category;
        icons.onIconClick = ((RecyclerAdapter) adapter.getValue()).onIconClick;
        getParentFragmentManager().beginTransaction().add(getId(), icons, CATEGORY_TAG).hide(this).addToBackStack(null).commit();
    }

    /** A tapped icon: when the screen was started to pick an icon, it is the result. */
    public void onIconClick(Icon icon, Drawable drawable) {
        MainBaseActivity host = (MainBaseActivity) requireActivity();
        if (host.isPicking()) {
            host.setResult(Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(host, icon.getResId())));
            host.finish();
        }
    }
}
