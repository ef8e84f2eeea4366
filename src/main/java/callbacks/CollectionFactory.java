/*
 * Lazily builds one of two objects for the collection activity, chosen by kind. Kind 0 gives a
 * Preferences tied to the activity. Any other kind gives a BottomSheetSelector in normal mode,
 * with actions enabled and an empty item list.
 */
package callbacks;

import kotlin.jvm.functions.Function0;
import prefs.Preferences;
import selectors.BottomSheetSelector;

import java.util.ArrayList;

import skr.susanta.frames.ui.activities.CollectionActivity;

public final class CollectionFactory implements Function0 {
    public final int kind;
    public final CollectionActivity activity;

    public CollectionFactory(CollectionActivity collectionActivity, int i) {
        this.kind = i;
        this.activity = collectionActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new Preferences(activity);
            default:
                ArrayList emptyList = new ArrayList();
                BottomSheetSelector bottomSheetSelector = new BottomSheetSelector();
                bottomSheetSelector.alternateMode = false;
                // !false is simply true, so actions are always enabled here; FramesFactory instead
                // asks the activity.
                bottomSheetSelector.setActionsEnabled(!false);
                bottomSheetSelector.setItems(emptyList);
                return bottomSheetSelector;
        }
    }
}
