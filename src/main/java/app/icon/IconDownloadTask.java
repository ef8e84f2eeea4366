package app.icon;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.v4.media.session.SharedHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import calls.HttpCall;

import okhttp3.OkHttpClient;
import client.ResponseContent;

import kotlin.coroutines.Continuation;

import app.text.StringUtils;

import kotlin.jvm.functions.Function2;

import okhttp3.Request;

import io.DataSource;

import app.lambdas.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import skr.susanta.frames.data.workers.WallpaperApplier;

import kotlin.text.StringsKt;

public final class IconDownloadTask extends SuspendLambda implements Function2 {
    /**
     * 0 selects zipping and 1 selects file writing; every switch sends any non-zero value to the
     * file-writing branch.
     */
    public final int variant;
    /**
     * Output directory for variant 0, target file for variant 1.
     */
    public final File file;
    public final String requestId;
    /**
     * The list handed to zipFiles for variant 0, or the WallpaperApplier whose Context gives asset
     * access for variant 1.
     */
    public final Object payload;

    public IconDownloadTask(File file, String str, WallpaperApplier iconPack, Continuation iconDownloadTask) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, iconDownloadTask);
        this.variant = 1;
        this.file = file;
        this.requestId = str;
        this.payload = iconPack;
    }

    public IconDownloadTask(ArrayList strArr, File str, String iconRequest, Continuation file) {
        super(2, file);
        this.variant = 0;
        this.payload = strArr;
        this.file = str;
        this.requestId = iconRequest;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.variant) {
            case 0:
                // Variant 0 returns whatever invokeSuspend returns, which is the zip file or null.
                return ((IconDownloadTask) create(continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
            default:
                // Variant 1 discards the result of invokeSuspend and returns Unit.
                IconDownloadTask task = (IconDownloadTask) create(continuation, coroutineScope);
                Unit unitResult = Unit.INSTANCE;
                task.invokeSuspend(unitResult);
                return unitResult;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Copies all fields into a new task bound to the given continuation; the scope argument is
        // not used.
        switch (this.variant) {
            case 0:
                return new IconDownloadTask((ArrayList) this.payload, this.file, this.requestId, continuation);
            default:
                WallpaperApplier applier = (WallpaperApplier) this.payload;
                return new IconDownloadTask(this.file, this.requestId, applier, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object payload = this.payload;
            InputStream inputStream = null;
            byte[] bytes = null;
            Object result = null;
            File file = this.file;
            String requestId = this.requestId;
            switch (this.variant) {
                case 0: {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    SharedHelpers.throwOnFailure(obj);
                    ArrayList list = (ArrayList) payload;
                    // An empty list skips zipping and returns null.
                    if (!list.isEmpty()) {
                        try {
                            // For example, requestId 42 and directory /cache give
                            // /cache/IconRequest-42.zip.
                            File zipFile = new File(file, "IconRequest-" + requestId + ".zip");
                            SharedHelpers.zipFiles(zipFile, list);
                            result = zipFile;
                        } catch (Exception e) {
                            // a failed zip yields null
                        }
                    }
                    return result;
                }
                default: {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    SharedHelpers.throwOnFailure(obj);
                    try {
                        file.createNewFile();
                    } catch (Exception e) {
                        // the stream below creates the file anyway
                    }
                    // Opening the stream truncates any existing content, so the file ends up
                    // holding only what this call writes.
                    OutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        if (StringsKt.startsWith(requestId, "file://", false)) {
                            String str = StringsKt.replace(requestId, "file:///android_asset/", "", false);
                            Context context = ((WallpaperApplier) payload).getContext();
                            if (context != null) {
                                AssetManager assets = context.getAssets();
                                if (assets != null) {
                                    inputStream = assets.open(str);
                                    result = inputStream;
                                }
                            }
                            // With no Context or AssetManager, nothing is copied and the target
                            // file stays empty.
                            if (result != null) {
                                try {
                                    // Copies in blocks of 2048 bytes until read returns -1.
                                    byte[] bArr = new byte[2048];
                                    while (true) {
                                        int blockLength = inputStream.read(bArr);
                                        if (blockLength == -1) {
                                            break;
                                        }
                                        fileOutputStream.write(bArr, 0, blockLength);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    throw exception;
                                } finally {
                                    // The asset stream is closed whether copying succeeds or
                                    // fails.
                                    inputStream.close();
                                }
                            }
                        } else {
                            OkHttpClient httpClientConfig = new OkHttpClient();
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(requestId);
                            Request request = requestBuilder.build();
                            ResponseContent body = new HttpCall(httpClientConfig, request).execute().body;
                            if (body != null) {
                                long contentLength = body.contentLength();
                                // A body longer than Integer.MAX_VALUE bytes cannot fit in one
                                // array, so it is rejected before reading; the unknown length of
                                // -1 passes this check.
                                if (contentLength > Integer.MAX_VALUE) {
                                    throw new IOException(StringUtils.concat("Cannot buffer entire body for content length: ", contentLength));
                                }
                                DataSource source = body.source();
                                try {
                                    bytes = source.readBytes();
                                } catch (Throwable th) {
                                    try {
                                        throw th;
                                    } finally {
                                        // On a read failure, closeFinally receives the source
                                        // together with the failure before the failure propagates.
                                        SharedHelpers.closeFinally(source, th);
                                    }
                                }
                                // After a successful read the source is closed here instead.
                                source.close();
                                int length = bytes.length;
                                // A known Content-Length must match the bytes read; a header of
                                // 1000 with 998 bytes read throws, and -1 (unknown) skips the
                                // check.
                                if (contentLength != -1L && contentLength != length) {
                                    StringBuilder append4 = new StringBuilder();
                                    append4.append("Content-Length (");
                                    append4.append(contentLength);
                                    append4.append(") and stream length (");
                                    append4.append(length);
                                    append4.append(") disagree");
                                    throw new IOException(append4.toString());
                                }
                                result = bytes;
                            }
                            fileOutputStream.write(bytes);
                        }
                        // The flush covers both branches, and the close in finally runs even when
                        // copying or downloading throws.
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, reaches the caller as the same throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
