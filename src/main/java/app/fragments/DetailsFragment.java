// The sheet with a wallpaper's details, one row a detail. enabled holds the viewer's setting for
// showing the wallpaper's color palette details.
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemsAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import skr.susanta.frames.R;
import skr.susanta.frames.data.models.Wallpaper;

public class DetailsFragment extends BottomSheetDialogFragment {
    // Called with the (label, value) pair of a tapped row; null ignores taps.
    public Function1 callback;
    public final Lazy adapter = LazyKt.lazy(ItemsAdapter::new);
    public boolean enabled;
    private Wallpaper data;

    /** Shows the details of the wallpaper; null clears them. */
    public final void setData(Wallpaper wallpaper) {
        this.data = wallpaper;
        ItemsAdapter itemsAdapter = (ItemsAdapter) adapter.getValue();
        if (wallpaper == null) {
            itemsAdapter.items = null;
        } else {
            ArrayList rows = new ArrayList();
            addRow(rows, R.string.details_name, wallpaper.getName());
            addRow(rows, R.string.details_author, wallpaper.getAuthor());
            addRow(rows, R.string.details_collections, wallpaper.getCollections());
            addRow(rows, R.string.details_dimensions, wallpaper.getDimensions());
            addRow(rows, R.string.details_copyright, wallpaper.getCopyright());
            itemsAdapter.items = rows;
        }
        itemsAdapter.notifyDataSetChanged();
    }

    private static void addRow(ArrayList rows, int labelRes, String value) {
        if (android.support.v4.media.session.a_2.J(value)) {
            rows.add(new O1.g_2(labelRes, value));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        ItemsAdapter itemsAdapter = (ItemsAdapter) adapter.getValue();
        itemsAdapter.onItemClick = row -> {
            if (callback != null) {
                callback.invoke(row);
            }
            return O1.m_2.a;
        };
        list.setAdapter(itemsAdapter);
        return list;
    }
}
