/*
 * Colors the thumb and track of a fast-scroll RecyclerView from its context's theme. The active
 * thumb takes the secondary color, and the inactive thumb and the track are both derived from the
 * on-surface color with different alpha factors.
 */
package app.ui.style;

import android.content.Context;

import com.google.android.material.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import app.helpers.DataConverter;

import kotlin.jvm.internal.Intrinsics;

import util.ContextUtils;

public abstract class FastScrollThemeKt {
    public static final void applyColors(FastScrollRecyclerView rv) {
        Context applicationContext = rv.getContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getContext(...)");
        Context applicationContext2 = rv.getContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getContext(...)");
        // Resolved once and reused for the inactive thumb and the track; if the theme has no
        // colorOnSurface, the fallback color resource is used.
        int onSurfaceColor = ContextUtils.resolveColor(applicationContext, R.attr.colorOnSurface, ContextUtils.getColor(applicationContext2, 2131100708));
        Context applicationContext3 = rv.getContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "getContext(...)");
        Context applicationContext4 = rv.getContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext4, "getContext(...)");
        rv.setThumbColor(ContextUtils.resolveColor(applicationContext3, R.attr.colorSecondary, ContextUtils.getColor(applicationContext4, 2131099673)));
        // Example: the inactive thumb uses alpha factor 0.5 and the track uses 0.3, both applied
        // to the same on-surface base color.
        rv.setThumbInactiveColor(DataConverter.withAlpha(onSurfaceColor, 0.5f));
        rv.setTrackColor(DataConverter.withAlpha(onSurfaceColor, 0.3f));
    }
}
