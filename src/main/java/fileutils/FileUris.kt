// Content Uris for the app's own files, to hand them to other apps (e.g. a mail attachment).
package fileutils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * A content Uri for file through the app's FileProvider (authority "<package>.fileProvider", which
 * must share the cache folder), or null when the app declares no such provider: the file is then
 * not shared.
 */
fun getUri(file: File, context: Context): Uri? =
    try {
        FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
    } catch (e: Exception) {
        null
    }
