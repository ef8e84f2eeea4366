// The list of a chooser dialog; onChosen runs once a choice is made.
package u3;

import kotlin.jvm.functions.Function0;

public final class CallbackAdapter {
    public final Function0 onChosen;

    public CallbackAdapter(Function0 onChosen) {
        this.onChosen = onChosen;
    }
}
