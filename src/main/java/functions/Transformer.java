// Turns one element into the text that stands for it when a list is joined into a string.
// Kind 14: a (collection, checked) pair gives the collection's display name.
package functions;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import skr.susanta.frames.data.models.Collection;

public final class Transformer implements Function1 {
    public final int kind;

    public Transformer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "it");
        return ((Collection) pair.getFirst()).getDisplayName();
    }
}
