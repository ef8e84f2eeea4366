// Helpers shared by the coroutine bodies: result checks and stream closing hand on to kotlin's
// standard library; zipFiles writes a zip archive.
package android.support.v4.media.session;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public final class SharedHelpers {

    private SharedHelpers() {
    }

    /** Throws the failure a resumed coroutine was handed, if it was handed one. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Closes the closeable; a failure while closing is added to cause when cause is not null. */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * Writes each listed file (a File or a path) into the zip archive under its own name; the
     * archive replaces any file already there.
     */
    public static void zipFiles(File zipFile, List files) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
            byte[] buffer = new byte[2048];
            for (Object item : files) {
                File file = item instanceof File ? (File) item : new File(String.valueOf(item));
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
