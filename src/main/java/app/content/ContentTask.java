/*
 * Runs one of seven small coroutine bodies chosen by the label, each against a receiver whose type
 * matches that label. The bodies do the following: build up to six home drawer items from string
 * arrays for a ContentViewModel, log a constraint change for a WorkSpec, trim and compact a
 * DiskLruCache, detach an ObserverHost's observer, load XML items into an ItemsRepository, start a
 * wallpaper download for a WallpaperDownloader, or run a MainThreadTask. invoke is the entry
 * point: it calls create to get a fresh instance bound to the caller's continuation, then runs
 * invokeSuspend on that instance. No body suspends, so every result is returned directly.
 */
package app.content;

import androidx.work.Data;
import app.basics.Pair;
import kotlin.Unit;
import app.cache.DiskLruCache;
import kotlin.jvm.internal.Intrinsics;
import app.collections.CollectionUtils;
import app.collections.IndexOverflowHelper;
import app.constraints.WorkConstants;
import util.ContextUtils;
import kotlin.coroutines.Continuation;
import app.core.DownloadResult;
import app.core.FailureResult;
import androidx.work.Logger;
import app.core.SuccessResult;
import androidx.work.impl.model.WorkSpec;
import app.download.DownloadMonitorThread;
import app.download.FileDownloadThread;
import kotlin.jvm.functions.Function2;
import app.helpers.DataConverter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.io.FallbackSink;
import app.lambdas.SuspendLambda;
import prefs.Preferences;
import app.random.XorShiftRandom;
import app.requests.ObserverEntry;
import app.requests.ObserverHost;
import app.runnables.RunnableTask;
import kotlinx.coroutines.CoroutineScope;
import app.store.ItemCollector;
import app.store.ItemsRepository;
import app.targets.Disposable;
import app.tasks.MainThreadTask;
import app.text.StringIndexUtils;
import app.text.StringUtils;
import androidx.work.impl.constraints.ConstraintsState;
import app.util.ResourceUtils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import skr.susanta.blueprint.data.models.DefHomeItem;
import skr.susanta.blueprint.data.models.HomeItem;
import skr.susanta.frames.data.workers.WallpaperDownloader;

// Several background jobs run as suspend lambdas; the label selects which one.
public final class ContentTask extends SuspendLambda implements Function2 {
    /**
     * Selects the body in invokeSuspend, invoke and create; values 0 to 5 have their own cases and
     * any other value runs the MainThreadTask body.
     */
    public final int label;
    /**
     * Cast to a different type per label (0 ContentViewModel, 1 WorkSpec, 2 DiskLruCache, 3
     * ObserverHost, 4 ItemsRepository, 5 WallpaperDownloader, otherwise MainThreadTask), so a
     * receiver of the wrong type fails with a ClassCastException in create or in the body.
     */
    public final Object receiver;

    /**
     * The arity of 2 matches invoke, which takes a scope and a continuation.
     */
    public ContentTask(Object receiver, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.receiver = receiver;
    }

    @Override
    public Object invokeSuspend(Object result) {
        int label = this.label;
        int i = 0;
        switch (label) {
            case 0 -> {
                CoroutineSingletons _coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.CommonUtils.throwOnFailure(result);

                // Filled only when the four filtered arrays have equal lengths; otherwise the
                // method returns an empty list.
                ArrayList drawerItems = new ArrayList<>();
                ContentViewModel viewModel = (ContentViewModel) receiver;

                // Each of the four string arrays is read the same way, keeping only entries for
                // which isNotBlank holds, so blank slots are removed before the arrays are matched
                // by position.
                String[] labels = ContextUtils.getStringArray(viewModel.getApplication(), 2130903057);
                ArrayList menuLabels = new ArrayList<>();
                for (String label2 : labels) {
                    if (android.support.v4.media.session.CommonUtils.isNotBlank(label2)) {
                        menuLabels.add(label2);
                    }
                }
                String[] apps = ContextUtils.getStringArray(viewModel.getApplication(), 2130903054);
                ArrayList menuApps = new ArrayList<>();
                for (String app2 : apps) {
                    if (android.support.v4.media.session.CommonUtils.isNotBlank(app2)) {
                        menuApps.add(app2);
                    }
                }
                String[] links = ContextUtils.getStringArray(viewModel.getApplication(), 2130903055);
                ArrayList menuLinks = new ArrayList<>();
                for (String link : links) {
                    if (android.support.v4.media.session.CommonUtils.isNotBlank(link)) {
                        menuLinks.add(link);
                    }
                }
                String[] icons = ContextUtils.getStringArray(viewModel.getApplication(), 2130903056);
                ArrayList menuIcons = new ArrayList<>();
                for (String icon : icons) {
                    if (android.support.v4.media.session.CommonUtils.isNotBlank(icon)) {
                        menuIcons.add(icon);
                    }
                }
                // Items are built by zipping the four lists by index, so every list must have the
                // same size; for example 5 labels against 4 apps after blank removal skips the
                // whole build rather than pairing mismatched entries.
                if (menuLabels.size() == menuApps.size() && menuApps.size() == menuLinks.size()
                        && menuLinks.size() == menuIcons.size()) {
                    int n = CollectionUtils.collectionSizeOrDefault(menuLabels, 10);
                    ArrayList items2 = new ArrayList<>(n);
                    int index = 0;
                    for (Object item : menuLabels) {
                        int index2 = index + 1;
                        // Guards against the counter wrapping past Integer.MAX_VALUE; a negative
                        // index ends the loop through the helper or the throw that follows it.
                        if (index < 0) {
                            IndexOverflowHelper.throwIndexOverflow();
                            throw null;
                        }
                        String title = (String) item;
                        items2.add(new DefHomeItem(
                                title,
                                (String) menuApps.get(index),
                                (String) menuLinks.get(index),
                                (String) menuIcons.get(index)));
                        index = index2;
                    }
                    // Keeps the first item for each URL; a later entry with the same link is
                    // dropped even if its title or icon differ.
                    HashSet seen = new HashSet<>();
                    ArrayList distinct = new ArrayList<>();
                    for (Object item : items2) {
                        if (seen.add(((DefHomeItem) item).getUrl())) {
                            distinct.add(item);
                        }
                    }
                    n = CollectionUtils.collectionSizeOrDefault(distinct, 10);
                    ArrayList items3 = new ArrayList<>(n);
                    for (Object item : distinct) {
                        DefHomeItem defItem = (DefHomeItem) item;
                        // An item counts as installable when its normalized URL begins with either
                        // app-store details prefix; every other URL gets no package lookup and no
                        // intent.
                        boolean isInstallable =
                                StringUtils.startsWith(android.support.v4.media.session.CommonUtils.normalize(defItem.getUrl()), "market://details?id=", false)
                                        || StringUtils.startsWith(android.support.v4.media.session.CommonUtils.normalize(defItem.getUrl()), "https://play.google.com/store/apps/details?id=", false);
                        boolean isInstalled = false;
                        Intent intent = null;
                        if (isInstallable) {
                            // The package id is the text after the last '=' in the raw URL, so a
                            // URL ending in "details?id=com.example.app" yields "com.example.app".
                            String id = defItem.getUrl().substring(StringIndexUtils.lastIndexOf(defItem.getUrl(), "=", 6) + 1);
                            try {
                                // Both lookups share one try block; if either throws, the intent
                                // is reset to null while isInstalled keeps any value already set.
                                isInstalled = DataConverter.isAppInstalled(viewModel.getApplication(), id);
                                intent = viewModel.getApplication().getPackageManager().getLaunchIntentForPackage(id);
                            } catch (Exception exception) {
                                intent = null;
                            }
                            if (intent == null && StringUtils.startsWith(android.support.v4.media.session.CommonUtils.normalize(defItem.getUrl()), "market://details?id=", false)) {
                                Uri uri = Uri.parse("market://details?id=".concat(id));
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                            }
                        }
                        // The first drawable is used only for installable items whose package
                        // isn't installed; installed apps and plain links share the second.
                        int badgeRes = (isInstallable && !isInstalled) ? 2131232643 : 2131232694;
                        items3.add(new HomeItem(
                                defItem.getTitle(),
                                defItem.getDesc(),
                                defItem.getUrl(),
                                ContextUtils.getDrawable(viewModel.getApplication(), defItem.getIcon()),
                                Integer.valueOf(badgeRes),
                                isInstallable,
                                isInstalled,
                                intent));
                    }
                    // Replaces the still-empty list's contents with the converted items.
                    drawerItems.clear();
                    drawerItems.addAll(items3);
                }
                // Caps the result at six items: nine entries give the first six, three give all
                // three. Copying the subList into a new ArrayList returns a list that isn't a view
                // over drawerItems.
                List slice = drawerItems.subList(0, drawerItems.size() > 6 ? 6 : drawerItems.size());
                return new ArrayList<>(slice);
            }
            case 1 -> {
                CoroutineSingletons _coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.CommonUtils.throwOnFailure(result);
                String str = WorkConstants.TAG;
                // This body only logs; the ConstraintsState passed to invoke is not used.
                Logger.get().debug(str, "Constraints changed for " + ((WorkSpec) receiver));
                return Unit.INSTANCE;
            }
            case 2 -> {
                CoroutineSingletons _coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.CommonUtils.throwOnFailure(result);
                DiskLruCache editor = (DiskLruCache) receiver;
                // Holds the cache's monitor for the whole maintenance pass, and does nothing when
                // the cache is uninitialized or already closed.
                synchronized (editor) {
                    if (editor.initialized && !editor.closed) {
                        try {
                            // A failed trim is only flagged; the journal step below still runs.
                            editor.trimToSize();
                        } catch (IOException exception2) {
                            editor.mostRecentTrimFailed = true;
                        }
                        try {
                            // i serves as a flag here: the journal is rebuilt only once at least
                            // 2000 redundant operations have accumulated, so a count of 1999
                            // leaves it alone.
                            if (editor.redundantOpCount >= 2000) {
                                i = 1;
                            }
                            if (i != 0) {
                                editor.rebuildJournal();
                            }
                        } catch (IOException exception3) {
                            editor.mostRecentRebuildFailed = true;
                            // After a failed rebuild the flag is set and further journal writes go
                            // to a buffered sink over FallbackSink instead of the old writer.
                            editor.journalWriter = DataConverter.bufferedSink(new FallbackSink());
                        }
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            }
            case 3 -> {
                CoroutineSingletons _coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.CommonUtils.throwOnFailure(result);
                ObserverHost host = (ObserverHost) receiver;
                // With no entry there is nothing to detach and only the field is cleared.
                ObserverEntry observer = host.entry;
                if (observer != null) {
                    Lifecycle liveData = observer.lifecycle;
                    // The entry's job is cancelled before its observers are removed from the
                    // lifecycle.
                    observer.job.cancel(null);
                    Disposable wrapper = observer.target;
                    // The target is removed separately only when it is itself a LifecycleObserver;
                    // the entry itself is removed in every case.
                    if (wrapper instanceof LifecycleObserver) {
                        liveData.removeObserver((LifecycleObserver) wrapper);
                    }
                    liveData.removeObserver(observer);
                }
                // Cleared whether or not an entry existed, so a second call finds nothing to
                // detach.
                host.entry = null;
                return Unit.INSTANCE;
            }
            case 4 -> {
                CoroutineSingletons _coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.CommonUtils.throwOnFailure(result);

                ArrayList wallpapers = new ArrayList<>();
                ItemsRepository repository = (ItemsRepository) receiver;
                // The ItemCollector appends parsed items to wallpapers; postValue then hands the
                // finished list to the LiveData, which delivers it on the main thread, so this
                // body can run on a worker thread.
                ContextUtils.parseXml(repository.getApplication(), 2132148231, new ItemCollector(0, wallpapers));
                ((MutableLiveData) repository.itemsData.getValue()).postValue(wallpapers);
                return Unit.INSTANCE;
            }
            case 5 -> {
                CoroutineSingletons _coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.CommonUtils.throwOnFailure(result);

                WallpaperDownloader downloader = (WallpaperDownloader) receiver;
                // A missing input value becomes an empty string, which the blank check below turns
                // into a failure.
                String url = downloader.workerParams.inputData.getString("download_url");
                if (url == null) { url = ""; }

                DownloadResult downloadResult = null;
                // Blank URLs fail at once, before any file or directory is touched.
                if (!android.support.v4.media.session.CommonUtils.isNotBlank(url)) {
                    downloadResult = new FailureResult();
                } else {
                    // The URL is split into a name and an extension, which are joined with the
                    // chosen directory to form the target path.
                    Pair name = DataConverter.splitFileName(url);
                    String fileName = (String) name.first;
                    String fileExtension = (String) name.second;

                    Context context1 = downloader.getContext();
                    File file = null;
                    // Uses the downloads directory from Preferences whenever a context is
                    // available.
                    if (context1 != null) {
                        file = ContextUtils.getPreferences(context1).getDownloadsDir();
                    } else {
                        Context context2 = downloader.getContext();
                        if (context2 != null) {
                            file = context2.getExternalCacheDir();
                        }
                        if (file == null) {
                            Context context = downloader.getContext();
                            if (context != null) {
                                file = context.getCacheDir();
                            }
                        }
                    }

                    String path2 = file + File.separator + fileName + fileExtension;
                    File downloadFile = new File(path2);

                    // A non-empty file at the target path is reused without downloading; this
                    // result has download_file_existed set to true and carries no download_task
                    // key.
                    if (downloadFile.exists() && downloadFile.length() > 0L) {
                        downloader.onFileReady(path2);
                        String path = downloadFile.getAbsolutePath();

                        Pair[] pairArray = new Pair[3];
                        pairArray[0] = new Pair("download_path", path);
                        pairArray[1] = new Pair("download_file_existed", Boolean.TRUE);
                        pairArray[2] = new Pair("download_is_local", StringUtils.startsWith(url, "file://", false));
                        Data.Builder dataBuilder = new Data.Builder();
                        // i is still 0 from the start of invokeSuspend, so the loop copies all
                        // three pairs into the Data builder.
                        while (i < 3) {
                            Pair pair = pairArray[i];
                            dataBuilder.put((String) pair.first, pair.second);
                            i++;
                        }
                        downloadResult = new SuccessResult(dataBuilder.build());
                    } else {
                        // Reached when the file is missing or empty; parent directories are
                        // created and any zero-length leftover is deleted so the copy or download
                        // starts from nothing.
                        File parentFile = downloadFile.getParentFile();
                        if (parentFile != null) {
                            ResourceUtils.createDirs(parentFile);
                        }
                        downloadFile.delete();

                        // -1 marks that no copy or download was started and becomes a
                        // FailureResult below.
                        long id = -1L;
                        if (StringUtils.startsWith(url, "file://", false)) {
                            String assetPath = StringUtils.replace(url, "file:///android_asset/", "", false);
                            FileDownloadThread contentDownloader =
                                    new FileDownloadThread(downloader.getContext(), assetPath, downloadFile, downloader);
                            // The copy thread is started before the id is computed and receives
                            // the downloader; this body doesn't wait for it.
                            contentDownloader.start();
                            // Local copies get a task id seeded from the asset path
                            int hashCode = assetPath.hashCode();
                            // signBits is 0 for a non-negative hash and -1 for a negative one; for
                            // a hash of 100 the state is x=100, y=0, v=-101, and addend is 100<<10
                            // = 102400.
                            int signBits = hashCode >> 31;
                            int inverted = ~hashCode;
                            XorShiftRandom random = new XorShiftRandom();
                            random.x = hashCode;
                            random.y = signBits;
                            random.z = 0;
                            random.w = 0;
                            random.v = inverted;
                            random.addend = hashCode << 10 ^ signBits >>> 4;
                            if ((hashCode | signBits | inverted) == 0) {
                                throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
                            }
                            // The generator is advanced 64 times before use; because the seed
                            // comes from the hash alone, the same asset path always yields the
                            // same id.
                            for (int step = 0; step < 64; step++) {
                                random.nextInt();
                            }
                            // The first int fills the high 32 bits and the second is added
                            // sign-extended, so a high word of 1 and a low word of -1 give
                            // 4294967295.
                            id = ((long) random.nextInt() << 32) + random.nextInt();
                        } else {
                            // Non-file URLs go through the system DownloadManager, which writes
                            // directly to downloadFile.
                            Uri downloadUri = Uri.fromFile(downloadFile);
                            if (downloadUri != null) {
                                Context context = downloader.getContext();
                                boolean wifiOnly = true;
                                if (context != null) {
                                    Preferences preferences = ContextUtils.getPreferences(context);
                                    // Wi-Fi-only stays true when there is no context; otherwise
                                    // the stored preference is used, defaulting to a boolean
                                    // resource.
                                    wifiOnly =
                                            preferences.prefs.getBoolean(
                                                    "should_download_on_wifi_only",
                                                    ContextUtils.getBoolean(preferences.context, 2131034125, true));
                                }
                                Uri contentUri = Uri.parse(url);
                                DownloadManager.Request request = new DownloadManager.Request(contentUri);
                                request.setTitle(downloadFile.getName());
                                Context context2 = downloader.getContext();
                                // The description is a string resource formatted with the file
                                // name, or null without a context.
                                request.setDescription(context2 != null
                                        ? ContextUtils.getString(context2, 2131951752, downloadFile.getName())
                                        : null);
                                request.setDestinationUri(downloadUri);
                                // Roaming is allowed exactly when the Wi-Fi-only preference is
                                // off; with it on, only Wi-Fi carries the download.
                                request.setAllowedOverRoaming(!wifiOnly);
                                if (wifiOnly) {
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                                }
                                // Visibility 1 is the platform's
                                // VISIBILITY_VISIBLE_NOTIFY_COMPLETED, keeping the notification
                                // shown during and after the download.
                                request.setNotificationVisibility(1);
                                request.allowScanningByMediaScanner();

                                Context ctx = downloader.getContext();
                                // Without a context or a DownloadManager service nothing is
                                // enqueued, and id stays -1.
                                Object service = ctx != null ? ctx.getSystemService(Context.DOWNLOAD_SERVICE) : null;
                                DownloadManager downloadManager = service instanceof DownloadManager ? (DownloadManager) service : null;

                                if (downloadManager != null) {
                                    enqueue:
                                    {
                                        try {
                                            // If enqueue throws, id is reset to -1 and the labeled
                                            // break skips starting the monitor.
                                            id = downloadManager.enqueue(request);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                            id = -1L;
                                            break enqueue;
                                        }
                                        Context ctx2 = downloader.getContext();
                                        String absolutePath = downloadFile.getAbsolutePath();
                                        // The monitor thread gets the enqueued id, the absolute
                                        // target path and the downloader.
                                        DownloadMonitorThread monitorThread =
                                                new DownloadMonitorThread(ctx2, downloadManager, id, absolutePath, downloader);
                                        monitorThread.start();
                                    }
                                }
                            }
                        }

                        // Any path that left id at -1 produces a FailureResult.
                        if (id == -1L) {
                            downloadResult = new FailureResult();
                        } else {
                            Pair[] result2Array = new Pair[4];
                            // Here the path is path2 as built, not the absolute path reported when
                            // the file already existed.
                            result2Array[0] = new Pair("download_path", path2);
                            // The id is the DownloadManager id for remote URLs or the seeded value
                            // for local copies.
                            result2Array[1] = new Pair("download_task", id);
                            result2Array[2] = new Pair("download_file_existed", Boolean.FALSE);
                            result2Array[3] = new Pair("download_is_local", StringUtils.startsWith(url, "file://", false));
                            Data.Builder dataBuilder = new Data.Builder();
                            while (i < 4) {
                                Pair pair = result2Array[i];
                                dataBuilder.put((String) pair.first, pair.second);
                                i++;
                            }
                            downloadResult = new SuccessResult(dataBuilder.build());
                        }
                    }
                }
                return downloadResult;
            }
            default -> {
                CoroutineSingletons _coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.CommonUtils.throwOnFailure(result);
                MainThreadTask task = (MainThreadTask) receiver;
                // From the main looper the task is wrapped in a RunnableTask started on a new
                // thread and this body returns at once; from any other thread task.invoke runs
                // inline before the body returns.
                if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    RunnableTask runnable = new RunnableTask(task, 15);
                    Thread thread = new Thread(runnable);
                    thread.start();
                } else {
                    task.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public Object invoke(Object arguments, Object arguments2) {
        switch (label) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) arguments;
                Continuation continuationImpl = create((Continuation) arguments2, scope);
                return ((ContentTask) continuationImpl).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                ConstraintsState scope = (ConstraintsState) arguments;
                Continuation continuationImpl = create((Continuation) arguments2, scope);
                // For labels 1, 3, 4 and the default the body's return value is dropped and Unit
                // is returned; labels 0, 2 and 5 return what the body produced, such as the item
                // list or the DownloadResult.
                Unit unit = Unit.INSTANCE;
                ((ContentTask) continuationImpl).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) arguments;
                Continuation continuationImpl = create((Continuation) arguments2, scope);
                return ((ContentTask) continuationImpl).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) arguments;
                Continuation continuationImpl = create((Continuation) arguments2, scope);
                Unit unit = Unit.INSTANCE;
                ((ContentTask) continuationImpl).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) arguments;
                Continuation continuationImpl = create((Continuation) arguments2, scope);
                Unit unit = Unit.INSTANCE;
                ((ContentTask) continuationImpl).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) arguments;
                Continuation continuationImpl = create((Continuation) arguments2, scope);
                return ((ContentTask) continuationImpl).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CoroutineScope scope = (CoroutineScope) arguments;
                Continuation continuationImpl = create((Continuation) arguments2, scope);
                Unit unit = Unit.INSTANCE;
                ((ContentTask) continuationImpl).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public Continuation create(Continuation continuation, Object arguments) {
        Object target = receiver;
        switch (label) {
            case 0:
                return new ContentTask((ContentViewModel) target, continuation, 0);
            case 1:
                return new ContentTask((WorkSpec) target, continuation, 1);
            case 2:
                return new ContentTask((DiskLruCache) target, continuation, 2);
            case 3:
                return new ContentTask((ObserverHost) target, continuation, 3);
            case 4:
                return new ContentTask((ItemsRepository) target, continuation, 4);
            case 5:
                return new ContentTask((WallpaperDownloader) target, continuation, 5);
            default:
                return new ContentTask((MainThreadTask) target, continuation, 6);
        }
    }
}
