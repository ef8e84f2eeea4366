// The worker that downloads one wallpaper (input "download_url") into the downloads folder; the
// work itself is ContentTask label 5.
package skr.susanta.frames.data.workers;

import android.content.Context;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.content.ContentTask;
import app.core.SuccessResult;

import kotlinx.coroutines.GlobalScope;

public final class WallpaperDownloader extends Worker {
    public final Params workerParams;

    public WallpaperDownloader(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.workerParams = new Params(params.getInputData());
    }

    /** The worker's parameters as the download job reads them. */
    public static final class Params {
        public final Data inputData;

        public Params(Data inputData) {
            this.inputData = inputData;
        }
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /** Called when the file at path is complete: the media store is told of it. */
    public void onFileReady(String path) {
        MediaScannerConnection.scanFile(getApplicationContext(), new String[] {path}, null, null);
    }

    @NonNull
    @Override
    public Result doWork() {
        Object result = new ContentTask(this, null, 5).invoke(GlobalScope.INSTANCE, null);
        if (result instanceof SuccessResult) {
            return Result.success(((SuccessResult) result).outputData);
        }
        return Result.failure();
    }
}
