/*
 * Builds the frames activity's helpers on first use, picked by kind. Kind 0 gives a Preferences,
 * kind 1 a normal-mode BottomSheetSelector over the view model's items, kind 2 a
 * BottomSheetListSelector over its collections, and any other kind an alternate-mode
 * BottomSheetSelector over the current live items. Each selector receives a new ArrayList filled
 * from its source, so changes to the selector's list do not change the view model's list object.
 */
package callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;

import prefs.Preferences;
import selectors.BottomSheetListSelector;
import selectors.BottomSheetSelector;

import java.util.ArrayList;
import java.util.List;

import skr.susanta.frames.ui.activities.FramesActivity;

public final class FramesFactory implements Function0 {
    public final int kind;
    public final FramesActivity activity;

    public FramesFactory(FramesActivity framesActivity, int i) {
        this.kind = i;
        this.activity = framesActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new Preferences(activity);
            case 1:
                ArrayList items = new ArrayList(activity.getViewModel().getItems());
                boolean actionsEnabled = activity.areActionsEnabled();
                BottomSheetSelector bottomSheetSelector = new BottomSheetSelector();
                bottomSheetSelector.alternateMode = false;
                bottomSheetSelector.setActionsEnabled(actionsEnabled);
                bottomSheetSelector.setItems(items);
                return bottomSheetSelector;
            case 2:
                ArrayList collections = new ArrayList(activity.getViewModel().getCollections());
                BottomSheetListSelector bottomSheetListSelector = new BottomSheetListSelector();
                bottomSheetListSelector.setItems(collections);
                return bottomSheetListSelector;
            default:
                // liveItems must hold a non-null MutableLiveData, because its value is cast and
                // read at once. Only the inner list may be null, and the next step handles that
                // case.
                List list2 = (List) ((MutableLiveData) activity.getViewModel().liveItems.getValue()).getValue();

                // A null live value falls back to the empty list, since new ArrayList(null) would throw.
                ArrayList liveItems = new ArrayList(list2 == null ? CollectionsKt.emptyList() : list2);

                boolean actionsEnabled2 = activity.areActionsEnabled();
                BottomSheetSelector bottomSheetSelector2 = new BottomSheetSelector();
                // Apart from the item source, alternateMode true is the only setup difference from
                // kind 1.
                bottomSheetSelector2.alternateMode = true;
                bottomSheetSelector2.setActionsEnabled(actionsEnabled2);
                bottomSheetSelector2.setItems(liveItems);
                return bottomSheetSelector2;
        }
    }
}
