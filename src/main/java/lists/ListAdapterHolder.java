// The home list on screen: its RecyclerView with the home adapter, and the view shown instead
// while the list has no items.
package lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.RecyclerAdapter;

public final class ListAdapterHolder {
    public final RecyclerView recyclerView;
    public final View emptyView;
    private final RecyclerAdapter adapter;

    public ListAdapterHolder(RecyclerView recyclerView, RecyclerAdapter adapter, View emptyView) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.emptyView = emptyView;
        recyclerView.setAdapter(adapter);
    }

    public RecyclerAdapter adapter() {
        return adapter;
    }

    /** Shows the empty view instead of the list while the adapter has no items. */
    public static void refresh(ListAdapterHolder holder) {
        boolean empty = holder.adapter.items.isEmpty() && holder.adapter.secondaryItems.isEmpty();
        if (holder.emptyView != null) {
            holder.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        holder.recyclerView.setVisibility(empty && holder.emptyView != null ? View.GONE : View.VISIBLE);
    }
}
