// Turns one element into the text that stands for it when a list is joined into a string.
// Kind 14: a (collection, checked) pair gives the collection's display name.
package functions;

import skr.susanta.frames.data.models.Collection;

public final class Transformer implements c2.l_2 {
    public final int kind;

    public Transformer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        O1.g_2 pair = (O1.g_2) obj;
        d2.i_2.e(pair, "it");
        return ((Collection) pair.h).getDisplayName();
    }
}
