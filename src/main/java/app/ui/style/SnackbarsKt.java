/*
 * Builds, themes and shows Material snackbars for an activity or fragment. The two convenience
 * builders apply flag bits from mask to the duration and anchor, then call makeSnackbar.
 * makeSnackbar dismisses the activity's current snackbar and uses the first child of the content
 * view as the parent. makeSnackbarTextView then creates, anchors, styles, colors and shows the
 * snackbar. Each color comes from a theme attribute with nested fallbacks.
 */
package app.ui.style;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

import common.ResourceUtils;

import dialogs.DialogDismisser;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import screens.ConfigurableActivity;

import util.ContextUtils;

public abstract class SnackbarsKt {
    /**
     * Bit 2 of mask replaces duration with -1 (Snackbar.LENGTH_SHORT). Unlike the string variant,
     * bit 4 is not checked here, so anchorViewId is used as given.
     */
    public static Snackbar makeSnackbarFromResource(Activity activity, int messageRes, int duration, int anchorViewId, int mask) {
        int length = (mask & 2) != 0 ? -1 : duration;
        DialogDismisser dialogDismisser = new DialogDismisser(9);
        Intrinsics.checkNotNullParameter(activity, "<this>");
        return makeSnackbar(activity, ContextUtils.getString(activity, messageRes), length, anchorViewId, dialogDismisser);
    }

    public static Snackbar makeSnackbarFromString(Activity activity, String str, int duration, int anchorViewId, int mask) {
        if ((mask & 2) != 0) {
            duration = -1;
        }
        // Bit 4 replaces anchorViewId with the activity's own anchor id, or with a fixed default
        // id when the activity is not a ConfigurableActivity. Example: mask 6 forces duration -1
        // and also replaces the anchor.
        if ((mask & 4) != 0) {
            ConfigurableActivity configurableActivity = activity instanceof ConfigurableActivity ? (ConfigurableActivity) activity : null;
            anchorViewId = configurableActivity != null ? configurableActivity.getSnackbarAnchorId() : 2131361899;
        }
        return makeSnackbar(activity, str, duration, anchorViewId, new DialogDismisser(10));
    }

    public static final Snackbar makeSnackbar(Activity activity, CharSequence str, int duration, int anchorViewId, Function1 callback1) {
        ConfigurableActivity configurableActivity;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(str, "text");
        // dismiss the snackbar the activity is still showing
        try {
            configurableActivity = activity instanceof ConfigurableActivity ? (ConfigurableActivity) activity : null;
            if (configurableActivity != null) {
                Snackbar snackbar = configurableActivity.snackbar;
                if (snackbar != null) {
                    snackbar.dismiss();
                }
            }
        } catch (Exception e) {
        }
        // The parent is the first child of the content frame. If there is no such child, the
        // method returns null and shows nothing, and showSnackbarInFragment relies on that null to
        // fall back to the fragment's view.
        View view = activity.findViewById(android.R.id.content);
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        View childAt = viewGroup != null ? viewGroup.getChildAt(0) : null;
        if (childAt == null) {
            return null;
        }
        Snackbar snackbarMakeSnackbarTextView = makeSnackbarTextView(childAt, str, duration, anchorViewId, callback1);
        return snackbarMakeSnackbarTextView;
    }

    public static final Snackbar makeSnackbarTextView(View view, CharSequence charSequence, int duration, int anchorViewId, final Function1 callback1) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Snackbar snackbarMake = Snackbar.make(view, charSequence, duration);
        Intrinsics.checkNotNullExpressionValue(snackbarMake, "make(...)");
        // setAnchorView throws when no view with that id exists, so an unknown anchor id leaves
        // the snackbar unanchored instead of failing.
        try {
            Intrinsics.checkNotNull(snackbarMake.setAnchorView(anchorViewId));
        } catch (Exception e) {
        }
        View view2 = snackbarMake.getView();
        Intrinsics.checkNotNullExpressionValue(view2, "getView(...)");
        // The message TextView is looked up lazily through ViewByIdLookup and read twice: here to
        // cap it at three lines, and below to set its color.
        Lazy lazy = ResourceUtils.lazy(new ViewByIdLookup(R.id.snackbar_text, view2));
        TextView textView = (TextView) lazy.getValue();
        if (textView != null) {
            textView.setMaxLines(3);
        }
        // The callback runs after anchoring and line capping but before coloring and showing, so
        // any background tint, text color or action color it sets is overwritten below.
        callback1.invoke(snackbarMake);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int colorSurface = R.attr.colorSurface;
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        Context context3 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        // Each color first tries an app theme attribute, then a Material attribute, then a color
        // resource; background, text and action colors all use this three-level chain.
        snackbarMake.setBackgroundTint(ContextUtils.resolveColor(context, 2130969737, ContextUtils.resolveColor(context2, colorSurface, ContextUtils.getColor(context3, 2131100735))));
        TextView textView2 = (TextView) lazy.getValue();
        if (textView2 != null) {
            Context context4 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
            Context context5 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
            int colorOnSurface = R.attr.colorOnSurface;
            Context context6 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
            textView2.setTextColor(ContextUtils.resolveColor(context4, 2130969741, ContextUtils.resolveColor(context5, colorOnSurface, ContextUtils.getColor(context6, 2131100708))));
        }
        Context context7 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
        Context context8 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
        int colorSecondary = R.attr.colorSecondary;
        Context context9 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
        snackbarMake.setActionTextColor(ContextUtils.resolveColor(context7, 2130969738, ContextUtils.resolveColor(context8, colorSecondary, ContextUtils.getColor(context9, 2131099673))));
        // The snackbar is returned whether or not it was shown here, so callers can keep a
        // reference to it.
        if (!snackbarMake.isShownOrQueued()) {
            snackbarMake.show();
        }
        return snackbarMake;
    }

    /**
     * Shows an indefinite snackbar (-2 is Snackbar.LENGTH_INDEFINITE) through the activity first.
     * If the fragment has no activity or the activity's content has no child, it falls back to the
     * fragment's own view, and does nothing when that view is also null.
     */
    public static final void showSnackbarInFragment(Fragment fragment, String str, int anchorViewId, Function1 callback1) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && makeSnackbar(activity, str, -2, anchorViewId, callback1) != null) {
            return;
        }
        View view = fragment.getView();
        if (view != null) {
            makeSnackbarTextView(view, str, -2, anchorViewId, callback1);
        }
    }
}
