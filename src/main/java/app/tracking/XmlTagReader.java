// Reads the tags of a parsed XML resource into a target, one kind of reading per kind: kind 9
// reads an icon pack list (<category title="..."/> followed by its <item drawable="..."/> tags)
// into IconsCategory entries of a list.
package app.tracking;

import android.app.Application;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;

import app.content.CreditsState;
import app.helpers.DataConverter;
import app.util.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import skr.susanta.blueprint.data.models.Icon;
import skr.susanta.blueprint.data.models.IconsCategory;

import util.ContextUtils;

public final class XmlTagReader implements Function1 {
    public final int kind;
    public final ArrayList categories;
    public final CreditsState owner;

    public XmlTagReader(int kind, ArrayList categories, CreditsState owner) {
        this.kind = kind;
        this.categories = categories;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        XmlResourceParser parser = (XmlResourceParser) obj;
        String tag = parser.getName();
        if ("category".equals(tag)) {
            String title = parser.getAttributeValue(null, "title");
            if (title != null && !title.trim().isEmpty()) {
                categories.add(new IconsCategory(title, null, false, 6, null));
            }
        } else if ("item".equals(tag) && !categories.isEmpty()) {
            String name = parser.getAttributeValue(null, "drawable");
            if (name == null || name.isEmpty()) {
                return Unit.INSTANCE;
            }
            Application app = owner.getApplication();
            int resId = ResourceUtils.getDrawableId(app, name);
            // A name with no drawable is reported and left out, as the string-array reading does.
            if (resId == 0) {
                CreditsState.reportMissingIcon(owner, name, "drawable.xml", ContextUtils.getAppName(app));
            } else {
                IconsCategory category = (IconsCategory) categories.get(categories.size() - 1);
                category.getIcons().add(new Icon(DataConverter.capitalize(DataConverter.formatName(name)), resId));
            }
        }
        return Unit.INSTANCE;
    }
}
