// Builds the intent that lets the user mail an icon request: a send intent to the pack's request
// address with subject, text (body, then message) and the request archive attached.
package mail

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.text.HtmlCompat
import skr.susanta.blueprint.R
import util.ContextUtils

class MailIntentBuilder(
    private val subject: String,
    private val body: String,
    private val message: String
) {
    /** Whether body and message are HTML (sent as HTML text with a styled plain-text copy). */
    var isHtml: Boolean = false

    /** The file to attach (a content Uri other apps may read), or null for none. */
    var attachment: Uri? = null

    /** The chooser of the app that sends the mail. */
    fun build(context: Context): Intent {
        val text = if (isHtml) "$body<br/><br/>$message" else "$body\n\n$message"
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = if (attachment != null) "application/zip" else if (isHtml) "text/html" else "text/plain"
        val address = ContextUtils.getString(context, R.string.str_mail_address)
        if (address.isNotBlank()) {
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (isHtml) {
            intent.putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
            intent.putExtra(Intent.EXTRA_HTML_TEXT, text)
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        attachment?.let {
            intent.putExtra(Intent.EXTRA_STREAM, it)
            intent.clipData = ClipData.newRawUri(null, it)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return Intent.createChooser(intent, subject)
    }
}
