/*
 * Tints a Toolbar's icons with one color, along with an embedded SearchView's text, hint,
 * underline, cursor and buttons. tintToolbar runs a fixed sequence: direct ImageButton children,
 * the collapse icon, each menu item's icon and search action view, the overflow icon, and finally
 * an exposed dropdown arrow found by content description. Steps that reach private fields or fixed
 * ids run inside try blocks, so a failure there skips only that step. tintToolbarOnPrimary
 * supplies the theme's on-primary color.
 */
package app.ui.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.R;

import common.ResourceUtils;

import app.helpers.DataConverter;
import extensions.DialogUtils;

import kotlin.Lazy;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;

import kotlin.jvm.internal.Intrinsics;

import util.ContextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class ToolbarThemeKt {
    public static final void tintToolbar(Toolbar toolbar, final int color) {
        // Only ImageButton children that have a drawable are tinted; any other child, including a
        // null one, fails the instanceof check and is skipped.
        for (Iterator it = new IntProgression(0, toolbar.getChildCount(), 1).iterator(); it.hasNext(); ) {
            View childAt = toolbar.getChildAt(((IntProgressionIterator) it).nextInt());
            ImageButton imageButton = childAt instanceof ImageButton ? (ImageButton) childAt : null;
            if (imageButton != null) {
                Drawable drawable = imageButton.getDrawable();
                if (drawable != null) {
                    DialogUtils.tint(drawable, color);
                }
            }
        }
        // the collapse icon is only reachable through reflection
        try {
            Field declaredField = Toolbar.class.getDeclaredField("mCollapseIcon");
            declaredField.setAccessible(true);
            Object obj2 = declaredField.get(toolbar);
            Drawable drawable2 = obj2 instanceof Drawable ? (Drawable) obj2 : null;
            // The tinted drawable is written back into the private field, or null when the field
            // did not hold a Drawable. A missing field or denied access ends this step silently.
            declaredField.set(toolbar, drawable2 != null ? DialogUtils.tint(drawable2, color) : null);
        } catch (Exception e) {
        }
        Menu menu = toolbar.getMenu();
        if (menu != null) {
            Iterator it2 = ResourceUtils.until(0, menu.size()).iterator();
            while (it2.hasNext()) {
                MenuItem item = menu.getItem(((IntProgressionIterator) it2).nextInt());
                Drawable icon = item.getIcon();
                if (icon != null) {
                    DialogUtils.tint(icon, color);
                }
                View actionView = item.getActionView();
                // Only items whose action view is a SearchView get the search-specific styling
                // below; other items get just the icon tint.
                SearchView searchView = actionView instanceof SearchView ? (SearchView) actionView : null;
                if (searchView != null) {
                    // The text field lookup is wrapped in one Lazy and read three times below.
                    // Each read is checked for null, since the lookup yields null when it throws.
                    Lazy searchText = ResourceUtils.lazy(new SearchViewChildLookup(searchView, 0));
                    EditText editText = (EditText) searchText.getValue();
                    if (editText != null) {
                        editText.setTextColor(color);
                    }
                    EditText editText2 = (EditText) searchText.getValue();
                    if (editText2 != null) {
                        // The hint uses the same color with alpha factor 0.6, so it differs from
                        // the typed text color.
                        editText2.setHintTextColor(DataConverter.withAlpha(color, 0.6f));
                    }
                    EditText editText3 = (EditText) searchText.getValue();
                    if (editText3 != null) {
                        // A single-color list, so the underline keeps this color in every state.
                        ColorStateList colorStateListValueOf = ColorStateList.valueOf(color);
                        Intrinsics.checkNotNullExpressionValue(colorStateListValueOf, "valueOf(...)");
                        // AppCompatEditText takes the support tint setter. Other EditTexts use the
                        // platform setBackgroundTintList.
                        if (editText3 instanceof AppCompatEditText) {
                            ((AppCompatEditText) editText3).setSupportBackgroundTintList(colorStateListValueOf);
                        } else {
                            editText3.setBackgroundTintList(colorStateListValueOf);
                        }
                        // tint the text cursor through reflection
                        try {
                            // The cursor resource id is read from TextView, then the editor's
                            // cursor drawable array is replaced with two drawables loaded from
                            // that id and tinted. If any of these private fields is absent, the
                            // catch leaves the default cursor, and the text, hint and underline
                            // colors set above stay applied.
                            Field declaredField2 = TextView.class.getDeclaredField("mCursorDrawableRes");
                            declaredField2.setAccessible(true);
                            int cursorRes = declaredField2.getInt(editText3);
                            Field declaredField3 = TextView.class.getDeclaredField("mEditor");
                            declaredField3.setAccessible(true);
                            Object editor = declaredField3.get(editText3);
                            Field declaredField4 = editor.getClass().getDeclaredField("mCursorDrawable");
                            declaredField4.setAccessible(true);
                            Drawable[] drawableArr = new Drawable[2];
                            // Each slot loads the drawable again from the resource id; a null load
                            // is stored as null without tinting.
                            for (int index = 0; index < 2; index++) {
                                Context context = editText3.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                Drawable cursorDrawable = ContextUtils.getDrawable(context, cursorRes);
                                if (cursorDrawable != null) {
                                    DialogUtils.tint(cursorDrawable, color);
                                }
                                drawableArr[index] = cursorDrawable;
                            }
                            declaredField4.set(editor, drawableArr);
                        } catch (Exception e) {
                        }
                    }
                    // The second child lookup (which = 1) has its background removed; a null
                    // result skips this step.
                    View view = (View) ResourceUtils.lazy(new SearchViewChildLookup(searchView, 1)).getValue();
                    if (view != null) {
                        view.setBackground(null);
                    }
                    // Five fixed image ids inside the search view are tinted one at a time. Each
                    // has its own try, so a missing view or a failed cast skips only that id.
                    for (int id : new Integer[]{2131362315, 2131362316, 2131362318, 2131362322, 2131362319}) {
                        try {
                            ImageView imageView = (ImageView) searchView.findViewById(id);
                            if (imageView != null && imageView.getDrawable() != null) {
                                Drawable drawable3 = imageView.getDrawable();
                                Intrinsics.checkNotNullExpressionValue(drawable3, "getDrawable(...)");
                                imageView.setImageDrawable(DialogUtils.tint(drawable3, color));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            DialogUtils.tint(overflowIcon, color);
        }
        Context context2 = toolbar.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        String dropdownDescription = ContextUtils.getString(context2, R.string.exposed_dropdown_menu_content_description);
        // the exposed dropdown arrow is found by its content description
        ArrayList arrayList = new ArrayList();
        // Flag 2 is View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION, so views are matched by content
        // description rather than text. An empty result becomes null and the step is skipped.
        toolbar.findViewsWithText(arrayList, dropdownDescription, 2);
        if (arrayList.isEmpty()) {
            arrayList = null;
        }
        if (arrayList != null) {
            // Only the first match is tinted, and only if it is an AppCompatImageView. Its
            // drawable must be non-null, because the check below throws otherwise.
            View view2 = (View) arrayList.get(0);
            AppCompatImageView appCompatImageView2 = view2 instanceof AppCompatImageView ? (AppCompatImageView) view2 : null;
            if (appCompatImageView2 != null) {
                AppCompatImageView appCompatImageView3 = appCompatImageView2;
                Drawable drawable4 = appCompatImageView3.getDrawable();
                Intrinsics.checkNotNullExpressionValue(drawable4, "getDrawable(...)");
                appCompatImageView3.setImageDrawable(DialogUtils.tint(drawable4, color));
            }
        }
    }

    /**
     * Resolves colorOnPrimary from the toolbar's theme, falls back to a color resource, and passes
     * the result to tintToolbar.
     */
    public static void tintToolbarOnPrimary(Toolbar toolbar) {
        Context context = toolbar.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Context context2 = toolbar.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        tintToolbar(toolbar, ContextUtils.resolveColor(context, R.attr.colorOnPrimary, ContextUtils.getColor(context2, 2131100707)));
    }
}
