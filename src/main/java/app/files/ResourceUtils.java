package app.files;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

/**
 * File helpers: recursive deletion and the MIME type of a file.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** Deletes the file, or the folder with everything below it; true when all was deleted. */
    public static boolean deleteRecursive(File file) {
        return FilesKt.deleteRecursively(file);
    }

    /**
     * The MIME type known for the file's extension, or "*&#47;*" when the extension is unknown, so
     * that any viewer may be offered.
     */
    public static String getMimeType(File file) {
        String extension = FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }

    /** A value computed by initializer on first use and kept (synchronized). */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
