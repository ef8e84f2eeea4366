package main;

import kotlin.Unit;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

import adapters.RecyclerAdapter;
import app.content.ContentTask;
import app.content.ContentViewModel;
import app.content.CreditsState;
import app.content.IconCategoryLoader;
import app.icon.PremiumManager;
import content.ContentRepository;
import extensions.DialogUtils;
import lists.ListAdapterHolder;
import lists.IconsListViewModel;
import lists.ComponentsListViewModel;
import prefs.PrefsHolder;
import selectors.BottomSheetSelector;
import viewmodels.AppHost;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.GlobalScope;

import skr.susanta.frames.ui.activities.FramesActivity;
import skr.susanta.uxled.R;

/**
 * The base of the launcher screen; the main/* helpers take it as their host.
 */
public abstract class MainBaseActivity extends FramesActivity {
    /** The tag of the wallpapers picker fragment while it is shown. */
    public static final String PICKER_TAG = "picker";

    // The screen's settings (a PrefsHolder); the launcher sets it (FragmentFactory 1).
    public Lazy prefsLazy;
    public final Lazy iconsListViewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(IconsListViewModel.class));
    public final Lazy componentsListViewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(ComponentsListViewModel.class));
    public final Lazy creditsLazy = LazyKt.lazy(() -> new ViewModelProvider(this).get(CreditsState.class));

    // The tab whose click asks for the app's runtime permissions; 0 for none.
    public int menuId;
    // The one dialog the screen tracks; a new one dismisses it first.
    public AppCompatDialog currentDialog;
    // Credits a premium request will take once it has been sent.
    public int pendingCredits;
    public PremiumManager premiumManager;
    // Set when the user asked for the request to be sent from the request tab.
    public boolean sheetRequested;
    public ExtendedFloatingActionButton fab;
    // The bar at the bottom of the screen the button is kept above; null when there is none.
    public View bottomBar;
    private ListAdapterHolder homeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MutableLiveData) contentViewModel().homeItemsLiveData.getValue()).observe(this, items -> new DialogActionHandler(this, 1).invoke(items));
        ((MutableLiveData) contentViewModel().iconsLiveData.getValue()).observe(this, categories -> new DialogActionHandler(this, 6).invoke(categories));
        repository().events.observe(this, event -> new DialogActionHandler(this, 9).invoke(event));
        // The pack's components (counted in the overview) and the apps still to install (listed
        // after the home items).
        AppHost apps = new ViewModelProvider(this).get(AppHost.class);
        apps.components.observe(this, components -> new DialogActionHandler(this, 4).invoke(components));
        apps.requiredApps.observe(this, requiredApps -> new DialogActionHandler(this, 10).invoke(requiredApps));
        apps.loadComponents();
        apps.loadRequiredApps();
        reloadContent();
        // Once laid out, the floating button is kept above the bottom bar.
        getWindow().getDecorView().post(new DelayedUiTask(this, 1));
        // The stored wallpapers: the picker's items, the overview's count and the downloads value.
        getViewModel().listener = () -> {
            runOnUiThread(() -> new DialogActionHandler(this, 3).invoke(new ArrayList(getViewModel().getItems())));
            return Unit.INSTANCE;
        };
        new Thread(getViewModel()::load).start();
    }

    /** The home list, made in the screen's root layout on first use; null when it has none. */
    public ListAdapterHolder listHolder() {
        if (homeList == null) {
            View root = findViewById(R.id.root);
            if (root instanceof ViewGroup) {
                RecyclerView list = new RecyclerView(this);
                list.setLayoutManager(new LinearLayoutManager(this));
                ((ViewGroup) root).addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                homeList = new ListAdapterHolder(list, new RecyclerAdapter(), null);
            }
        }
        return homeList;
    }

    /** The wallpapers picker while it is shown, else null. */
    public BottomSheetSelector selector() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PICKER_TAG);
        return fragment instanceof BottomSheetSelector ? (BottomSheetSelector) fragment : null;
    }

    public ContentViewModel contentViewModel() {
        return new ViewModelProvider(this).get(ContentViewModel.class);
    }

    /** The icon request data. */
    public ContentRepository repository() {
        return new ViewModelProvider(this).get(ContentRepository.class);
    }

    /** Whether the screen was started to pick an icon, when only the icons tab may be chosen. */
    public boolean isPicking() {
        String action = getIntent() != null ? getIntent().getAction() : null;
        return Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action);
    }

    /** Selects the tab itemId; mask marks further arguments left to their defaults. */
    public static void A0(int itemId, int mask, MainBaseActivity host) {
        host.selectTab(itemId);
    }

    /** Selects the tab id and updates the back handling and the menu for it. */
    public void selectTab(int id) {
        FramesActivity.selectItem(this, id, 6);
        backCallback.setEnabled(backReturnsHome());
        invalidateOptionsMenu();
    }

    /** Shows the credits left in the toolbar and updates the menu. */
    public void updateCredits() {
        ActionBar bar = getSupportActionBar();
        if (bar != null && premiumManager != null) {
            bar.setSubtitle(getString(R.string.main_credits_left, premiumManager.creditStore.getCount()));
        }
        invalidateOptionsMenu();
    }

    /**
     * Loads the home items (ContentTask 0) and the icon categories (IconCategoryLoader: the XML
     * resource, else the string arrays) in the background and posts them to the content LiveData.
     */
    public void reloadContent() {
        ContentViewModel content = contentViewModel();
        CreditsState icons = (CreditsState) creditsLazy.getValue();
        new Thread(() -> {
            Object items = new ContentTask(content, null, 0).invoke(GlobalScope.INSTANCE, null);
            ((MutableLiveData) content.homeItemsLiveData.getValue()).postValue(items);
            ArrayList categories = (ArrayList) new IconCategoryLoader(icons, new ArrayList(), null, 0).invoke(GlobalScope.INSTANCE, null);
            if (categories.isEmpty()) {
                categories = (ArrayList) new IconCategoryLoader(icons, new ArrayList(), null, 1).invoke(GlobalScope.INSTANCE, null);
            }
            icons.categories = categories;
            ((MutableLiveData) content.iconsLiveData.getValue()).postValue(categories);
        }, "content-loader").start();
    }

    /** Shows the dialog that build sets up. */
    public void dispatch(Function1 build) {
        DialogUtils.createDialog(this, build).show();
    }

    /** Shows the wallpapers picker; this screen has none, so the request is sent at once. */
    public void showPicker() {
        openBottomSheet();
    }

    /**
     * Sends the icon request for the chosen apps, after the user has accepted the request consent
     * (asked once). sheetRequested sends it through the app the user picks.
     */
    public void openBottomSheet() {
        boolean send = sheetRequested;
        sheetRequested = false;
        ListRefreshAction sendRequest = new ListRefreshAction(this, send ? 1 : 0);
        if (((PrefsHolder) prefsLazy.getValue()).prefs.getBoolean("icons_request_consent_accepted", false)) {
            sendRequest.invoke();
        } else {
            DialogUtils.createDialog(this, new ConsentDialogHandler(this, sendRequest, 0)).show();
        }
    }

    /** The id of the view snackbars are anchored to. */
    public int getAnchorId() {
        return getSnackbarAnchorId();
    }

    public ExtendedFloatingActionButton extendedFab() {
        return fab;
    }

    /** The bottom bar the floating button is kept above, or null. */
    public View getView() {
        return bottomBar;
    }
}
