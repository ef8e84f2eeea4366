/*
 * Answers whether the running preview build is at least a given codename, and on API R and later
 * queries SdkExtensions versions when the class loads.
 */
package app.frames.compat;

import android.os.ext.SdkExtensions;
import kotlin.jvm.internal.Intrinsics;
import android.os.Build;

import java.util.Locale;

public abstract class VersionCompat {
    public static final int sdkExtensionVersion = 0;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // SdkExtensions exists only from API R, so each query is guarded by that level.
        if (sdkInt >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
        }
    }

    /**
     * Release builds, whose codename is "REL", always return false. Otherwise both names are
     * upper-cased with Locale.ROOT, and only "BAKLAVA" gets a known index, 0.
     */
    public static final boolean isAtLeastCodename(String targetCodename) {
        String buildCodename = Build.VERSION.CODENAME;
        Intrinsics.checkNotNullParameter(buildCodename, "buildCodename");
        if (!"REL".equals(buildCodename)) {
            Locale locale = Locale.ROOT;
            String upperBuild = buildCodename.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperBuild, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            Integer buildIndex = upperBuild.equals("BAKLAVA") ? 0 : null;
            String upperTarget = targetCodename.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperTarget, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            Integer targetIndex = upperTarget.equals("BAKLAVA") ? 0 : null;
            // When both names are known, their indices are compared; build "baklava" with target
            // "Baklava" gives 0 against 0, so the result is true.
            if (buildIndex != null && targetIndex != null) {
                if (buildIndex.intValue() < targetIndex.intValue()) {
                    return false;
                }
            } else if (buildIndex == null && targetIndex == null) {
                String upperBuild2 = buildCodename.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperBuild2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                String upperTarget2 = targetCodename.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperTarget2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                if (upperBuild2.compareTo(upperTarget2) < 0) {
                    return false;
                }
            } else if (buildIndex == null) {
                return false;
            }
            return true;
        }
        return false;
    }
}
