package app.helpers;

import z0.Connection;
import okio.Source;
import okio.BufferedSource;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.functions.Function1;

import java.util.Locale;

import app.basics.Pair;

import kotlin.jvm.functions.Function0;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Conversion helpers of the app.
 */
public final class DataConverter {
    private DataConverter() {
    }

    /** color with its alpha multiplied by factor (0 to 1). */
    public static int withAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return ColorUtils.setAlphaComponent(color, Math.max(0, Math.min(255, alpha)));
    }

    /** Whether the app with the package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Same as isAppInstalled (RequiredAppsCollector's name for it). */
    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** A buffered sink writing into sink. */
    public static BufferedSink bufferedSink(Sink sink) {
        return Okio.buffer(sink);
    }

    /**
     * The file name of a URL's last path segment split into name and extension (with its dot), e.g.
     * "https://host/walls/sea.jpg?x=1" gives ("sea", ".jpg"); with no extension it is "".
     */
    public static Pair splitFileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int fragment = name.indexOf('#');
        if (fragment >= 0) {
            name = name.substring(0, fragment);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot <= 0) {
            return new Pair(name, "");
        }
        return new Pair(name.substring(0, dot), name.substring(dot));
    }

    /** text with its first letter in upper case. */
    public static String capitalize(String text) {
        if (text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /** A resource name as shown: "_" and "-" become spaces and each word starts in upper case. */
    public static String formatName(String name) {
        StringBuilder sb = new StringBuilder();
        for (String word : name.trim().split("[_\\-\\s]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(capitalize(word));
        }
        return sb.toString();
    }

    /** Runs action on the main thread after delayMillis. */
    public static void postDelayed(long delayMillis, Function0 action) {
        new Handler(Looper.getMainLooper()).postDelayed(action::invoke, delayMillis);
    }

    /**
     * Runs task with a connection (Connection) of db and returns its result: inside a transaction
     * when inTransaction is set (committed when the task returns, rolled back when it throws),
     * else on the readable database for a read and the writable one for a write.
     */
    public static Object perform(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1 task) {
        db.assertNotMainThread();
        db.assertNotSuspendingTransaction();
        SupportSQLiteOpenHelper helper = db.getOpenHelper();
        if (inTransaction) {
            return db.runInTransaction(() -> task.invoke(new Connection(helper.getWritableDatabase())));
        }
        return task.invoke(new Connection(readOnly ? helper.getReadableDatabase() : helper.getWritableDatabase()));
    }

    /** A buffered source reading from source. */
    public static BufferedSource buffer(Source source) {
        return Okio.buffer(source);
    }

    /** value rounded to the nearest int (halves up); NaN is refused. */
    public static int roundToInt(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
