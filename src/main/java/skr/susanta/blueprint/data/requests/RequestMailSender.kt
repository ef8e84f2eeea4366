/*
 * Sends an icon request for a list of apps and reports each stage through RequestCallback.
 * RequestMailSender checks the stored request state, builds the request file on the IO dispatcher,
 * then passes it to doShare when the device id string is blank or to doSend otherwise. doShare
 * turns the file into a mail intent for the callback, while doSend hands it to sendRequestMail.
 * Every return path of RequestMailSender sets RequestManager.isRunning back to false.
 */
package skr.susanta.blueprint.data.requests

import android.app.Application
import android.net.Uri
import app.icon.RequestManager
import app.icon.createRequestFile
import app.icon.sendRequestMail
import fileutils.getUri
import flags.clearRequestFlag
import mail.MailIntentBuilder
import util.ContextUtils.getString
import skr.susanta.blueprint.R
import skr.susanta.blueprint.data.models.RequestApp
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun RequestMailSender(
    application: Application,
    apps: ArrayList<RequestApp>,
    isForced: Boolean,
    callback: RequestCallback,
    address: String,
) {

    // Unless the loaded state is NORMAL, only a forced request continues; otherwise the callback
    // gets the state and the run ends.
    val state = RequestManager.loadState(application, apps, true)
    if (state.state != RequestState.State.NORMAL && !isForced) {
        callback.onStateChanged(state, true)
        RequestManager.isRunning = false
        return
    }

    callback.onStarted()
    val deviceId = getString(application, R.string.str_device_id)
    // A blank device id means no server is used, so the file goes to doShare instead.
    val useServer = deviceId.isNotBlank()
    val (zipFile, errorMsg) = withContext(Dispatchers.IO) {
        createRequestFile(application, apps, isForced, useServer)
    }

    if (zipFile != null) {
        withContext(Dispatchers.IO) {
            clearRequestFlag(application, false)
        }
    } else {
        // A null file is only treated as done when the message says the apps were already
        // requested; then it finishes, clears the flag and adds apps.size to the count.
        if (!errorMsg.contains("already been requested")) {
            callback.reportError("Unable to create request file.")
            RequestManager.isRunning = false
            return
        }

        // The apps have already been requested
        delay(1000)
        callback.onFinished()
        withContext(Dispatchers.IO) {
            clearRequestFlag(application, true)
        }
        RequestManager.updateCount(application, apps.size)
        RequestManager.isRunning = false
        return
    }

    if (!useServer) {
        doShare(application, callback, apps, isForced, zipFile)
    } else {
        doSend(application, callback, apps, isForced, address, zipFile, errorMsg, deviceId)
    }
    RequestManager.isRunning = false
}

private suspend fun doSend(
    application: Application,
    callback: RequestCallback,
    apps: ArrayList<RequestApp>,
    isForced: Boolean,
    address: String,
    zipFile: File?,
    errorMsg: String,
    deviceId: String
) {
    val title = getString(application, R.string.str_toast_sent_successfully)
    // A null file gives a failed result with a fixed message, without calling sendRequestMail.
    val (succeeded, result) = if (zipFile == null) {
        false to "File does not exist!"
    } else withContext(Dispatchers.IO) {
        sendRequestMail(
            zipFile,
            errorMsg,
            isForced,
            address,
            title,
            deviceId
        )
    }
    // Forced requests report through onSucceeded or onFailed; normal ones through onFinished or
    // reportError, and only a normal success updates the count.
    if (succeeded) {
        if (isForced) {
            callback.onSucceeded()
        } else {
            callback.onFinished()
            RequestManager.updateCount(application, apps.size)
        }
    } else {
        if (isForced) {
            callback.onFailed(result)
        } else {
            callback.reportError(result)
        }
    }

    // The flag is cleared with true whether sending succeeded or failed.
    withContext(Dispatchers.IO) {
        clearRequestFlag(application, true)
    }
}

private fun doShare(
    application: Application,
    callback: RequestCallback,
    apps: ArrayList<RequestApp>,
    isForced: Boolean,
    zipFile: File?
) {
    if (zipFile == null) {
        callback.reportError("Unable to save files!")
        RequestManager.isRunning = false
        return
    }

    val subject = getString(application, R.string.str_mail_subject)
    // The body text depends on isForced; a blank subject or body stops with reportError.
    val body = if (isForced) {
        getString(application, 2131952008)
    } else {
        getString(application, 2131952040)
    }
    if (subject.isBlank() || body.isBlank()) {
        callback.reportError()
        RequestManager.isRunning = false
        return
    }

    // Two apps give two blocks, each with name, component and a store link built from packageName,
    // joined by a double line break.
    val html = StringBuilder()
    for (i in 0 until apps.size) {
        if (i > 0) {
            html.append("<br/><br/>")
        }
        val appInfo = apps[i]
        html.append("Name: <b>" + appInfo.name + "</b><br/>")
        html.append("ComponentInfo: <b>" + appInfo.component + "</b><br/>")
        html.append("Link: https://play.google.com/store/apps/details?id=" + appInfo.packageName + "<br/>")
    }
    val message = html.toString().trim()

    // Only an empty apps list leaves the message blank, since every block adds fixed labels.
    if (message.isBlank()) {
        callback.reportError()
        RequestManager.isRunning = false
        return
    }

    // The file is attached only when getUri returns a URI.
    val selectedImage: Uri? = getUri(zipFile, application)
    val intent = MailIntentBuilder(subject, body, message).apply {
        isHtml = true
        selectedImage?.let { attachment = it }
    }.build(application)

    // Normal requests are counted before the intent is handed to onShare, whatever happens to the
    // share afterwards.
    if (!isForced) {
        RequestManager.updateCount(application, apps.size)
    }
    callback.onShare(intent)
}
