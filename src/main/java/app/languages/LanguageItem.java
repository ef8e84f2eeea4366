// One language the app offers: its display name and its BCP 47 tag.
package app.languages;

public final class LanguageItem {
    public final String name;
    public final String tag;

    public LanguageItem(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return name + " (" + tag + ")";
    }
}
