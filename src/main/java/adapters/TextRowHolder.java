// The row of the app's simple lists: one text with the item's icon beside it, when it has one.
package adapters;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import skr.susanta.blueprint.data.models.HomeItem;
import skr.susanta.blueprint.data.models.Icon;
import skr.susanta.kuper.data.models.RequiredApp;

public final class TextRowHolder extends RecyclerView.ViewHolder {
    public final TextView text;

    /**
     * The holder's view and its text are one TextView, so bind writes straight into the row.
     */
    public TextRowHolder(TextView text) {
        super(text);
        this.text = text;
    }

    /** A new row for parent. */
    public static TextRowHolder create(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16dp in pixels, e.g. 32 at a density of 2, is the side padding and the gap to the icon,
        // with half of it above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setCompoundDrawablePadding(padding);
        return new TextRowHolder(text);
    }

    /** Shows the item: a home item's title and icon, an icon's name and drawable, or its text. */
    public void bind(Object item) {
        Drawable drawable = null;
        CharSequence label;
        // The checks run in this order; any other item, null included, is shown as String.valueOf
        // of it, so null shows as the text null.
        if (item instanceof HomeItem) {
            label = ((HomeItem) item).getTitle();
            drawable = ((HomeItem) item).getIcon();
        } else if (item instanceof Icon) {
            label = ((Icon) item).getName();
            drawable = AppCompatResources.getDrawable(text.getContext(), ((Icon) item).getResId());
        } else if (item instanceof RequiredApp) {
            label = ((RequiredApp) item).getTitle();
            drawable = AppCompatResources.getDrawable(text.getContext(), ((RequiredApp) item).getIcon());
        } else {
            label = String.valueOf(item);
        }
        text.setText(label);
        if (drawable != null) {
            // A drawable gets 40dp bounds (80px at a density of 2), since
            // setCompoundDrawablesRelative draws with the bounds it already has.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, text.getResources().getDisplayMetrics());
            drawable.setBounds(0, 0, size, size);
        }
        // Setting null when there is no drawable clears the icon a recycled row kept from its
        // earlier item.
        text.setCompoundDrawablesRelative(drawable, null, null, null);
    }
}
