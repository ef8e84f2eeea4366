// Flags of the app read from what it ships and cleared from what it leaves behind: whether the
// pack ships a kind of Kustom component (an assets folder such as "widgets"), and the clearing of
// an icon request's working files.
package flags

import android.content.Context
import app.icon.requestFolder
import java.io.IOException

/** Whether the app's assets hold a folder named name with files in it (e.g. "widgets"). */
fun Context.fetchFlag(name: String): Boolean =
    try {
        !assets.list(name).isNullOrEmpty()
    } catch (e: IOException) {
        false
    }

/**
 * Deletes the working files of the last icon request (its icons and appfilter.xml). With
 * withArchive the request archive goes too; without it the archive stays to be sent or shared.
 */
fun clearRequestFlag(context: Context, withArchive: Boolean) {
    val folder = requestFolder(context)
    if (withArchive) {
        folder.deleteRecursively()
        return
    }
    folder.listFiles()?.forEach { file ->
        if (!file.name.endsWith(".zip")) {
            file.deleteRecursively()
        }
    }
}
