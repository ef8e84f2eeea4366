/*
 * Fills a MaterialAlertDialogBuilder with a single-choice list and returns the created dialog. The
 * list shows items with the row at config.element checked. config is one shared IntRef, handed
 * both to the SelectionListener and to the negative button's ClickAction, which also receives the
 * host and the options.
 */
package main;

import app.database.queries.ClickAction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import extensions.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DialogBuilderHandler implements Function1 {

    public final String title;

    public final ArrayList items;

    public final Ref.IntRef config;

    public final String label;

    public final MainBaseActivity host;

    public final List options;

    public DialogBuilderHandler(String str, ArrayList arrayList, Ref.IntRef selectionState, String str2, MainBaseActivity requestFragment, List list) {
        this.title = str;
        this.items = arrayList;
        this.config = selectionState;
        this.label = str2;
        this.host = requestFragment;
        this.options = list;
    }

    @Override
    public final Object invoke(Object obj) {
        MaterialAlertDialogBuilder mdDialog = (MaterialAlertDialogBuilder) obj;
        Intrinsics.checkNotNullParameter(mdDialog, "$this$mdDialog");
        DialogUtils.setTitleText(mdDialog, this.title);
        ArrayList optionNames = this.items;
        Ref.IntRef config = this.config;
        // The preselected row is read from config.element once, when the dialog is built.
        DialogUtils.setSingleChoiceItems(mdDialog, optionNames, config.element, new SelectionListener(config, 0));
        MainBaseActivity requestFragment = this.host;
        List options = this.options;
        ClickAction listener = new ClickAction(requestFragment, options, config, 3);
        // The only button is the negative one, labelled with label; no positive button is added.
        DialogUtils.setNegativeButton(mdDialog, this.label, listener);
        return DialogUtils.create(mdDialog);
    }
}
