package image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import coil.drawable.CrossfadeDrawable;
import coil.size.Scale;
import coil.size.ViewSizeResolver;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * coil target that shows a load in an ImageView and also sizes it by the view. With crossfade set,
 * a loaded image fades in over the drawable already shown (such as the placeholder). Each listener
 * is handed the loaded drawable once it is shown.
 */
public final class ImageViewTarget extends coil.target.ImageViewTarget implements ViewSizeResolver<ImageView> {
    public boolean crossfade;
    public final List<Function1> listeners = new ArrayList<>();

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onSuccess(Drawable result) {
        // A drawable that already crossfades (from the request's transition) is shown as it is.
        Drawable loaded = result instanceof CrossfadeDrawable ? ((CrossfadeDrawable) result).getEnd() : result;
        Drawable current = getDrawable();
        Drawable shown = result;
        if (this.crossfade && current != null && !(result instanceof CrossfadeDrawable)) {
            shown = new CrossfadeDrawable(current, result, Scale.FIT, CrossfadeDrawable.DEFAULT_DURATION, true, false);
        }
        super.onSuccess(shown);
        for (Function1 listener : this.listeners) {
            listener.invoke(loaded);
        }
    }
}
