// The home list: an overview row with the counts (icons, components, wallpapers), the home
// items, then the secondary items.
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import skr.susanta.uxled.R;

public final class RecyclerAdapter extends RecyclerView.Adapter<TextRowHolder> {
    public final ArrayList items = new ArrayList();
    public final ArrayList secondaryItems = new ArrayList();
    public int selectedCount;
    public int componentCount;
    public int creditCount;

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TextRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        if (position == 0) {
            // Position 0 is always the overview; the string receives creditCount, componentCount
            // and selectedCount in that order, so its placeholders follow that order.
            holder.bind(holder.text.getContext().getString(R.string.main_overview, creditCount, componentCount, selectedCount));
            return;
        }
        // Later positions run through items, then secondaryItems: with 3 items and 2 secondary
        // ones, positions 1 to 3 show items 0 to 2, and positions 4 and 5 show secondary 0 and 1.
        int index = position - 1;
        holder.bind(index < items.size() ? items.get(index) : secondaryItems.get(index - items.size()));
    }

    @Override
    public int getItemCount() {
        return 1 + items.size() + secondaryItems.size();
    }
}
