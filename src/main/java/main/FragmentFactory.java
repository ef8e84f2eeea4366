/*
 * Builds an object for the activity, chosen by kind. Kind 0 builds a SelectionSheet holding a copy
 * of the activity's options, with alternate mode and actions turned off. Any other kind builds a
 * new PrefsHolder.
 */
package main;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import pickers.SelectionSheet;
import prefs.PrefsHolder;
import selectors.BottomSheetSelector;

import skr.susanta.uxled.MainActivity;

public final class FragmentFactory implements Function0 {

    public final MainActivity activity;

    public final int kind;

    public FragmentFactory(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                ArrayList items = new ArrayList<>(mainActivity.optionsViewModel().getOptions());
                BottomSheetSelector selector = new SelectionSheet();
                // alternateMode is set directly on the field while actions are turned off through
                // setActionsEnabled, and both happen before setItems.
                selector.alternateMode = false;
                selector.setActionsEnabled(false);
                selector.setItems(items);
                return selector;
            default:
                return new PrefsHolder(this.activity);
        }
    }
}
