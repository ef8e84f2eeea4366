package extensions;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog and drawable helpers of the app.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * Tints drawable with color. The drawable is mutated first, so other users of the same
     * resource keep their color; the tinted drawable is returned.
     */
    public static Drawable tint(Drawable drawable, int color) {
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }

    /** Adds an OK button that dismisses the dialog; returns the builder. */
    public static MaterialAlertDialogBuilder prepare(MaterialAlertDialogBuilder builder) {
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        return builder;
    }

    /** Adds a Cancel button that dismisses the dialog; returns the builder. */
    public static MaterialAlertDialogBuilder finish(MaterialAlertDialogBuilder builder) {
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        return builder;
    }

    /** Sets the dialog's title from a string resource; returns the builder. */
    public static MaterialAlertDialogBuilder title(MaterialAlertDialogBuilder builder, int titleRes) {
        return setTitle(builder, titleRes);
    }

    /** Sets the dialog's message text; returns the builder. */
    public static MaterialAlertDialogBuilder message(MaterialAlertDialogBuilder builder, CharSequence message) {
        return setMessageText(builder, message);
    }

    /** Adds a positive button that hands the dialog to onClick; returns the builder. */
    public static MaterialAlertDialogBuilder positiveButton(MaterialAlertDialogBuilder builder, int textRes,
            Function1 onClick) {
        return setPositiveButton(builder, textRes, onClick);
    }

    /** A read-only list holding the one element. */
    public static java.util.List listOf(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** Sets the dialog's title from a string resource; returns the builder. */
    public static MaterialAlertDialogBuilder setTitle(MaterialAlertDialogBuilder builder, int titleRes) {
        builder.setTitle(titleRes);
        return builder;
    }

    /** Sets the dialog's title text; returns the builder. */
    public static MaterialAlertDialogBuilder setTitleText(MaterialAlertDialogBuilder builder, CharSequence title) {
        builder.setTitle(title);
        return builder;
    }

    /** Sets the dialog's message from a string resource; returns the builder. */
    public static MaterialAlertDialogBuilder setMessage(MaterialAlertDialogBuilder builder, int messageRes) {
        builder.setMessage(messageRes);
        return builder;
    }

    /** Sets the dialog's message text; returns the builder. */
    public static MaterialAlertDialogBuilder setMessageText(MaterialAlertDialogBuilder builder, CharSequence message) {
        builder.setMessage(message);
        return builder;
    }

    /** Adds a positive button that hands the dialog to onClick; returns the builder. */
    public static MaterialAlertDialogBuilder setPositiveButton(MaterialAlertDialogBuilder builder, int textRes,
            Function1 onClick) {
        builder.setPositiveButton(textRes, (dialog, which) -> onClick.invoke(dialog));
        return builder;
    }

    /** Adds a negative button with the text that hands the dialog to onClick; returns the builder. */
    public static MaterialAlertDialogBuilder setNegativeButton(MaterialAlertDialogBuilder builder, CharSequence text,
            Function1 onClick) {
        builder.setNegativeButton(text, (dialog, which) -> onClick.invoke(dialog));
        return builder;
    }

    /**
     * Shows the string array resource as a single-choice list with row checked (-1 for none);
     * listener hears each choice. Returns the builder.
     */
    public static MaterialAlertDialogBuilder setSingleChoice(MaterialAlertDialogBuilder builder, int itemsRes, int checked,
            DialogInterface.OnClickListener listener) {
        builder.setSingleChoiceItems(itemsRes, checked, listener);
        return builder;
    }

    /**
     * Shows the items' texts as a single-choice list with row checked (-1 for none); listener
     * hears each choice. Returns the builder.
     */
    public static MaterialAlertDialogBuilder setSingleChoiceItems(MaterialAlertDialogBuilder builder, java.util.List items,
            int checked, DialogInterface.OnClickListener listener) {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        builder.setSingleChoiceItems(texts, checked, listener);
        return builder;
    }

    /** The dialog the builder makes (not shown). */
    public static AlertDialog create(MaterialAlertDialogBuilder builder) {
        return builder.create();
    }

    /**
     * A material dialog for context, set up by build (which gets the builder), created and not
     * shown.
     */
    public static AlertDialog createDialog(Context context, Function1 build) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        build.invoke(builder);
        return builder.create();
    }

    /** The activity the fragment is attached to; throws when it is not attached. */
    public static FragmentActivity requireActivity(Fragment fragment) {
        return fragment.requireActivity();
    }

    /** Whether config is the hardware bitmap config (Android 8 on), which software drawing cannot use. */
    public static boolean isHardware(android.graphics.Bitmap.Config config) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && config == android.graphics.Bitmap.Config.HARDWARE;
    }
}
