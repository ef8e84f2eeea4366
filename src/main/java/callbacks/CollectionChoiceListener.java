/*
 * Keeps a shared list of (collection, checked) pairs in step with a multi-choice dialog. Each tap
 * replaces the pair at the tapped index with a new pair that holds the same collection and the new
 * checked state.
 */
package callbacks;

import kotlin.Pair;
import android.content.DialogInterface;

import java.util.ArrayList;

public final class CollectionChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ArrayList collections;

    public CollectionChoiceListener(ArrayList arrayList) {
        this.collections = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        Object collection = ((Pair) this.collections.get(i)).getFirst();
        Pair newPair = new Pair(collection, Boolean.valueOf(z));
        this.collections.set(i, newPair);
    }
}
