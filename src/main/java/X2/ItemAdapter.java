// The list of apps to request; a check change hands the app and its new state to onCheckChange.
package X2;

import kotlin.jvm.functions.Function2;

public final class ItemAdapter {
    public final Function2 onCheckChange;

    public ItemAdapter(Function2 onCheckChange) {
        this.onCheckChange = onCheckChange;
    }
}
