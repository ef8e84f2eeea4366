// The list of wallpaper collections a screen shows.
package selectors;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetListSelector extends Fragment {
    public final ArrayList items = new ArrayList();

    /** Replaces the shown collections with the given ones. */
    public final void setItems(List newItems) {
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
    }
}
