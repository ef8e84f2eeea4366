// A list of locales, as the platform LocaleList offers it.
package app.frames.compat;

import java.util.Locale;

public interface LocaleListInterface {
    /** The locales as comma-separated language tags. */
    String toLanguageTags();

    /** The platform list behind this one. */
    Object getLocaleList();

    Locale get(int i);

    boolean isEmpty();

    int size();
}
