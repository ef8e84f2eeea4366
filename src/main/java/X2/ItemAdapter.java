// The list of apps to request; a check change hands the app and its new state to onCheckChange.
package X2;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import app.core.ViewerListener;
import kotlin.jvm.functions.Function2;
import skr.susanta.blueprint.data.models.RequestApp;

public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Row> {
    public final Function2 onCheckChange;
    /** The apps shown, and those checked. */
    public final ArrayList<RequestApp> apps = new ArrayList<>();
    /**
     * The fragment replaces this with the repository's current list; onBindViewHolder asks it, by
     * contains, whether each app's card shows as checked.
     */
    public List<?> checked = new ArrayList<>();

    public ItemAdapter(Function2 onCheckChange) {
        this.onCheckChange = onCheckChange;
    }

    static final class Row extends RecyclerView.ViewHolder {
        Row(MaterialCardView card) {
            super(card);
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a checkable card whose child 0 is the name TextView; onBindViewHolder finds
        // the text by that index, so it must stay the card's first child.
        MaterialCardView card = new MaterialCardView(parent.getContext());
        card.setCheckable(true);
        // A tap flips the checked state, which fires whatever listener the last bind set for the
        // app the card shows now.
        card.setOnClickListener(v -> card.toggle());
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        name.setPadding(48, 48, 48, 48);
        card.addView(name);
        return new Row(card);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        RequestApp app = apps.get(position);
        MaterialCardView card = (MaterialCardView) row.itemView;
        ((TextView) card.getChildAt(0)).setText(app.getName());
        // The old listener is removed first so that restoring the saved state on a recycled card
        // does not report a change for the app it showed before.
        card.setOnCheckedChangeListener(null);
        card.setChecked(checked.contains(app));
        card.setOnCheckedChangeListener(new ViewerListener(1, onCheckChange, app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
