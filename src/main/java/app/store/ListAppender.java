// Appends each item it is handed to a list; kind 1, the only one in use, appends at the end.
package app.store;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListAppender implements Function1<Object, Object> {
    public final int kind;
    public final List list;

    public ListAppender(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Object invoke(Object item) {
        list.add(item);
        return Unit.INSTANCE;
    }
}
