// Replaces the items a list holder shows and redraws it.
package util;

import java.util.ArrayList;

import adapters.ContentAdapter;
import adapters.ItemAdapter;
import lists.IconsListViewModel;
import lists.ComponentsListViewModel;
import selectors.BottomSheetSelector;

public final class ListUtils {
    private ListUtils() {
    }

    /** The wallpapers list shows items. */
    public static void replaceItems(BottomSheetSelector selector, ArrayList items) {
        selector.setItems(items);
    }

    /** The icons list shows items. */
    public static void replaceItems(IconsListViewModel holder, ArrayList items) {
        ContentAdapter adapter = (ContentAdapter) holder.adapterLazy.getValue();
        ArrayList copy = new ArrayList(items);
        adapter.items.clear();
        adapter.items.addAll(copy);
        adapter.notifyDataSetChanged();
    }

    /** The components list shows items. */
    public static void replaceItems(ComponentsListViewModel holder, ArrayList items) {
        ItemAdapter adapter = (ItemAdapter) holder.itemAdapterLazy.getValue();
        ArrayList copy = new ArrayList(items);
        adapter.items.clear();
        adapter.items.addAll(copy);
        adapter.notifyDataSetChanged();
    }
}
