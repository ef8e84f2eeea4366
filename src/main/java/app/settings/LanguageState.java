package app.settings;

import java.util.List;

/**
 * The language choice to show: the entries (a leading system-default entry, then each language's
 * name), the index of the current one, and the languages behind the entries after the first.
 */
public final class LanguageState {
    public final List<String> entries;
    public final int selectedIndex;
    public final List languages;

    public LanguageState(final List<String> entries, final int selectedIndex, final List languages) {
        this.entries = entries;
        this.selectedIndex = selectedIndex;
        this.languages = languages;
    }
}
