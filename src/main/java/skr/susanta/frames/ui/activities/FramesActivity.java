// The wallpapers home screen: a bottom navigation between its sections, where back first returns
// to the section shown first and only then leaves.
package skr.susanta.frames.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import app.store.ContextProvider;

import callbacks.FramesBackCallback;

import kotlin.Lazy;
import kotlin.LazyKt;

import screens.ConfigurableActivity;

public class FramesActivity extends ConfigurableActivity {
    // Static reads of the code touch these to have the class initialized; they carry no value.
    public static int initMarker;
    public static int r0;

    // The selected navigation item, 0 before any; the first one selected is the home section.
    public int currentTab;
    public int homeTab;
    // The back callback; it is on while a section other than the home one is shown.
    public final FramesBackCallback q0 = new FramesBackCallback(this);
    // Whether the wallpaper lists of this screen let the user change favorites.
    protected boolean actionsEnabled = true;
    private final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(ContextProvider.class));

    /**
     * Selects the navigation item itemId. Bits of mask mark the further arguments left to their
     * defaults, which every caller does.
     */
    public static void b0(FramesActivity activity, int itemId, int mask) {
        if (activity.homeTab == 0) {
            activity.homeTab = itemId;
        }
        activity.currentTab = itemId;
    }

    /** Whether back should return to the home section: another section is shown. */
    public boolean k0() {
        return homeTab != 0 && currentTab != homeTab;
    }

    /** Back: returns to the home section, or leaves when it is shown. */
    public void handleBack() {
        if (k0()) {
            b0(this, homeTab, 6);
            q0.e(k0());
        } else {
            q0.e(false);
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /** The wallpapers data this screen shows. */
    public ContextProvider getViewModel() {
        return (ContextProvider) viewModel.getValue();
    }

    public boolean areActionsEnabled() {
        return actionsEnabled;
    }
}
