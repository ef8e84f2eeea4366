package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Collections;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;

import com.google.android.material.color.MaterialColors;

import prefs.Preferences;

import kotlin.jvm.functions.Function1;

import org.xmlpull.v1.XmlPullParser;

/**
 * Context helpers for resources and theme values: strings, booleans, integers, colors and
 * drawables. The one ContextUtils of the app.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The string resource id, formatted with formatArgs when any are given. */
    public static String getString(Context context, int resId, Object... formatArgs) {
        if (formatArgs == null || formatArgs.length == 0) {
            return context.getString(resId);
        }
        return context.getString(resId, formatArgs);
    }

    /** Same as getString without format arguments. */
    public static String string(Context context, int resId) {
        return getString(context, resId);
    }

    /** The boolean resource id, or defaultValue when the resource is missing. */
    public static boolean getBoolean(Context context, int resId, boolean defaultValue) {
        try {
            return context.getResources().getBoolean(resId);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The integer resource id, or defaultValue when the resource is missing. */
    public static int getInteger(Context context, int resId, int defaultValue) {
        try {
            return context.getResources().getInteger(resId);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The color resource colorRes for the context's theme. */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The color the context's theme gives the attribute attrRes, or fallback when the theme does
     * not set it.
     */
    public static int resolveColor(Context context, int attrRes, int fallback) {
        return MaterialColors.getColor(context, attrRes, fallback);
    }

    /** The drawable resource drawableRes, or null when it cannot be loaded. */
    public static Drawable getDrawable(Context context, int drawableRes) {
        try {
            return AppCompatResources.getDrawable(context, drawableRes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The size of what the cache folder holds (all files below it), formatted for display, e.g.
     * "1.2 MB"; null when the context has no cache folder.
     */
    public static String getCacheSize(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        long bytes = 0;
        ArrayDeque<File> pending = new ArrayDeque<>();
        pending.add(cacheDir);
        while (!pending.isEmpty()) {
            File file = pending.poll();
            File[] children = file.listFiles();
            if (children != null) {
                Collections.addAll(pending, children);
            } else if (file.isFile()) {
                bytes += file.length();
            }
        }
        return Formatter.formatShortFileSize(context, bytes);
    }

    /** Shows the string resource as a short toast. */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Whether the device has a network connection that reaches the internet. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Applies the "current_theme" setting as the app's night mode: 0 light, 1 dark, anything else
     * (or no setting) follows the system. The setting may be stored as a number or as its text.
     */
    public static void applyTheme(Context context) {
        Object stored = new Preferences(context).prefs.getAll().get("current_theme");
        int theme = -1;
        if (stored instanceof Number) {
            theme = ((Number) stored).intValue();
        } else if (stored instanceof String) {
            try {
                theme = Integer.parseInt((String) stored);
            } catch (NumberFormatException e) {
                theme = -1;
            }
        }
        int mode = theme == 0 ? AppCompatDelegate.MODE_NIGHT_NO
                : theme == 1 ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /** When the app was first installed, in milliseconds since the epoch; 0 when unknown. */
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /** The integer resource id, or defaultValue when the resource is missing. */
    public static int getInt(Context context, int resId, int defaultValue) {
        return getInteger(context, resId, defaultValue);
    }

    /** The string array resource id; empty when the resource is missing. */
    public static String[] getStringArray(Context context, int resId) {
        try {
            return context.getResources().getStringArray(resId);
        } catch (Exception e) {
            return new String[0];
        }
    }

    /** The drawable resource of the app named name, or null when there is none. */
    public static Drawable getDrawable(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return resId != 0 ? getDrawable(context, resId) : null;
    }

    /**
     * Reads the XML resource xmlRes and hands the parser to onTag at each start tag; a resource
     * that cannot be read ends the reading quietly.
     */
    public static void parseXml(Context context, int xmlRes, Function1 onTag) {
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    onTag.invoke(parser);
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.w("ContextUtils", "Reading XML resource " + xmlRes + " failed", e);
        }
    }

    /** The app's settings store. */
    public static Preferences getPreferences(Context context) {
        return new Preferences(context);
    }

    /** The app's name as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The language tag of the context's first locale, e.g. "en-US". */
    public static String getLocaleCode(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).toLanguageTag();
    }

    /** Same as isNetworkAvailable. */
    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** Opens url in the app that handles it; a URL no app handles shows nothing. */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ContextUtils", "No app opens " + url, e);
        }
    }

    /**
     * Hands the text of each item element of the XML resource xmlRes (a list written as
     * {@code <items><item>text</item>...</items>}) to onItem, in order.
     */
    public static void readArray(Context context, int xmlRes, Function1 onItem)
            throws org.xmlpull.v1.XmlPullParserException, java.io.IOException {
        try (android.content.res.XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == org.xmlpull.v1.XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    onItem.invoke(parser.nextText());
                }
            }
        }
    }
}
