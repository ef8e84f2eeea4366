// The list of wallpaper collections a screen shows; choosing one opens its screen.
package selectors;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import skr.susanta.frames.data.models.Collection;
import skr.susanta.frames.ui.activities.CollectionActivity;

public class BottomSheetListSelector extends Fragment {
    /**
     * Holds the collections in the order of the list's rows; the click listener looks up a tapped
     * row by its position here, so the order must match what show added to the adapter.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Null until onCreateView builds the list, so show only stores items before then.
     */
    private ArrayAdapter<String> adapter;

    /** Replaces the shown collections with the given ones. */
    public final void setItems(List newItems) {
        // A null list leaves the selector empty rather than failing.
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Fills the new adapter with collections stored before the view existed, since show
        // skipped the adapter while it was null.
        show(new ArrayList(items));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(requireContext(), CollectionActivity.class)
                .putExtra(CollectionActivity.EXTRA_NAME, ((Collection) items.get(position)).getDisplayName())));
        return list;
    }

    public final void show(List collections) {
        // Copies first because setItems clears items before adding, so passing items itself would
        // empty it.
        setItems(new ArrayList(collections));
        if (adapter != null) {
            adapter.clear();
            for (Object collection : items) {
                // Each element must be a Collection, or this cast throws.
                adapter.add(((Collection) collection).getDisplayName());
            }
        }
    }
}
