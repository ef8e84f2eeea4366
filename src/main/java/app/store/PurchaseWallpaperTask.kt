/*
 * Consumes a batch of purchases one after another, and runs a worker job that downloads a file and
 * applies it. applyWallpaper reads the URL and option from the worker input, downloads into the
 * cache directory, then applies the file. Option 3 skips applying. Success carries the path and
 * option as output data.
 */
package app.store

import android.support.v4.media.session.AppEvent
import androidx.work.Data
import androidx.work.ListenableWorker
import com.android.billingclient.api.Purchase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import skr.susanta.frames.data.workers.WallpaperApplier

class PurchaseWallpaperTask {

    suspend fun purchaseAll(
        purchases: List<Purchase>,
        billingViewModel: BillingViewModel
    ) {
        purchases.forEach {
            billingViewModel.acknowledgePurchase(it)
        }
    }

    suspend fun applyWallpaper(myWorker: WallpaperApplier): ListenableWorker.Result {
        val dlLink = myWorker.inputData.getString("download_url") ?: ""
        val applyOption =
            myWorker.inputData.getInt("apply_option_key", -1)
        // A blank URL or a missing or negative option fails before any download.
        if (!AppEvent.isNotBlank(dlLink) || applyOption < 0) {
            return ListenableWorker.Result.failure()
        }

        val ext = app.helpers.DataConverter.splitFileName(dlLink).second as String
        val downloadPath =
            "${myWorker.applicationContext?.cacheDir}${File.separator}to-apply${ext}"
        val tmpFile = File(downloadPath)
        try {
            tmpFile.parentFile?.let { app.util.ResourceUtils.createDirs(it) }
            tmpFile.delete()
            withContext(Dispatchers.IO) {
                myWorker.downloadFile(dlLink, tmpFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ListenableWorker.Result.failure()
        }

        val outputData = Data.Builder()
            .putString("download_path", downloadPath)
            .putInt("apply_option_key", applyOption)
            .build()

        // Option 3 returns success after the download only, leaving the file for the caller.
        if (applyOption == 3) return ListenableWorker.Result.success(outputData)
        var profileModify = false
        withContext(Dispatchers.Default) {
            profileModify = myWorker.applyWallpaper(downloadPath, applyOption)
        }
        // The result depends only on the worker's applyWallpaper return value.
        return if (profileModify) {
            ListenableWorker.Result.success(outputData)
        } else {
            ListenableWorker.Result.failure()
        }
    }
}
