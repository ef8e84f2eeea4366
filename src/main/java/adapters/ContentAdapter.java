// The list of the pack's icons; redrawn when the icon shape setting changes.
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public class ContentAdapter extends RecyclerView.Adapter<TextRowHolder> {
    /** The shown items; callers replace the contents and notify. */
    public final ArrayList items = new ArrayList();
    /** Called with a tapped item; null leaves the rows without clicks. */
    public Function1 onItemClick;

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TextRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        Object item = items.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(onItemClick == null ? null : v -> onItemClick.invoke(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
