// Lists the details of a wallpaper, one (label, value) pair a row, the label a string resource id
// or text; tapping a row passes its pair to the click function.
package adapters;

import kotlin.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.RowHolder> {
    // The rows, each a Pair of label and value; null shows nothing.
    public List items;
    public Function1 onItemClick;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Pair row = (Pair) items.get(position);
        if (row.getFirst() instanceof Integer) {
            holder.label.setText((Integer) row.getFirst());
        } else {
            holder.label.setText(String.valueOf(row.getFirst()));
        }
        holder.value.setText(String.valueOf(row.getSecond()));
        holder.itemView.setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.invoke(row);
            }
        });
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        RowHolder(View view) {
            super(view);
            label = view.findViewById(android.R.id.text1);
            value = view.findViewById(android.R.id.text2);
        }
    }
}
