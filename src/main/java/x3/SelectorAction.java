// An action of a wallpapers list on its screen: kind 0 is the primary action, 1 the secondary.
package x3;

import selectors.BottomSheetSelector;

public final class SelectorAction {
    public final BottomSheetSelector fragment;
    public final int kind;

    public SelectorAction(BottomSheetSelector fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
