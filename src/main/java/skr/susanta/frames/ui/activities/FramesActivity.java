// The wallpapers home screen: a bottom navigation between its sections, where back first returns
// to the section shown first and only then leaves.
package skr.susanta.frames.ui.activities;

import main.MainBaseActivity;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch.TaskInvoker;
import app.frames.bridge.ListenerAdapter;
import callbacks.FramesFactory;
import selectors.BottomSheetListSelector;
import selectors.BottomSheetSelector;
import skr.susanta.frames.R;
import skr.susanta.frames.ui.widgets.FramesBottomNavigationView;

import app.store.ContextProvider;

import callbacks.FramesBackCallback;

import com.google.android.material.navigation.NavigationBarView;

import kotlin.Lazy;
import kotlin.LazyKt;

import screens.ConfigurableActivity;

public class FramesActivity extends ConfigurableActivity {
    // The selected navigation item, 0 before any; the first one selected is the home section.
    public int currentTab;
    public int homeTab;
    // The back callback; it is on while a section other than the home one is shown.
    public final FramesBackCallback backCallback = new FramesBackCallback(this);
    // Whether the wallpaper lists of this screen let the user change favorites.
    protected boolean actionsEnabled = true;
    private final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(ContextProvider.class));

    /**
     * Selects the navigation item itemId. Bits of mask mark the further arguments left to their
     * defaults, which every caller does.
     */
    public static void selectItem(FramesActivity activity, int itemId, int mask) {
        if (activity.homeTab == 0) {
            activity.homeTab = itemId;
        }
        activity.currentTab = itemId;
        activity.showSection(itemId);
        // the navigation shows the item, also when code selects it (back)
        NavigationBarView navigation = activity.findViewById(R.id.bottom_navigation);
        if (navigation != null) {
            navigation.getMenu().findItem(itemId).setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        // The launcher (MainBaseActivity) builds its own screen.
        if (this instanceof MainBaseActivity) {
            return;
        }
        setContentView(R.layout.activity_frames);
        FramesBottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(navigation, new ListenerAdapter(navigation, 4));
        navigation.setOnItemSelectedListener(new ListenerAdapter(this, 4));
        getViewModel().listener = () -> {
            runOnUiThread(this::refreshSection);
            return Unit.INSTANCE;
        };
        selectItem(this, R.id.section_wallpapers, 6);
        backCallback.setEnabled(backReturnsHome());
        new Thread(getViewModel()::load).start();
    }

    // Shows the section's list (wallpapers, collections or favorites) in the screen's container, if any.
    protected void showSection(int itemId) {
        if (findViewById(R.id.fragments_container) == null) {
            return;
        }
        int kind = itemId == R.id.section_collections ? 2 : itemId == R.id.section_favorites ? 3 : 1;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragments_container, (Fragment) new FramesFactory(this, kind).invoke()).commitNow();
    }

    // Hands the section's list the wallpapers data as it is now.
    protected void refreshSection() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragments_container);
        if (shown instanceof BottomSheetSelector) {
            BottomSheetSelector selector = (BottomSheetSelector) shown;
            java.util.List favorites = (java.util.List) ((MutableLiveData) getViewModel().liveItems.getValue()).getValue();
            selector.setItems(selector.alternateMode ? favorites : getViewModel().getItems());
            new TaskInvoker(selector, 26).invoke();
        } else if (shown instanceof BottomSheetListSelector) {
            ((BottomSheetListSelector) shown).show(getViewModel().getCollections());
        }
    }

    /** Whether back should return to the home section: another section is shown. */
    public boolean backReturnsHome() {
        return homeTab != 0 && currentTab != homeTab;
    }

    /** Back: closes a screen opened in the section, else returns to the home section, or leaves when it is shown. */
    public void handleBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (backReturnsHome()) {
            selectItem(this, homeTab, 6);
            backCallback.setEnabled(backReturnsHome());
        } else {
            backCallback.setEnabled(false);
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
