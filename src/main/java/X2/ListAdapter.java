// The icons list: its column count, whether names and icons show, and the screen it serves.
package X2;

import Z2.IconsFragment;

public final class ListAdapter {
    public final int columnCount;
    public final boolean showText;
    public final boolean showIcons;
    public final IconsFragment fragment;

    public ListAdapter(int columnCount, boolean showText, boolean showIcons, IconsFragment fragment) {
        this.columnCount = columnCount;
        this.showText = showText;
        this.showIcons = showIcons;
        this.fragment = fragment;
    }
}
