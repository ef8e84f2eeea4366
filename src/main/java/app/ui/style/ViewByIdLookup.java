/*
 * Runs findViewById on a fixed view when invoked and returns null instead of throwing; SnackbarsKt
 * uses it for the snackbar's text view. The constructor takes the id first, then the view.
 */
package app.ui.style;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewByIdLookup implements Function0 {
    public final View view;
    public final int viewId;

    public ViewByIdLookup(int viewId, View view) {
        this.view = view;
        this.viewId = viewId;
    }

    @Override
    public final Object invoke() {
        try {
            return this.view.findViewById(this.viewId);
        } catch (Exception e) {
            return null;
        }
    }
}
