// The icon request's files and their sending: the archive of a request (appfilter.xml and the
// apps' icons) and its upload to the request server.
package app.icon

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import skr.susanta.blueprint.data.models.RequestApp
import util.ContextUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val REQUESTED_KEY = "requested_components"
private const val ICON_SIZE = 192

/** The folder a request's files and archive are written to (cleared by flags.clearRequestFlag). */
fun requestFolder(context: Context): File = File(context.cacheDir, "requests")

/**
 * Writes the request for apps into requestFolder (an appfilter.xml naming each app's component and
 * drawable, and each app's icon as a PNG) and zips it. Returns the archive and a note for the
 * server (the apps left out), or null and the reason. A normal (not forced) server request leaves
 * out the apps sent to the server before; when none is left the reason says they have "already
 * been requested".
 */
fun createRequestFile(
    context: Context,
    apps: List<RequestApp>,
    isForced: Boolean,
    useServer: Boolean
): Pair<File?, String> {
    val folder = requestFolder(context)
    folder.deleteRecursively()
    folder.mkdirs()
    val prefs = ContextUtils.getPreferences(context).prefs
    val requested = prefs.getStringSet(REQUESTED_KEY, null)?.toSet() ?: emptySet()
    val tracked = useServer && !isForced
    val skipped = if (tracked) apps.filter { it.component in requested } else emptyList()
    val wanted = apps.filter { it !in skipped }
    if (wanted.isEmpty()) {
        return null to if (skipped.isNotEmpty()) "The selected apps have already been requested." else "No apps selected."
    }

    val files = ArrayList<String>()
    val names = HashSet<String>()
    val filter = StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for (app in wanted) {
        val name = uniqueName(drawableName(app.name), names)
        filter.append("    <!-- ").append(escapeXml(app.name)).append(" -->\n")
        filter.append("    <item component=\"ComponentInfo{").append(escapeXml(app.component))
            .append("}\" drawable=\"").append(name).append("\" />\n")
        val icon = File(folder, "$name.png")
        if (saveIcon(context, app, icon)) {
            files.add(icon.path)
        }
    }
    filter.append("</resources>\n")
    val filterFile = File(folder, "appfilter.xml")
    filterFile.writeText(filter.toString())
    files.add(0, filterFile.path)

    val requestId = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
    val archive = IconDownloadTask(files, folder, requestId, null).invokeSuspend(Unit) as File?
        ?: return null to "Unable to create request file."
    if (tracked) {
        prefs.edit().putStringSet(REQUESTED_KEY, requested + wanted.map { it.component }).apply()
    }
    val note = if (skipped.isEmpty()) "" else "Already requested: " + skipped.joinToString { it.name }
    return archive to note
}

/**
 * Uploads the request archive to the request server at address (a multipart form: deviceId,
 * premium, note and the archive). Returns true and title when the server took it, else false and
 * the reason.
 */
fun sendRequestMail(
    zipFile: File,
    note: String,
    isForced: Boolean,
    address: String,
    title: String,
    deviceId: String
): Pair<Boolean, String> {
    if (!zipFile.exists()) {
        return false to "File does not exist!"
    }
    return try {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("deviceId", deviceId)
            .addFormDataPart("premium", isForced.toString())
            .addFormDataPart("note", note)
            .addFormDataPart("archive", zipFile.name, zipFile.asRequestBody("application/zip".toMediaType()))
            .build()
        val request = Request.Builder().url(address).post(body).build()
        OkHttpClient().newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                true to title
            } else {
                false to "Request not sent (HTTP ${response.code})."
            }
        }
    } catch (e: Exception) {
        false to (e.message ?: e.toString())
    }
}

/** The app's name as a drawable name: lower case letters, digits and underscores, e.g. "my_app". */
private fun drawableName(appName: String): String {
    val name = appName.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]+"), "_").trim('_')
    return when {
        name.isEmpty() -> "icon"
        name[0].isDigit() -> "a_$name"
        else -> name
    }
}

/** name, or name with a number appended when it is taken; the result is taken from then on. */
private fun uniqueName(name: String, taken: MutableSet<String>): String {
    var candidate = name
    var n = 2
    while (!taken.add(candidate)) {
        candidate = name + "_" + n++
    }
    return candidate
}

private fun escapeXml(text: String): String =
    text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")

/** Saves the icon of the app's launcher activity (or of the app) as a PNG; false when it has none. */
private fun saveIcon(context: Context, app: RequestApp, file: File): Boolean =
    try {
        val pm = context.packageManager
        val component = ComponentName.unflattenFromString(app.component)
        val drawable: Drawable = component?.let {
            try {
                pm.getActivityIcon(it)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        } ?: pm.getApplicationIcon(app.packageName)
        val bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, ICON_SIZE, ICON_SIZE)
        drawable.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        true
    } catch (e: Exception) {
        false
    }
