// The screen listing the icons of the pack.
package Z2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import X2.ListAdapter;
import app.dispatch.TaskInvoker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import skr.susanta.blueprint.data.models.IconsCategory;

public class IconsFragment extends Fragment {
    /** The icons grid's adapter (TaskInvoker 8: column count and flags from the resources). */
    public final Lazy adapter = LazyKt.lazy(new TaskInvoker(this, 8));

    /** The category whose icons it lists; null for none. */
    public IconsCategory category;
    /** Called with a tapped icon and its drawable (ClickHandler 2). */
    public Function2 onIconClick;

    /** The icons in a grid of the adapter's column count. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListAdapter grid = (ListAdapter) adapter.getValue();
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), grid.columnCount));
        list.setAdapter(grid);
        return list;
    }
}
