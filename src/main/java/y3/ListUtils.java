// Base of the list adapters whose content is refreshed from a posted task (TaskInvoker 28).
package y3;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListUtils<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
