// Collects items from the tags of a parsed XML resource into a list, one kind of item per kind:
// kind 0 reads <locale android:name="tag"/> tags into LanguageItems.
package app.store;

import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.Locale;

import app.languages.LanguageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemCollector implements Function1 {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public final int kind;
    public final ArrayList items;

    public ItemCollector(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object invoke(Object obj) {
        XmlResourceParser parser = (XmlResourceParser) obj;
        if ("locale".equals(parser.getName())) {
            String tag = parser.getAttributeValue(ANDROID_NS, "name");
            if (tag != null && !tag.isEmpty()) {
                Locale locale = Locale.forLanguageTag(tag);
                String name = locale.getDisplayName(locale);
                if (!name.isEmpty()) {
                    name = name.substring(0, 1).toUpperCase(locale) + name.substring(1);
                }
                items.add(new LanguageItem(name, tag));
            }
        }
        return Unit.INSTANCE;
    }
}
