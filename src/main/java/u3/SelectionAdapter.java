// The wallpapers list of a screen: whether items can be selected and clicked, and their actions.
package u3;

import x3.SelectorAction;

public final class SelectionAdapter {
    public final boolean canSelect;
    public final boolean canClick;
    public SelectorAction primaryAction;
    public SelectorAction secondaryAction;

    public SelectionAdapter(boolean canSelect, boolean canClick) {
        this.canSelect = canSelect;
        this.canClick = canClick;
    }
}
