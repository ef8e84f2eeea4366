/*
 * View holder whose child views are looked up lazily, on first access, and which recolors them for
 * a given color pair. `applyColors` tints the poster's overlay and gradient with the base color,
 * sets both text views to the text color and retints the favorite checkbox's button drawable. A
 * missing view at any step is skipped, so a layout lacking some views still works.
 */
package app.wallpaper.actions;

import app.helpers.DataConverter;
import extensions.DialogUtils;
import app.files.ResourceUtils;
import kotlin.Lazy;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import skr.susanta.frames.ui.widgets.FavoriteCheckbox;
import skr.susanta.frames.ui.widgets.PortraitImageView;

public final class ColorizedViewHolder extends BaseViewHolder {
    public final Lazy cardView$delegate;
    public final Lazy checkboxView$delegate;
    public final Lazy posterView$delegate;
    public final Lazy subtitleView$delegate;
    public final Lazy titleView$delegate;
    
    public ColorizedViewHolder(final View view) {
        super(view);
        // Each `ViewLookup` code selects which child of `view` it resolves; the lookup runs only
        // when the delegate is first read, and later reads return the cached result.
        this.cardView$delegate = ResourceUtils.lazy(new ViewLookup(14, view));
        this.posterView$delegate = ResourceUtils.lazy(new ViewLookup(15, view));
        this.titleView$delegate = ResourceUtils.lazy(new ViewLookup(16, view));
        this.subtitleView$delegate = ResourceUtils.lazy(new ViewLookup(17, view));
        this.checkboxView$delegate = ResourceUtils.lazy(new ViewLookup(18, view));
        ResourceUtils.lazy(new ViewLookup(19, view));
    }
    
    @Override
    public final void applyColors(final int color, final int textColor) {
        final Lazy posterView$delegate = this.posterView$delegate;
        final PortraitImageView portraitImageView = (PortraitImageView)posterView$delegate.getValue();
        if (portraitImageView != null) {
            // The overlay takes `color` with factor 0.15, and the gradient below uses three
            // identical stops at 0.9, so it shows as one uniform tint.
            portraitImageView.setOverlayColor(DataConverter.withAlpha(color, 0.15f));
        }
        // Reading the same delegate again returns the cached view, so this is the same instance
        // checked above.
        final PortraitImageView portraitImageView2 = (PortraitImageView)posterView$delegate.getValue();
        if (portraitImageView2 != null) {
            portraitImageView2.setGradientColors(new int[] { DataConverter.withAlpha(color, 0.9f), DataConverter.withAlpha(color, 0.9f), DataConverter.withAlpha(color, 0.9f) });
        }
        final TextView textView = (TextView)this.titleView$delegate.getValue();
        if (textView != null) {
            textView.setTextColor(textColor);
        }
        final TextView textView2 = (TextView)this.subtitleView$delegate.getValue();
        if (textView2 != null) {
            textView2.setTextColor(textColor);
        }
        final FavoriteCheckbox checkbox = this.getCheckbox();
        if (checkbox != null) {
            final Drawable buttonDrawable = checkbox.getButtonDrawable();
            // When the checkbox has no button drawable, null is passed to `setButtonDrawable`, so
            // it keeps no drawable.
            Drawable tinted = null;
            if (buttonDrawable != null) {
                tinted = DialogUtils.tint(buttonDrawable, textColor);
            }
            checkbox.setButtonDrawable(tinted);
        }
    }
    
    /**
     * Resolves the checkbox through its lazy delegate, so the first call performs the lookup and
     * may return null when the layout has no such view.
     */
    public final FavoriteCheckbox getCheckbox() {
        return (FavoriteCheckbox)this.checkboxView$delegate.getValue();
    }
}
