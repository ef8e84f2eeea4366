// Static helpers of the app's compiled code: coroutine contexts joined and a view's bottom padding.
package a;

import kotlin.jvm.functions.Function2;
import S1.CombinedContext;
import S1.ContextElement;
import S1.CoroutineContext;
import S1.EmptyCoroutineContext;

public final class Extensions {
    private Extensions() {
    }

    /**
     * The context holding the elements of both; an element of the added context replaces the one
     * stored under the same key, and the elements keep the order they were added in.
     */
    public static CoroutineContext plus(CoroutineContext context, CoroutineContext added) {
        if (added == EmptyCoroutineContext.INSTANCE) {
            return context;
        }
        Function2<Object, Object, Object> addElement = (accumulated, item) -> {
            ContextElement element = (ContextElement) item;
            CoroutineContext removed = ((CoroutineContext) accumulated).minusKey(element.getKey());
            if (removed == EmptyCoroutineContext.INSTANCE) {
                return element;
            }
            return new CombinedContext(removed, element);
        };
        return (CoroutineContext) added.fold(context, addElement);
    }

    /** Sets the view's bottom padding, keeping the other three sides. */
    public static void setBottomPadding(int bottom, android.view.View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }
}
