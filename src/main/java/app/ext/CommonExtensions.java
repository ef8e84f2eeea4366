package app.ext;

import androidx.fragment.app.Fragment;

/**
 * Fragment helpers.
 */
public final class CommonExtensions {
    private CommonExtensions() {
    }

    /** The fragment's string resource formatted with args; empty when it has no context. */
    public static String getString(final Fragment fragment, final int resId, final Object... args) {
        return fragment.getContext() == null ? "" : fragment.getString(resId, args);
    }
}
