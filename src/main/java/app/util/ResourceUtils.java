// Helpers for lazies, folders and the app's drawable resources.
package app.util;

import android.content.Context;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** A lazy value made by initializer on first access (thread-safe). */
    public static Lazy lazy(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    /** Creates the folder and its missing parents. */
    public static boolean createDirs(File dir) {
        return dir.mkdirs() || dir.isDirectory();
    }

    /** The id of the app's drawable named name, or 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
}
