/*
 * Configures an image request builder to load into one image view. The same placeholder drawable
 * fills the placeholder, fallback and error slots, a circle crop is optional, and an image-view
 * target reports results to the stored listener. invoke receives the builder as its argument and
 * changes it in place. The fields captured at construction decide what every load through this
 * instance does.
 */
package app.ui.style;

import kotlin.collections.ArraysKt;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import app.wallpaper.actions.CallbackListener;


import common.ResourceUtils;

import kotlin.jvm.functions.Function1;

import image.ImageViewTarget;

import kotlin.Unit;

import request.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import coil.transform.CircleCropTransformation;

import transition.CrossfadeFactory;
import transition.NoTransitionFactory;

/**
 * Builder configuration run once per image load into imageView. It always returns Unit.
 */
public final class ImageViewConfigurer implements Function1 {
    public final boolean circleCrop;
    public final boolean crossFade;
    public final Drawable placeholder;
    public final AppCompatImageView imageView;
    public final Function1 listener;

    public ImageViewConfigurer(Drawable drawable, boolean circleCrop, AppCompatImageView appCompatImageView, boolean crossFade, Function1 listener) {
        this.placeholder = drawable;
        this.circleCrop = circleCrop;
        this.imageView = appCompatImageView;
        this.crossFade = crossFade;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestBuilder systemRequestBuilder = (RequestBuilder) obj;
        Intrinsics.checkNotNullParameter(systemRequestBuilder, "<this>");
        Drawable drawable = this.placeholder;
        // One drawable, possibly null, covers all three states, so a missing, loading or failed
        // image look the same. Each matching resource id is reset to 0.
        systemRequestBuilder.fallbackDrawable = drawable;
        systemRequestBuilder.fallbackResId = 0;
        systemRequestBuilder.placeholderDrawable = drawable;
        systemRequestBuilder.placeholderResId = 0;
        systemRequestBuilder.errorDrawable = drawable;
        systemRequestBuilder.errorResId = 0;
        // fade in only when no placeholder drawable is shown
        int crossfadeMillis = drawable != null ? 0 : 200;
        // Example: with a null placeholder, crossfadeMillis is 200 and a 200 ms crossfade factory
        // is set; with any placeholder it is 0 and the no-transition factory is used.
        systemRequestBuilder.transitionFactory = crossfadeMillis > 0 ? new CrossfadeFactory(crossfadeMillis) : NoTransitionFactory.INSTANCE;
        // When circleCrop is false, the builder's existing transformations are left as they were.
        if (this.circleCrop) {
            systemRequestBuilder.transformations = ResourceUtils.toList(ArraysKt.asList(new CircleCropTransformation[]{new CircleCropTransformation()}));
        }
        ImageViewTarget target = new ImageViewTarget(this.imageView);
        // This target-level crossfade flag comes from the constructor and is set independently of
        // the transition factory chosen above.
        target.crossfade = this.crossFade;
        // The stored listener is wrapped and added to the target's listener list, so it is called
        // through the target rather than through the builder.
        CallbackListener callbackListener = new CallbackListener(this.listener, 8);
        target.listeners.add(callbackListener);
        systemRequestBuilder.target = target;
        // Values resolved for an earlier target are cleared, and the new target also becomes the
        // size resolver, so sizing follows this image view.
        systemRequestBuilder.resolvedLifecycle = null;
        systemRequestBuilder.resolvedSizeResolver = null;
        systemRequestBuilder.resolvedScale = null;
        systemRequestBuilder.sizeResolver = target;
        return Unit.INSTANCE;
    }
}
