// Lists the details of a wallpaper, one (label, value) pair a row, the label a string resource id
// or text; tapping a row passes its pair to the click function.
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.RowHolder> {
    // The rows, each an O1.g_2 of label and value; null shows nothing.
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
        O1.g_2 row = (O1.g_2) items.get(position);
        if (row.h instanceof Integer) {
            holder.label.setText((Integer) row.h);
        } else {
            holder.label.setText(String.valueOf(row.h));
        }
        holder.value.setText(String.valueOf(row.i));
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
