// An action on a fragment, chosen by kind: 13 closes a dialog fragment.
package B3;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentCallback implements Function0<Object> {
    public final Fragment fragment;
    public final int kind;

    public FragmentCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 13 is the only action handled; any other kind throws when invoked, and for 13 the
        // fragment must be a DialogFragment or the cast fails.
        if (kind != 13) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        ((DialogFragment) fragment).dismiss();
        return Unit.INSTANCE;
    }
}
