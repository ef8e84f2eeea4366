package request;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Lifecycle;

import coil.Coil;
import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.size.Scale;
import coil.size.SizeResolver;
import coil.target.Target;
import coil.transform.Transformation;
import coil.transition.Transition;

import java.util.List;

/**
 * The settings of one image load, set field by field by a configurer, then handed on to coil's
 * ImageRequest.Builder. A drawable wins over a resource id set for the same slot.
 */
public final class RequestBuilder {
    public final Context context;
    public Object data;
    public Drawable fallbackDrawable;
    public int fallbackResId;
    public Drawable placeholderDrawable;
    public int placeholderResId;
    public Drawable errorDrawable;
    public int errorResId;
    public Transition.Factory transitionFactory;
    public List<? extends Transformation> transformations;
    public Target target;
    public SizeResolver sizeResolver;
    // Values worked out for the current target; cleared when the target changes.
    public Lifecycle resolvedLifecycle;
    public SizeResolver resolvedSizeResolver;
    public Scale resolvedScale;

    public RequestBuilder(Context context, Object data) {
        this.context = context;
        this.data = data;
    }

    /** coil's request for these settings. */
    public ImageRequest build() {
        ImageRequest.Builder builder = new ImageRequest.Builder(this.context).data(this.data);
        if (this.fallbackDrawable != null) {
            builder.fallback(this.fallbackDrawable);
        } else if (this.fallbackResId != 0) {
            builder.fallback(this.fallbackResId);
        }
        if (this.placeholderDrawable != null) {
            builder.placeholder(this.placeholderDrawable);
        } else if (this.placeholderResId != 0) {
            builder.placeholder(this.placeholderResId);
        }
        if (this.errorDrawable != null) {
            builder.error(this.errorDrawable);
        } else if (this.errorResId != 0) {
            builder.error(this.errorResId);
        }
        if (this.transitionFactory != null) {
            builder.transitionFactory(this.transitionFactory);
        }
        if (this.transformations != null) {
            builder.transformations(this.transformations);
        }
        if (this.target != null) {
            builder.target(this.target);
        }
        if (this.resolvedLifecycle != null) {
            builder.lifecycle(this.resolvedLifecycle);
        }
        SizeResolver size = this.resolvedSizeResolver != null ? this.resolvedSizeResolver : this.sizeResolver;
        if (size != null) {
            builder.size(size);
        }
        if (this.resolvedScale != null) {
            builder.scale(this.resolvedScale);
        }
        return builder.build();
    }

    /** Starts the load on the app's coil image loader. */
    public Disposable enqueue() {
        return Coil.imageLoader(this.context).enqueue(build());
    }
}
