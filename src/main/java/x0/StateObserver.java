// The lifecycle observer that restores a saved-state owner's components, through androidx's Recreator.
package x0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * kind 0, the only one in use, recreates on creation the components the owner's saved state
 * registered for automatic recreation. The owner must be a SavedStateRegistryOwner.
 */
public final class StateObserver implements LifecycleEventObserver {
    public final int kind;
    private final Recreator recreator;

    public StateObserver(LifecycleOwner owner, int kind) {
        this.kind = kind;
        this.recreator = new Recreator((SavedStateRegistryOwner) owner);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        recreator.onStateChanged(source, event);
    }
}
