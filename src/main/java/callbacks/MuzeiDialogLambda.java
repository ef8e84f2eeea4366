package callbacks;

import android.content.DialogInterface;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import functions.Transformer;
import extensions.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;

import skr.susanta.frames.data.models.Collection;
import skr.susanta.frames.ui.activities.MuzeiSettingsActivity;

/**
 * Kind 0 fills the multi-choice dialog from the (collection, checked) pairs. Kind 1 is the OK
 * action that stores the checked ones.
 */
public final class MuzeiDialogLambda implements c2.l_2 {
    public final int kind;
    public final ArrayList collections;
    public final MuzeiSettingsActivity activity;

    /**
     * Argument order picks the kind: (activity, list) gives 1 and (list, activity) gives 0.
     */
    public MuzeiDialogLambda(MuzeiSettingsActivity muzeiSettingsActivity, ArrayList arrayList) {
        this.kind = 1;
        this.activity = muzeiSettingsActivity;
        this.collections = arrayList;
    }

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
                int i = MuzeiSettingsActivity.initMarker;
                d2.i_2.e(materialAlertDialogBuilder, "$this$mdDialog");
                DialogUtils.setTitle(materialAlertDialogBuilder, 2131951690);
                ArrayList names = new ArrayList(P1.l_2.h0(this.collections, 10));
                for (Object pair : this.collections) {
                    names.add(((Collection) ((O1.g_2) pair).h).getDisplayName());
                }
                // Names and checked flags are built in the list's order, so dialog choice i
                // matches pair i.
                CharSequence[] items = (CharSequence[]) names.toArray(new String[0]);
                ArrayList checkedList = new ArrayList(P1.l_2.h0(this.collections, 10));
                for (Object pair2 : this.collections) {
                    checkedList.add((Boolean) ((O1.g_2) pair2).i);
                }
                boolean[] checked = new boolean[checkedList.size()];
                int index = 0;
                for (Object value : checkedList) {
                    checked[index] = (Boolean) value;
                    index++;
                }
                // The listener and the OK action share one list, so toggles made in the dialog are
                // seen when OK is pressed.
                materialAlertDialogBuilder.setMultiChoiceItems(items, checked, new CollectionChoiceListener(this.collections));
                DialogUtils.setPositiveButton(materialAlertDialogBuilder, android.R.string.ok, new MuzeiDialogLambda(this.activity, this.collections));
                return DialogUtils.finish(materialAlertDialogBuilder);
            default:
                kotlin.Lazy textViewLazy = this.activity.selectedTextView;
                DialogInterface dialogInterface = (DialogInterface) obj;
                int i4 = MuzeiSettingsActivity.initMarker;
                d2.i_2.e(dialogInterface, "d");
                ArrayList selected = new ArrayList();
                Iterator it = this.collections.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if ((Boolean) ((O1.g_2) next).i) {
                        selected.add(next);
                    }
                }
                MuzeiSettingsActivity settingsActivity = this.activity;
                // Checked display names are joined with ", ", the separator the click listener
                // splits on and trims.
                settingsActivity.selectedCollections = P1.j_2.u0(selected, ", ", null, null, new Transformer(14), 30);
                // Text passing a_2.J is shown as is; otherwise a fixed string resource is shown.
                if (android.support.v4.media.session.a_2.J(settingsActivity.selectedCollections)) {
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
                // Changes are saved before the dialog is dismissed.
                this.activity.saveChanges();
                dialogInterface.dismiss();
                return O1.m_2.a;
        }
    }
}
