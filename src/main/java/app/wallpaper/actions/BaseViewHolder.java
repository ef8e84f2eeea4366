package app.wallpaper.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the wallpaper list holders: a holder takes the colors picked for its wallpaper, a
 * background color and a text color readable on it.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    /** Colors the holder's views with color and its text with textColor. */
    public abstract void applyColors(int color, int textColor);
}
