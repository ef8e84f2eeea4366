// Helpers for durations shown to the user and view margins.
package resources;

import android.content.Context;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.ConfigurationCompat;

import java.util.ArrayList;
import java.util.Locale;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * The duration in the words of the context's locale, e.g. "1 hour, 30 minutes": hours and
     * minutes, or seconds when it is under a minute.
     */
    public static String formatDuration(Context context, long millis) {
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        MeasureFormat format = MeasureFormat.getInstance(locale != null ? locale : Locale.getDefault(), MeasureFormat.FormatWidth.WIDE);
        long seconds = millis / 1000L;
        if (seconds < 60L) {
            return format.format(new Measure(seconds, MeasureUnit.SECOND));
        }
        long minutes = seconds / 60L;
        long hours = minutes / 60L;
        minutes %= 60L;
        ArrayList<Measure> parts = new ArrayList<>();
        if (hours > 0L) {
            parts.add(new Measure(hours, MeasureUnit.HOUR));
        }
        if (minutes > 0L || hours == 0L) {
            parts.add(new Measure(minutes, MeasureUnit.MINUTE));
        }
        return format.formatMeasures(parts.toArray(new Measure[0]));
    }

    /** Sets the view's bottom margin to margin pixels, when its layout params have margins. */
    public static void setBottomMargin(int margin, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }
}
