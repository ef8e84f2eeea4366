/*
 * Serves as both halves of a collection-picking dialog over one shared list of (Collection,
 * Boolean) pairs, with the half chosen by which constructor is called. Kind 0 configures a dialog
 * builder: it shows each collection's display name with its checked flag, lets
 * CollectionChoiceListener write taps back into the same list, and installs a kind-1 instance as
 * the OK action. Kind 1 runs on OK: it joins the checked entries into the activity's
 * selectedCollections, shows that text or a fallback string, saves and dismisses. Because both
 * halves hold the same list object, the OK handler sees every tap made in the dialog.
 */
package callbacks;

import android.support.v4.media.session.AppEvent;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import functions.Transformer;
import extensions.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;

import skr.susanta.frames.data.models.Collection;
import skr.susanta.frames.ui.activities.MuzeiSettingsActivity;

public final class MuzeiDialogLambda implements Function1 {
    public final int kind;
    public final ArrayList collections;
    public final MuzeiSettingsActivity activity;

    /**
     * Argument order alone selects the kind: (activity, list) makes the kind-1 OK handler.
     */
    public MuzeiDialogLambda(MuzeiSettingsActivity muzeiSettingsActivity, ArrayList arrayList) {
        this.kind = 1;
        this.activity = muzeiSettingsActivity;
        this.collections = arrayList;
    }

    /**
     * (list, activity) makes kind 0, the dialog-building step that returns the finished builder.
     */
    public MuzeiDialogLambda(ArrayList arrayList, MuzeiSettingsActivity muzeiSettingsActivity) {
        this.kind = 0;
        this.collections = arrayList;
        this.activity = muzeiSettingsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MaterialAlertDialogBuilder materialAlertDialogBuilder = (MaterialAlertDialogBuilder) obj;
                Intrinsics.checkNotNullParameter(materialAlertDialogBuilder, "$this$mdDialog");
                DialogUtils.setTitle(materialAlertDialogBuilder, 2131951690);
                // Names and flags are collected in list order, so dialog row i, checked[i] and
                // collections.get(i) all refer to the same pair, which CollectionChoiceListener
                // relies on when it writes back by index.
                ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.collections, 10));
                for (Object pair : this.collections) {
                    names.add(((Collection) ((Pair) pair).getFirst()).getDisplayName());
                }
                // A String array is a valid CharSequence array, which is what setMultiChoiceItems
                // takes.
                CharSequence[] items = (CharSequence[]) names.toArray(new String[0]);
                ArrayList checkedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.collections, 10));
                for (Object pair2 : this.collections) {
                    checkedList.add((Boolean) ((Pair) pair2).getSecond());
                }
                // Every pair's second value must be a non-null Boolean, since unboxing a null
                // throws here.
                boolean[] checked = new boolean[checkedList.size()];
                int index = 0;
                for (Object value : checkedList) {
                    checked[index] = (Boolean) value;
                    index++;
                }
                materialAlertDialogBuilder.setMultiChoiceItems(items, checked, new CollectionChoiceListener(this.collections));
                DialogUtils.setPositiveButton(materialAlertDialogBuilder, android.R.string.ok, new MuzeiDialogLambda(this.activity, this.collections));
                return DialogUtils.finish(materialAlertDialogBuilder);
            default:
                kotlin.Lazy textViewLazy = this.activity.selectedTextView;
                DialogInterface dialogInterface = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface, "d");
                ArrayList selected = new ArrayList();
                Iterator it = this.collections.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if ((Boolean) ((Pair) next).getSecond()) {
                        selected.add(next);
                    }
                }
                MuzeiSettingsActivity settingsActivity = this.activity;
                // The separator is ", " with no prefix or postfix, and limit -1 means no
                // truncation, so "..." never appears. Each checked pair is turned into text by
                // Transformer(14). With two checked pairs the result is their two texts joined by
                // ", ", and with none it is the empty string.
                settingsActivity.selectedCollections = CollectionsKt.joinToString(selected, ", ", "", "", -1, "...", new Transformer(14));
                // Text passing AppEvent.isNotBlank is shown as is; otherwise a fixed string resource is shown.
                if (AppEvent.isNotBlank(settingsActivity.selectedCollections)) {
                    // The lazily found view may be null, so setText runs only when the view
                    // exists.
                    TextView textView = (TextView) textViewLazy.getValue();
                    if (textView != null) {
                        textView.setText(settingsActivity.selectedCollections);
                    }
                } else {
                    TextView userCollections = (TextView) textViewLazy.getValue();
                    if (userCollections != null) {
                        userCollections.setText(settingsActivity.getString(2131951960));
                    }
                }
                // saveChanges runs after selectedCollections is assigned, so it sees the new
                // selection.
                this.activity.saveChanges();
                dialogInterface.dismiss();
                // Function1 needs a return value, so Unit is returned.
                return Unit.INSTANCE;
        }
    }
}
