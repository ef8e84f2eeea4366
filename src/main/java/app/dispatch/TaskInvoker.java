/*
 * Runs one of many unrelated tasks as a Kotlin Function0, choosing the task by an integer kind
 * fixed at construction and casting the stored input to the type that task expects. The tasks
 * include opening SQLite helpers and databases, enqueuing a WorkManager continuation inside one
 * transaction, building a Retrofit service, decoding an image stream into a drawable with EXIF
 * orientation and sampling applied, building list adapters and callbacks for fragments, and
 * relaunching an activity. The two final fields are the only state. invoke may be called any
 * number of times, and it rethrows anything thrown unchanged through sneakyThrow.
 */
package app.dispatch;

import android.support.v4.media.session.AppEvent;
import A2.DatabaseErrorHandler;

import B1.DatabaseFactory;

import B3.FragmentCallback;

import C3.WorkStatements;

import kotlin.NoWhenBranchMatchedException;

import app.helpers.DataConverter;
import extensions.DialogUtils;

import J2.BitmapOptionsHelper;
import okio.BufferedSource;
import okio.Source;
import J2.ForwardingSource;
import J2.SourceInputStream;

import L0.RetrofitBuilder;

import L2.ErrorCapturingSource;

import androidx.work.Configuration;

import M2.GsonConverter;

import N0.SchedulerRunner;
import N0.WorkContinuation;
import N0.WorkManagerImpl;

import kotlin.Unit;

import T2.ApiService;

import U0.DialogConfigurer;

import U2.ApiHost;
import U2.CreditsState;

import V0.ContinuationEnqueuer;
import V0.WorkLimits;

import W2.BoundMethodRef;

import X2.ItemAdapter;
import X2.LauncherAdapter;
import X2.ListAdapter;
import X2.RecyclerAdapter;

import Z0.BitmapDecoder;
import Z0.BitmapPaint;
import coil.decode.DecodeResult;
import Z0.ExifInfo;
import Z0.ExifInputStream;
import Z0.ExifMimeTypes;
import coil.decode.ExifOrientationPolicy;
import Z0.ImageSource;
import Z0.ResourceMetadata;

import Z2.IconCategoriesFragment;
import Z2.IconsFragment;
import Z2.LaunchersFragment;
import Z2.RequestFragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.impl.WorkDatabase;

import b0.ExifReader;

import com.google.gson.GsonBuilder;

import prefs.Preferences;

import i1.DecodeOptions;

import app.store.ContextProvider;
import app.store.ListAppender;

import coil.size.Scale;
import j1.TargetSize;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import util.ContextUtils;

import n1.SizeUtils;

import o3.MainHandler;

import kotlin.jvm.functions.Function0;

import skr.susanta.frames.data.models.Wallpaper;
import skr.susanta.frames.ui.activities.AboutActivity;
import skr.susanta.frames.ui.activities.MuzeiSettingsActivity;

import t0.DatabaseRequest;

import t3.BaseActivity;
import t3.DialogHostActivity;
import t3.HostActivity;
import t3.RelaunchableActivity;
import t3.SelectableActivity;

import u3.CallbackAdapter;
import u3.SelectionAdapter;
import u3.WallpaperDetailsAdapter;

import w2.HttpClientBuilder;
import w2.HttpClientConfig;

import x0.StateObserver;
import androidx.savedstate.SavedStateRegistryOwner;

import x2.TimeUtils;

import selectors.BottomSheetSelector;
import x3.ChooserFragment;
import x3.SelectorAction;
import x3.SelectorFragment;
import x3.SelectorTask;

import y3.ListUpdateTask;
import y3.ListUtils;

import z3.WallpaperInfoSheet;

/**
 * One instance wraps a single input and a single kind, so a caller that needs a different task
 * creates a new instance.
 */
public final class TaskInvoker implements Function0 {

    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, reaches the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to its own expected type. If the kind and the input do not match, the
     * cast throws ClassCastException, which invoke rethrows.
     */
    public final Object input;

    public TaskInvoker(Object input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        // Every branch runs inside this one try, so anything thrown, including checked exceptions
        // from a Callable or the image decode, leaves through sneakyThrow unchanged and unwrapped.
        try {
            // Returned by the branches that run only for side effects, so those kinds still return
            // a non-null value.
            Unit unit = Unit.INSTANCE;
            switch (kind) {
                case 0: {
                    DatabaseConfig config = (DatabaseConfig) input;
                    String name = config.name;
                    SQLiteOpenHelper helper;
                    // Only a named database with the flag set is placed in the no-backup
                    // directory. A null name skips this and is passed to the helper as null.
                    if (name != null && config.useNoBackupDirectory) {
                        File noBackupFilesDir = config.context.getNoBackupFilesDir();
                        File file = new File(noBackupFilesDir, name);
                        // The helper receives the absolute path, so the file lives under the
                        // no-backup directory instead of the default database location.
                        helper = new SqliteHelper(config.context, file.getAbsolutePath(), new DatabaseErrorHandler(1), config.callback, config.allowDataLoss);
                    } else {
                        helper = new SqliteHelper(config.context, config.name, new DatabaseErrorHandler(1), config.callback, config.allowDataLoss);
                    }
                    // Applied after either constructor, so both paths use the configured
                    // write-ahead logging setting.
                    helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                    return helper;
                }
                case 1: {
                    WorkContinuation value = (WorkContinuation) input;
                    String logTag = ContinuationEnqueuer.TAG;
                    WorkManagerImpl workManager = value.workManager;
                    HashSet dependentIds = new HashSet<>();
                    // Copies the continuation's own ids into a fresh set, so the loop below
                    // iterates the copy rather than value.ids.
                    dependentIds.addAll(value.ids);
                    // Collects the ids the continuation depends on. Any own id that also appears
                    // here means the continuation depends on itself.
                    HashSet order = WorkContinuation.prerequisitesOf(value);
                    Iterator it = dependentIds.iterator();
                    boolean hasCycles;
                    while (true) {
                        if (!it.hasNext()) {
                            dependentIds.removeAll(value.ids);
                            hasCycles = false;
                            break;
                        }
                        // Stops at the first own id found among the prerequisites. If none is
                        // found, the loop ends once the iterator is exhausted.
                        if (order.contains((String) it.next())) {
                            hasCycles = true;
                            break;
                        }
                    }
                    if (hasCycles) {
                        // A cycle aborts before the database is touched, so nothing is written for
                        // a cyclic continuation.
                        throw new IllegalStateException("WorkContinuation has cycles (" + value + ")");
                    }
                    WorkDatabase workDatabase = workManager.workDatabase;
                    Configuration configuration = workManager.configuration;
                    // The limits check and the enqueue share one transaction, so a failure in
                    // either leaves no partial rows.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        WorkLimits.check(workDatabase, configuration, value);
                        needsScheduling = ContinuationEnqueuer.enqueue(value);
                        // Reached only when both calls returned normally. Without this mark,
                        // endTransaction in the finally block does not commit.
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    // Scheduling runs after the transaction has ended, so the schedulers see
                    // committed rows. It is skipped when enqueue reported that nothing needs
                    // scheduling.
                    if (needsScheduling) {
                        SchedulerRunner.schedule(configuration, workManager.workDatabase, workManager.schedulers);
                    }
                    return unit;
                }
                case 2:
                    ((Function0) input).invoke();
                    return unit;
                case 3:
                    // Reads a boolean resource from the fragment's context, with false as the
                    // default. requireContext throws if the fragment has no context.
                    return ContextUtils.getBoolean(((CreditsState) input).requireContext(), 2131034154, false);
                case 4: {
                    // The service base URL is read from a string resource of the fragment's
                    // context.
                    String host = ContextUtils.getString(((ApiHost) input).requireContext(), 2131952031);
                    // connect, read and write timeouts of 90 seconds
                    HttpClientBuilder builder = new HttpClientBuilder();
                    builder.connectTimeoutMillis = TimeUtils.checkedMillis(90L);
                    builder.readTimeoutMillis = TimeUtils.checkedMillis(90L);
                    builder.writeTimeoutMillis = TimeUtils.checkedMillis(90L);
                    HttpClientConfig httpClientConfig = new HttpClientConfig(builder);
                    RetrofitBuilder retrofitBuilder = new RetrofitBuilder(1);
                    retrofitBuilder.baseUrl(host);
                    retrofitBuilder.client = httpClientConfig;
                    // Lenient Gson accepts JSON that strict parsing rejects. The converter is
                    // added to the builder's converter list before build, so it is the one used
                    // for responses.
                    GsonConverter converter = GsonConverter.create(new GsonBuilder().setLenient().create());
                    ((ArrayList) retrofitBuilder.converterFactories).add(converter);
                    // Builds the Retrofit instance and returns a generated implementation of the
                    // ApiService interface.
                    return retrofitBuilder.build().create(ApiService.class);
                }
                case 5:
                    DataConverter.perform((WorkDatabase) input, false, true, new WorkStatements(12));
                    return unit;
                case 6: {
                    // Reads the source in up to three passes: a bounds-only pass, an optional EXIF
                    // pass, then the full decode, whose options are derived from the first two.
                    BitmapDecoder decoder = (BitmapDecoder) input;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    DecodeOptions decodeOptions = decoder.options;
                    ImageSource imageSource = decoder.source;
                    Source rawSource = imageSource.source();
                    // Wraps the raw source so that read errors are recorded in captor.exception.
                    // Each pass below checks that field and rethrows what it holds.
                    ErrorCapturingSource captor = new ErrorCapturingSource(rawSource);
                    BufferedSource firstPass = DataConverter.buffer(captor);
                    // In bounds-only mode the decode fills outWidth, outHeight, outMimeType and
                    // outConfig without allocating pixels.
                    options.inJustDecodeBounds = true;
                    // The bounds pass reads through its own buffered ForwardingSource around
                    // firstPass. The final decode later reads firstPass directly.
                    BufferedSource buffer = DataConverter.buffer(new ForwardingSource(firstPass));
                    BitmapFactory.decodeStream(new SourceInputStream(buffer, 1), null, options);
                    // Rethrows a read error recorded during the bounds pass rather than continuing
                    // with whatever bounds were filled.
                    Exception error = captor.exception;
                    if (error != null) {
                        throw error;
                    }
                    // Switched back so that the final decode produces pixels.
                    options.inJustDecodeBounds = false;
                    Paint paint = BitmapPaint.PAINT;
                    String mimeType = options.outMimeType;
                    ExifOrientationPolicy exifFlipMode = decoder.exifPolicy;
                    Set supportedMimeTypes = ExifMimeTypes.SUPPORTED;
                    // Policy ordinal 0 skips EXIF, ordinal 1 reads it only for a supported MIME
                    // type, and ordinal 2 always reads it. Any other ordinal throws.
                    int policy = exifFlipMode.ordinal();
                    ExifInfo exifInfo;
                    readExif:
                    {
                        if (policy != 0) {
                            if (policy != 1) {
                                if (policy != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                            } else if (mimeType == null || !ExifMimeTypes.SUPPORTED.contains(mimeType)) {
                                exifInfo = ExifInfo.NONE;
                                break readExif;
                            }
                            boolean debug = ExifReader.DEBUG;
                            // The EXIF reader gets another buffered wrapper of firstPass, separate
                            // from the one the bounds pass used.
                            BufferedSource exifSecondPass = DataConverter.buffer(new ForwardingSource(firstPass));
                            ExifInputStream provider = new ExifInputStream(new SourceInputStream(exifSecondPass, 1));
                            ExifReader exifHeader = new ExifReader(provider);
                            int orientation = exifHeader.getOrientation();
                            // Orientations 2, 4, 5 and 7 are marked as flipped. The switch below
                            // assigns their rotation separately, for example 7 gives flipped with
                            // 90 degrees.
                            boolean flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                            int degrees;
                            // Maps orientation to degrees: 3 and 4 to 180, 5 and 8 to 270, 6 and 7
                            // to 90, and every other value to 0.
                            switch (exifHeader.getOrientation()) {
                                case 3:
                                case 4:
                                    degrees = 180;
                                    break;
                                case 5:
                                case 8:
                                    degrees = 270;
                                    break;
                                case 6:
                                case 7:
                                    degrees = 90;
                                    break;
                                default:
                                    degrees = 0;
                                    break;
                            }
                            exifInfo = new ExifInfo(flipped, degrees);
                        } else {
                            exifInfo = ExifInfo.NONE;
                        }
                    }
                    int rotation = exifInfo.rotation;
                    boolean flipH = exifInfo.flipped;
                    // Checked again because the EXIF pass read more of the source and may have
                    // recorded a new error.
                    Exception exifError = captor.exception;
                    if (exifError != null) {
                        throw exifError;
                    }
                    options.inMutable = false;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // The preferred color space is set only on API 26 and above, and only when the
                    // decode options name one.
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        ColorSpace colorSpace = decodeOptions.colorSpace;
                        if (colorSpace != null) {
                            BitmapOptionsHelper.setPreferredColorSpace(options, colorSpace);
                        }
                    }
                    boolean premultiplied = decodeOptions.premultiplied;
                    Context context = decodeOptions.context;
                    TargetSize size = decodeOptions.size;
                    options.inPremultiplied = premultiplied;
                    Bitmap.Config inPreferredConfig = decodeOptions.config;
                    // A flipped or rotated image is later redrawn through a Canvas into a new
                    // bitmap. For that reason a null or hardware config is replaced by ARGB_8888
                    // for the decode.
                    if ((flipH || rotation > 0) && (inPreferredConfig == null || DialogUtils.isHardware(inPreferredConfig))) {
                        inPreferredConfig = Bitmap.Config.ARGB_8888;
                    }
                    // JPEG has no alpha channel, so when allowed, an ARGB_8888 request for a JPEG
                    // drops to RGB_565, which uses two bytes per pixel instead of four.
                    if (decodeOptions.allowRgb565 && inPreferredConfig == Bitmap.Config.ARGB_8888 && Objects.equals(options.outMimeType, "image/jpeg")) {
                        inPreferredConfig = Bitmap.Config.RGB_565;
                    }
                    // On API 26 and above, a source whose bounds pass reported RGBA_F16 keeps that
                    // config unless hardware was requested, so its wide-range pixel data is not
                    // narrowed.
                    options.inPreferredConfig = sdkInt >= Build.VERSION_CODES.O && options.outConfig == Bitmap.Config.RGBA_F16
                            && inPreferredConfig != Bitmap.Config.HARDWARE ? Bitmap.Config.RGBA_F16 : inPreferredConfig;
                    Object metadata = imageSource.metadata();
                    // Resource images at original size are scaled by density instead of by target
                    // size. For example, a 160 dpi resource on a 480 dpi display decodes at three
                    // times its pixel size, with no sampling.
                    if (metadata instanceof ResourceMetadata && Objects.equals(size, TargetSize.ORIGINAL)) {
                        options.inSampleSize = 1;
                        options.inScaled = true;
                        options.inDensity = ((ResourceMetadata) metadata).density;
                        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                    } else {
                        int outWidth = options.outWidth;
                        // When either bound is zero or negative, the image is decoded at full size
                        // with no sampling or scaling.
                        if (outWidth <= 0 || options.outHeight <= 0) {
                            options.inSampleSize = 1;
                            options.inScaled = false;
                        } else {
                            int outHeight = options.outHeight;
                            // For a 90 or 270 degree rotation, width and height swap, so the
                            // target is compared with the image as it will be shown.
                            int srcWidth = rotation != 90 && rotation != 270 ? outWidth : outHeight;
                            int srcHeight = rotation != 90 && rotation != 270 ? outHeight : outWidth;
                            Scale scaleMode = decodeOptions.scale;
                            TargetSize original = TargetSize.ORIGINAL;
                            int dstWidth;
                            // Original size makes the target equal the source, which gives samples
                            // of 1 and a scale of 1.
                            if (Objects.equals(size, original)) {
                                dstWidth = srcWidth;
                            } else {
                                dstWidth = SizeUtils.toPixels(size.width, scaleMode);
                            }
                            int dstHeight;
                            if (Objects.equals(size, original)) {
                                dstHeight = srcHeight;
                            } else {
                                dstHeight = SizeUtils.toPixels(size.height, scaleMode);
                            }
                            // highestOneBit rounds each ratio down to a power of two. For example,
                            // a 4000 x 3000 source with a 1000 x 1000 target gives 4 for width and
                            // 2 for height.
                            int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
                            int heightSample = Integer.highestOneBit(srcHeight / dstHeight);
                            int sampleOrdinal = scaleMode.ordinal();
                            int sampleSize;
                            // Ordinal 0 takes the smaller sample, so both sides stay at least as
                            // large as the target. Ordinal 1 takes the larger, so the image fits
                            // within it. In the example, ordinal 0 gives 2 and ordinal 1 gives 4.
                            if (sampleOrdinal != 0) {
                                if (sampleOrdinal != 1) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                sampleSize = Math.max(widthSample, heightSample);
                            } else {
                                sampleSize = Math.min(widthSample, heightSample);
                            }
                            // A source smaller than the target has a ratio of 0, and highestOneBit
                            // of 0 is 0, so the sample is raised to 1.
                            if (sampleSize < 1) {
                                sampleSize = 1;
                            }
                            options.inSampleSize = sampleSize;
                            double sampled = sampleSize;
                            // Computes the scale still needed after sampling. With sample 2, the
                            // 4000 x 3000 source becomes 2000 x 1500, giving scales of 0.5 and
                            // about 0.667 against the 1000 x 1000 target.
                            double widthScale = dstWidth / (srcWidth / sampled);
                            double heightScale = dstHeight / (srcHeight / sampled);
                            int scaleOrdinal = scaleMode.ordinal();
                            double coerceAtMost;
                            // Ordinal 0 keeps the larger scale, about 0.667 in the example, so the
                            // result still covers the target. With ordinal 1 the sample is 4,
                            // giving 1000 x 750 and scales of 1.0 and about 1.333, and the smaller
                            // one, 1.0, means no further scaling.
                            if (scaleOrdinal != 0) {
                                if (scaleOrdinal != 1) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                coerceAtMost = Math.min(widthScale, heightScale);
                            } else {
                                coerceAtMost = Math.max(widthScale, heightScale);
                            }
                            // With preventUpscale set, the scale is capped at 1, so an image is
                            // never enlarged past its sampled size.
                            if (decodeOptions.preventUpscale && coerceAtMost > 1.0) {
                                coerceAtMost = 1.0;
                            }
                            boolean unscaled = coerceAtMost == 1.0;
                            // A scale of exactly 1 needs no density scaling and leaves inScaled
                            // false.
                            options.inScaled = !unscaled;
                            if (!unscaled) {
                                // Density scaling resizes by inTargetDensity / inDensity, so
                                // Integer.MAX_VALUE is put on the larger side to keep the rounded
                                // ratio precise. A scale of two thirds gives inDensity 2147483647
                                // and inTargetDensity 1431655765.
                                if (coerceAtMost > 1.0) {
                                    options.inDensity = DataConverter.roundToInt(Integer.MAX_VALUE / coerceAtMost);
                                    options.inTargetDensity = Integer.MAX_VALUE;
                                } else {
                                    options.inDensity = Integer.MAX_VALUE;
                                    options.inTargetDensity = DataConverter.roundToInt(Integer.MAX_VALUE * coerceAtMost);
                                }
                            }
                        }
                    }
                    Bitmap bitmap;
                    try {
                        // The final decode reads firstPass itself. If it throws, the source is
                        // closed before the throwable propagates.
                        bitmap = BitmapFactory.decodeStream(new SourceInputStream(firstPass, 1), null, options);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            AppEvent.closeFinally(firstPass, e);
                        }
                    }
                    // Closes the source after a normal decode. The failure path above closes it
                    // before rethrowing.
                    firstPass.close();
                    Exception decodeError = captor.exception;
                    if (decodeError != null) {
                        throw decodeError;
                    }
                    if (bitmap == null) {
                        throw new IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                    }
                    bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                    if (flipH || rotation > 0) {
                        // The matrix flips, then rotates about the bitmap's center, then shifts
                        // the result so its bounds start at the origin. A 400 x 300 bitmap rotated
                        // 90 degrees about (200, 150) maps to left 50 and top -50, so it is
                        // translated by (-50, 50) into a 300 x 400 output.
                        Matrix matrix = new Matrix();
                        float centerX = bitmap.getWidth() / 2.0F;
                        float centerY = bitmap.getHeight() / 2.0F;
                        if (flipH) {
                            matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                        }
                        if (rotation > 0) {
                            matrix.postRotate(rotation, centerX, centerY);
                        }
                        float width = bitmap.getWidth();
                        float height = bitmap.getHeight();
                        RectF bounds = new RectF(0.0F, 0.0F, width, height);
                        matrix.mapRect(bounds);
                        float left = bounds.left;
                        if (left != 0.0F || bounds.top != 0.0F) {
                            matrix.postTranslate(-left, -bounds.top);
                        }
                        Bitmap output;
                        // Only 90 and 270 degrees swap the output dimensions. A 180 degree
                        // rotation or a flip alone keeps them.
                        if (rotation != 90 && rotation != 270) {
                            // getConfig can return null, and in that case ARGB_8888 is used for
                            // the output bitmap.
                            Bitmap.Config config = bitmap.getConfig();
                            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                    config == null ? Bitmap.Config.ARGB_8888 : config);
                        } else {
                            Bitmap.Config config = bitmap.getConfig();
                            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(),
                                    config == null ? Bitmap.Config.ARGB_8888 : config);
                        }
                        new Canvas(output).drawBitmap(bitmap, matrix, BitmapPaint.PAINT);
                        // The decoded bitmap is recycled once it has been drawn, and the
                        // transformed copy replaces it as the result.
                        bitmap.recycle();
                        bitmap = output;
                    }
                    Resources resources = context.getResources();
                    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    // Reports sampling when pixels were dropped by inSampleSize or resized by
                    // density scaling, so the result may differ in size from the source.
                    boolean isSampled = options.inSampleSize > 1 || options.inScaled;
                    return new DecodeResult(drawable, isSampled);
                }
                case 7: {
                    Fragment launchersFragment = (LaunchersFragment) input;
                    Context context = launchersFragment.getContext();
                    // Bound reference to the fragment's onLauncherClicked, given to the adapter as
                    // its callback.
                    BoundMethodRef onLauncherClicked = new BoundMethodRef(2, launchersFragment, LaunchersFragment.class, "onLauncherClicked",
                            "onLauncherClicked(Lskr/susanta/blueprint/data/models/Launcher;Z)V", 0, 0, 1);
                    return new LauncherAdapter(context, onLauncherClicked);
                }
                case 8: {
                    IconsFragment iconsFragment = (IconsFragment) input;
                    Context context3 = iconsFragment.getContext();
                    // Without a context, the adapter gets one column and both flags become false,
                    // whatever the resource defaults passed here.
                    int columnCount = context3 != null ? ContextUtils.getInteger(context3, 2131427340, 1) : 1;
                    Context context4 = iconsFragment.getContext();
                    boolean showText = context4 != null && ContextUtils.getBoolean(context4, 2131034150, true);
                    Context context5 = iconsFragment.getContext();
                    boolean showIcons = context5 != null && ContextUtils.getBoolean(context5, 2131034149, false);
                    return new ListAdapter(columnCount, showText, showIcons, iconsFragment);
                }
                case 9: {
                    IconCategoriesFragment viewModelB = (IconCategoriesFragment) input;
                    // Both callbacks are bound to the same fragment instance and handed to the
                    // adapter.
                    BoundMethodRef onOpenCategory = new BoundMethodRef(1, viewModelB, IconCategoriesFragment.class, "onOpenCategory",
                            "onOpenCategory(Lskr/susanta/blueprint/data/models/IconsCategory;)V", 0, 0, 4);
                    BoundMethodRef onIconClick = new BoundMethodRef(2, viewModelB, IconCategoriesFragment.class, "onIconClick",
                            "onIconClick(Lskr/susanta/blueprint/data/models/Icon;Landroid/graphics/drawable/Drawable;)V",
                            0, 0, 2);
                    return new RecyclerAdapter(onOpenCategory, onIconClick);
                }
                case 10: {
                    RequestFragment viewModelC = (RequestFragment) input;
                    BoundMethodRef onCheckChange = new BoundMethodRef(2, viewModelC, RequestFragment.class, "onCheckChange",
                            "onCheckChange(Lskr/susanta/blueprint/data/models/RequestApp;Z)V", 0, 0, 3);
                    return new ItemAdapter(onCheckChange);
                }
                case 11:
                    // Returns the saved-state-handles view model of the given owner.
                    return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) input);
                case 12: {
                    ContextProvider contextHandler = (ContextProvider) input;
                    Function0 listener = contextHandler.listener;
                    // The listener field may be null, in which case nothing runs and Unit is still
                    // returned.
                    if (listener != null) {
                        listener.invoke();
                    }
                    return unit;
                }
                case 13: {
                    LifecycleOwner listener2 = (LifecycleOwner) input;
                    return new LifecycleRegistry(listener2);
                }
                case 14:
                    // Checked exceptions from call pass through unchanged because of the outer
                    // catch.
                    return ((Callable) input).call();
                case 15:
                    ((Runnable) input).run();
                    return unit;
                case 16: {
                    AboutActivity aboutActivity = (AboutActivity) input;
                    return new Preferences(aboutActivity);
                }
                case 17: {
                    MuzeiSettingsActivity muzeiSettingsActivity = (MuzeiSettingsActivity) input;
                    return new Preferences(muzeiSettingsActivity);
                }
                case 18:
                    // Opens the factory with the name ":memory:", which SQLite treats as an
                    // in-memory database.
                    return ((DatabaseFactory) input).open(":memory:");
                case 19: {
                    DatabaseRequest databaseRequest = (DatabaseRequest) input;
                    // Opens the database under the request's own name through the request's own
                    // factory.
                    return databaseRequest.factory.open(databaseRequest.name);
                }
                case 20: {
                    DialogHostActivity colorsActivity = (DialogHostActivity) input;
                    // Stays null if any step of building the dialog throws, so callers must handle
                    // a null result.
                    Object dialog = null;
                    String colorsTitle = ContextUtils.getString(colorsActivity, 2131951686);
                    String okButton = ContextUtils.getString(colorsActivity, android.R.string.ok);
                    try {
                        ArrayList colors = new ArrayList<>();
                        // Reads the array resource entries into the colors list through
                        // ListAppender, then fills an ArrayAdapter with them for the dialog.
                        ContextUtils.readArray(colorsActivity, 2132148226, new ListAppender(1, colors));
                        ArrayAdapter adapter = new ArrayAdapter(colorsActivity, 2131558471);
                        adapter.addAll(colors);
                        dialog = DialogUtils.createDialog(colorsActivity, new DialogConfigurer(colorsTitle, adapter, okButton, 5));
                    } catch (Exception e) {
                        // no dialog is shown when building it fails
                    }
                    return dialog;
                }
                case 21:
                    ((BaseActivity) input).applyChanges(false);
                    return unit;
                case 22: {
                    RelaunchableActivity relaunchableActivity = (RelaunchableActivity) input;
                    // Targets the activity's own class, so the same screen starts again.
                    Intent relaunchableIntent = new Intent(relaunchableActivity, relaunchableActivity.getClass());
                    Intent currentIntent = relaunchableActivity.getIntent();
                    // Extras from the current intent are copied over only when both the intent and
                    // its extras exist.
                    if (currentIntent != null) {
                        Bundle extras = currentIntent.getExtras();
                        if (extras != null) {
                            relaunchableIntent.putExtras(extras);
                        }
                    }
                    // Adds one more flag bit to the intent's existing flags before starting it.
                    relaunchableIntent.setFlags(relaunchableIntent.getFlags() | 67108864);
                    relaunchableActivity.startActivity(relaunchableIntent);
                    // The fade transition is set both after starting the new activity and after
                    // finishing this one, so the start and the finish both use fades.
                    relaunchableActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    relaunchableActivity.finish();
                    relaunchableActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return unit;
                }
                case 23:
                    return WorkManagerImpl.of((HostActivity) input);
                case 24: {
                    LifecycleOwner callback = (SavedStateRegistryOwner) input;
                    // Adds a StateObserver, built around the same owner, to that owner's
                    // lifecycle.
                    callback.getLifecycle().addObserver(new StateObserver(callback, 0));
                    return unit;
                }
                case 25: {
                    ChooserFragment dialogFragment = (ChooserFragment) input;
                    // The dismiss callback wraps the fragment, and the adapter receives that
                    // callback.
                    FragmentCallback dismissCallback = new FragmentCallback(dialogFragment, 13);
                    return new CallbackAdapter(dismissCallback);
                }
                case 26: {
                    SelectorFragment selector = (SelectorFragment) input;
                    // Hands the fragment a task bound to the fragment itself.
                    selector.execute(new SelectorTask(selector, 0));
                    return unit;
                }
                case 27: {
                    BottomSheetSelector documentFragment = (BottomSheetSelector) input;
                    boolean canSelect = documentFragment.isSelectable();
                    FragmentActivity activity = documentFragment.getActivity();
                    SelectableActivity selectableActivity = null;
                    if (activity instanceof SelectableActivity) {
                        selectableActivity = (SelectableActivity) activity;
                    }
                    // Clicking stays enabled when the host activity is not a SelectableActivity,
                    // which includes getActivity returning null.
                    boolean canClick = true;
                    if (selectableActivity != null) {
                        canClick = selectableActivity.isClickable();
                    }
                    SelectionAdapter selectionDismissal = new SelectionAdapter(canSelect, canClick);
                    // Both actions target the same fragment and are told apart by the values 0 and
                    // 1.
                    selectionDismissal.primaryAction = new SelectorAction(documentFragment, 0);
                    selectionDismissal.secondaryAction = new SelectorAction(documentFragment, 1);
                    return selectionDismissal;
                }
                case 28: {
                    ListUtils listUtils = (ListUtils) input;
                    // Posts the list update through a new MainHandler rather than running it on
                    // the calling thread.
                    new MainHandler().post(new ListUpdateTask(listUtils, 0));
                    return unit;
                }
                default: {
                    // Every kind not matched above lands here. A wrong kind paired with another
                    // input type therefore fails with ClassCastException.
                    WallpaperInfoSheet wallpaperInformation = (WallpaperInfoSheet) input;
                    Wallpaper wallpaper = wallpaperInformation.wallpaper;
                    boolean pro = wallpaperInformation.isPro;
                    return new WallpaperDetailsAdapter(wallpaper, pro);
                }
            }
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees the branch end. sneakyThrow itself always
            // throws and never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
