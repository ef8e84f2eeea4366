// The icons list: its column count, whether names and icon shapes show, and the screen it serves.
package X2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import Z2.IconsFragment;
import app.wallpaper.actions.ClickHandler;
import main.MainBaseActivity;
import prefs.PrefsHolder;
import skr.susanta.blueprint.data.models.Icon;

public final class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int columnCount;
    public final boolean showText;
    public final boolean showIcons;
    public final IconsFragment fragment;

    public ListAdapter(int columnCount, boolean showText, boolean showIcons, IconsFragment fragment) {
        this.columnCount = columnCount;
        this.showText = showText;
        this.showIcons = showIcons;
        this.fragment = fragment;
    }

    /**
     * Reads the fragment's category on each call, so a null category gives an empty list and zero
     * rows rather than a failure.
     */
    private List icons() {
        return fragment.category != null ? fragment.category.getIcons() : List.of();
    }

    @Override
    public int getItemCount() {
        return icons().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 24, 0, 24);
        // An anonymous holder is enough, since onBindViewHolder reaches the cell only through
        // itemView.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    /**
     * The icon, on the chosen shape (the "icon_shape" row of icon_shapes: circle, square,
     * squircle) when shapes show, and its name when names show; a tap hands it on (ClickHandler 2).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Icon icon = (Icon) icons().get(position);
        Drawable drawable = AppCompatResources.getDrawable(context, icon.getResId());
        Drawable shown = drawable;
        // One size in pixels serves the icon and its background: 56dp, e.g. 112px at a density of
        // 2.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, context.getResources().getDisplayMetrics());
        if (showIcons) {
            // The shape is read from the host activity's preferences at every bind, 0 when unset,
            // so a changed setting shows once rows are bound again.
            int shape = ((PrefsHolder) ((MainBaseActivity) fragment.requireActivity()).prefsLazy.getValue()).prefs.getInt("icon_shape", 0);
            GradientDrawable background = new GradientDrawable();
            // Only 0 gives an oval; every other value draws a rectangle, and only 2 rounds it by a
            // quarter of the size (28px of 112).
            background.setShape(shape == 0 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            background.setCornerRadius(shape == 2 ? size / 4f : 0);
            background.setColor(0xFFE0E0E0);
            LayerDrawable layers = new LayerDrawable(new Drawable[] {background, drawable});
            // The icon layer is inset by a fifth of the size on each side, so at 112px it sits
            // 22px inside the background and spans 68px.
            layers.setLayerInset(1, size / 5, size / 5, size / 5, size / 5);
            shown = layers;
        }
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
        shown.setBounds(0, 0, size, size);
        TextView cell = (TextView) holder.itemView;
        cell.setCompoundDrawables(null, shown, null, null);
        cell.setText(showText ? icon.getName() : null);
        // The click hands on the plain drawable, not the shaped layers.
        cell.setOnClickListener(new ClickHandler(fragment.onIconClick, icon, drawable, 2));
    }
}
