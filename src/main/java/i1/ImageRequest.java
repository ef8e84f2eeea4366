// An image request: the data to load and how it may be cached, transformed and sized.
package i1;

import l1.Transformation;
import android.content.Context;

import java.util.List;

import coil.size.Precision;

import j1.TargetSize;

public final class ImageRequest {
    public final Context context;
    /** The data to load (a URL, file, resource ...). */
    public final Object data;
    /** The transformations, each an Transformation, applied in order. */
    public final List<Transformation> transformations;
    /** The memory cache policy. */
    public final CachePolicy memoryCachePolicy;
    public final Parameters parameters;
    /** Whether the result may be a hardware bitmap. */
    public final boolean allowHardware;
    /** How exactly the result must match the size. */
    public final Precision precision;
    /** The size the caller fixed, or null when the display size is used. */
    public final TargetSize size;

    public ImageRequest(Context context, Object data, List<Transformation> transformations, CachePolicy memoryCachePolicy,
            Parameters parameters, boolean allowHardware, Precision precision, TargetSize size) {
        this.context = context;
        this.data = data;
        this.transformations = transformations;
        this.memoryCachePolicy = memoryCachePolicy;
        this.parameters = parameters;
        this.allowHardware = allowHardware;
        this.precision = precision;
        this.size = size;
    }
}
