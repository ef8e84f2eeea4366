// A named group of the pack's icons.
package skr.susanta.blueprint.data.models;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IconsCategory {
    private final String title;
    private ArrayList icons;
    private final boolean expanded;

    public IconsCategory(String title, ArrayList icons, boolean expanded) {
        this.title = title;
        this.icons = icons;
        this.expanded = expanded;
    }

    /**
     * The kotlin default-argument form: mask bit 2 leaves icons a new empty list, bit 4 leaves
     * expanded false.
     */
    public IconsCategory(String title, ArrayList icons, boolean expanded, int mask, DefaultConstructorMarker marker) {
        this(title, (mask & 2) != 0 ? new ArrayList() : icons, (mask & 4) != 0 ? false : expanded);
    }

    public String getTitle() {
        return title;
    }

    public ArrayList getIcons() {
        return icons;
    }

    public void setIcons(ArrayList icons) {
        this.icons = icons;
    }

    public boolean getExpanded() {
        return expanded;
    }

    @Override
    public String toString() {
        return title + " (" + icons.size() + ")";
    }
}
