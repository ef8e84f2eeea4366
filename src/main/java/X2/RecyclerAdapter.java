// The icon categories list: opening a category, and a click on one of its preview icons.
package X2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecyclerAdapter {
    public final Function1 onOpenCategory;
    public final Function2 onIconClick;

    public RecyclerAdapter(Function1 onOpenCategory, Function2 onIconClick) {
        this.onOpenCategory = onOpenCategory;
        this.onIconClick = onIconClick;
    }
}
