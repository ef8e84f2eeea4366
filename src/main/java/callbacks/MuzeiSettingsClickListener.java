/*
 * Click handler for the settings activity, with its action chosen by kind. Kind 0 toggles the
 * enabled switch and saves. Any other kind opens the collection picker. With no network it shows
 * only a message dialog. With collections available it builds a list with Favorites first,
 * followed by the view model's distinct collections. It checks each entry whose display name
 * matches, ignoring case, one of the comma-separated names in selectedCollections, and opens the
 * picker dialog over those pairs. On both dialog paths any dialog the activity already holds is
 * dismissed first, so activity.dialog tracks only the newest one.
 */
package callbacks;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import extensions.DialogUtils;
import kotlin.Lazy;
import util.ContextUtils;
import app.store.ContextProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import skr.susanta.frames.data.models.Collection;
import skr.susanta.frames.ui.activities.MuzeiSettingsActivity;

public final class MuzeiSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final MuzeiSettingsActivity activity;

    public MuzeiSettingsClickListener(MuzeiSettingsActivity muzeiSettingsActivity, int i) {
        this.kind = i;
        this.activity = muzeiSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SwitchCompat enabledSwitch = (SwitchCompat) this.activity.enabledSwitch.getValue();
                if (enabledSwitch != null) {
                    enabledSwitch.toggle();
                }
                // The save happens even if the switch view could not be found and nothing was
                // toggled.
                this.activity.saveChanges();
                return;
            default:
                Lazy contextProvider = this.activity.viewModel;
                // With no network available, a message dialog replaces any open dialog and no picker
                // is shown.
                if (!ContextUtils.isNetworkAvailable(this.activity)) {
                    AppCompatDialog muzeiDialog = this.activity.dialog;
                    if (muzeiDialog != null) {
                        muzeiDialog.dismiss();
                    }
                    // Cleared before the new dialog is built, so the field never points at a
                    // dismissed dialog.
                    this.activity.dialog = null;
                    MaterialAlertDialogBuilder composerDialog = new MaterialAlertDialogBuilder(this.activity);
                    DialogUtils.setMessage(composerDialog, 2131951953);
                    AlertDialog alertDialog =
                            DialogUtils.prepare(composerDialog).create();
                    Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
                    this.activity.dialog = alertDialog;
                    alertDialog.show();
                } else if (!((ContextProvider) contextProvider.getValue()).getCollections().isEmpty()) {
                    AppCompatDialog muzeiDialog2 = this.activity.dialog;
                    if (muzeiDialog2 != null) {
                        muzeiDialog2.dismiss();
                    }
                    this.activity.dialog = null;
                    ArrayList collections = new ArrayList();
                    collections.addAll(CollectionsKt.distinct(((ContextProvider) contextProvider.getValue()).getCollections()));
                    // Inserted at index 0 after the view model's entries are added, so Favorites
                    // is always the first row.
                    collections.add(0, new Collection("Favorites", null, null, 6, null));
                    CollectionsKt.distinct(collections);
                    // Splitting on "," and trimming turns "Nature, Space ,Art" into Nature, Space
                    // and Art. An empty selection yields one empty name, which matches only an
                    // empty display name.
                    Iterable selectedNames = StringsKt.split(this.activity.selectedCollections, new String[]{","}, false, 0);
                    ArrayList trimmedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedNames, 10));
                    Iterator it = selectedNames.iterator();
                    while (it.hasNext()) {
                        trimmedNames.add(StringsKt.trim((CharSequence) it.next()).toString());
                    }
                    // Duplicate names are dropped, so a name listed twice still counts once.
                    List selectedList = CollectionsKt.distinct(trimmedNames);
                    ArrayList pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(collections, 10));
                    Iterator collectionIterator = collections.iterator();
                    while (collectionIterator.hasNext()) {
                        Collection selectedCollection = (Collection) collectionIterator.next();
                        Iterator nameIterator = selectedList.iterator();
                        // z becomes true on the first case-insensitive match. For example, the
                        // name "nature" checks a collection whose display name is "Nature".
                        boolean z = false;
                        while (true) {
                            if (!nameIterator.hasNext()) {
                                break;
                            } else if (StringsKt.equals((String) nameIterator.next(), selectedCollection.getDisplayName(), true)) {
                                z = true;
                                break;
                            }
                        }
                        pairs.add(new Pair(selectedCollection, Boolean.valueOf(z)));
                    }
                    // This copy is the list that the dialog, its CollectionChoiceListener and its
                    // OK handler all share.
                    ArrayList collectionList = new ArrayList(pairs);
                    (this.activity.dialog = DialogUtils.createDialog(this.activity,
                            new MuzeiDialogLambda(collectionList, this.activity))).show();
                }
                return;
        }
    }
}
