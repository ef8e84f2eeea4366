// The list of wallpapers a screen shows: alternateMode marks the favorites list, and the actions
// flag says whether the user may change favorites from it.
package selectors;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetSelector extends Fragment {
    public boolean alternateMode;
    public boolean actionsEnabled;
    public final ArrayList items = new ArrayList();

    public final void setActionsEnabled(boolean enabled) {
        this.actionsEnabled = enabled;
    }

    /** Replaces the shown items with the given ones. */
    public final void setItems(List newItems) {
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
    }

    /** Whether the user may act on the items (the actions flag). */
    public final boolean isSelectable() {
        return actionsEnabled;
    }
}
