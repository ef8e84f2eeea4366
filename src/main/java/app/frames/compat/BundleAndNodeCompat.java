/*
 * Thin static forwards to typed Bundle lookups and AccessibilityNodeInfo queries that exist only
 * on newer platform levels, so callers must check the SDK level first.
 */
package app.frames.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.Serializable;

public abstract class BundleAndNodeCompat {
    public static Object getParcelable(Bundle bundle, String str, Class cls) {
        return bundle.getParcelable(str, cls);
    }

    /**
     * The expected class is fixed to J1.a_2, and the caller cannot choose another.
     */
    public static Serializable getSerializable(Bundle bundle, String str) {
        return bundle.getSerializable(str, J1.a_2.class);
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }
}
