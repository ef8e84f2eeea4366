/*
 * Drives MainActivity through Robolectric the way a user would: taps navigation items, opens
 * dialogs and picks choices, and sets request events and list updates directly on the activity's
 * repository and handlers, then checks the screen, stored preferences and started intents.
 * launcher() builds the activity and waits until its icons LiveData holds a value, so every test
 * starts with icons loaded. idle() drains the main looper after taps because fragment changes and
 * dialog clicks are posted there. Tests that need wallpapers reset FramesDatabase.instance and
 * store a known set before launching.
 */
package skr.susanta.uxled;

import main.MainBaseActivity;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import X2.LauncherAdapter;
import Z2.*;
import adapters.ItemAdapter;
import adapters.RecyclerAdapter;
import app.content.*;
import app.database.queries.DatabaseQueryTask;
import app.preview.PreviewState;
import app.wallpaper.actions.ActionDispatcher;
import fragments.ShareFragment;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.GlobalScope;
import lists.ComponentsListViewModel;
import pickers.SelectionSheet;
import main.*;
import prefs.PrefsHolder;
import skr.susanta.blueprint.data.models.*;
import skr.susanta.blueprint.data.requests.RequestState;
import skr.susanta.blueprint.ui.widgets.IconsPreviewRecyclerView;
import skr.susanta.kuper.data.models.Component;
import skr.susanta.kuper.data.models.Component.Type;

/** The launcher's jobs: home items, icons, icon shape, the request button and request events. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Runs every task due now on the main looper; tasks scheduled for later stay queued until the
     * clock is advanced.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The most recently shown dialog cast to AlertDialog; a ClassCastException means the last
     * dialog was of another kind.
     */
    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Unlike the other await helpers, this one fails the test if the condition is still false
     * after about 5 seconds of polling.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }

    private static MainActivity launcher() throws InterruptedException {
        return launcher(null);
    }

    private static MainActivity launcher(Intent intent) throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The first getValue() unwraps the lazy holder to reach the MutableLiveData the icons are
        // posted to.
        MutableLiveData icons = (MutableLiveData) a.contentViewModel().iconsLiveData.getValue();
        await(() -> icons.getValue() != null);
        return a;
    }

    /**
     * Fragments are found by tag; these tests use "icons", "launchers", "categories", "category"
     * and the picker tag.
     */
    private static Object tab(MainActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the navigation item id. */
    static void nav(MainActivity a, int id) {
        // Clicking the navigation item posts the fragment change, and idle() lets it finish before
        // the caller checks the screen.
        a.findViewById(id).performClick();
        idle();
    }

    /** The fragment's list laid out, and its row i. */
    static View row(Object fragment, int i) {
        // The fragment's root view must be the RecyclerView itself; laying it out at full screen
        // size makes it create rows, and getChildAt returns null when fewer than i + 1 rows exist.
        RecyclerView list = (RecyclerView) ((androidx.fragment.app.Fragment) fragment).requireView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /**
     * Returns null when the dialog has no view with that id, for example a dialog without a title.
     */
    private static String text(AlertDialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view != null ? view.getText().toString() : null;
    }

    @Test
    public void homeItemsFromTheArraysAreShownOnTheHomeTab() throws Exception {
        MainActivity a = launcher();
        // Switching away and back checks that the home tab restores its own visibility and hides
        // the button.
        nav(a, R.id.nav_icons);
        nav(a, R.id.nav_home);
        assertEquals(View.VISIBLE, a.findViewById(R.id.root).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.icons_tab).getVisibility());
        assertEquals(View.GONE, a.fab.getVisibility());
        ArrayList items = a.listHolder().adapter().items;
        // blank entries dropped, the second "https://example.com/" dropped
        assertEquals(2, items.size());
        HomeItem site = (HomeItem) items.get(0);
        assertEquals("Website", site.getTitle());
        // A website item is not an app, carries the open badge and has no intent.
        assertFalse(site.isAnApp());
        assertEquals(Integer.valueOf(R.drawable.home_badge_open), site.getBadge());
        assertNull(site.getIntent());
        HomeItem store = (HomeItem) items.get(1);
        // The store item is an app not installed here, so it carries the install badge and an
        // intent to its market page.
        assertTrue(store.isAnApp());
        assertFalse(store.isInstalled());
        assertEquals(Integer.valueOf(R.drawable.home_badge_install), store.getBadge());
        assertEquals("market://details?id=com.example.iconpack", store.getIntent().getDataString());
    }

    @Test
    public void iconCategoriesComeFromTheXmlAndFromTheArrays() throws Exception {
        MainActivity a = launcher();
        CreditsState icons = (CreditsState) a.creditsLazy.getValue();
        List categories = icons.categories;
        assertEquals(2, categories.size());
        IconsCategory apps = (IconsCategory) categories.get(0);
        assertEquals("Apps", apps.getTitle());
        // the missing drawable is skipped
        assertEquals(2, apps.getIcons().size());
        assertEquals(3, a.contentViewModel().getCategories().getValue());

        // Invoked directly with a null continuation, the loader must finish without suspending,
        // since there is nothing to resume.
        ArrayList fromArrays = (ArrayList) new IconCategoryLoader(icons, new ArrayList(), null, 1).invoke(GlobalScope.INSTANCE, null);
        // empty_icons has no drawable left and is left out; duplicates dropped; sorted by name
        assertEquals(1, fromArrays.size());
        List arrayIcons = ((IconsCategory) fromArrays.get(0)).getIcons();
        assertEquals(2, arrayIcons.size());
        // Names read as title-cased words, as ic_icon_camera later shows as Ic Icon Camera; Clock
        // sorts before Mail.
        assertEquals("Ic Icon Clock", ((Icon) arrayIcons.get(0)).getName());
        assertEquals("Ic Icon Mail", ((Icon) arrayIcons.get(1)).getName());
    }

    @Test
    public void iconShapeDialogStoresOnlyAChangedChoice() throws Exception {
        MainActivity a = launcher();
        SharedPreferences prefs = ((PrefsHolder) a.prefsLazy.getValue()).prefs;
        // commit() writes synchronously before the listener is registered, so this write is not
        // counted.
        prefs.edit().putInt("icon_shape", 1).commit();
        AtomicInteger writes = new AtomicInteger();
        SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> writes.incrementAndGet();
        prefs.registerOnSharedPreferenceChangeListener(listener);

        // The shape dialog opened from the menu preselects the stored shape, 1.
        shadowOf(a).clickMenuItem(MainActivity.SHAPE_ITEM);
        AlertDialog same = latest();
        assertEquals(1, same.getListView().getCheckedItemPosition());
        // Confirming the unchanged choice must write nothing, so the listener count stays 0.
        same.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(same.isShowing());
        assertEquals(0, writes.get());

        // with a category open on the icons tab, the chosen shape shows on its grid at once
        nav(a, R.id.nav_icons);
        // Opening the first category adds a "category" fragment whose grid must take the new shape
        // without being reopened.
        row(tab(a, "categories"), 0).performClick();
        idle();
        IconsFragment grid = (IconsFragment) tab(a, "category");
        // The same dialog is opened this time through the activity's dispatch.
        a.dispatch(new DialogActionHandler(a, 0));
        AlertDialog changed = latest();
        // setItemChecked changes the selection as a tap would, without a click event.
        changed.getListView().setItemChecked(2, true);
        changed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(changed.isShowing());
        assertEquals(2, prefs.getInt("icon_shape", 0));
        LayerDrawable icon = (LayerDrawable) ((TextView) row(grid, 0)).getCompoundDrawables()[1];
        // Shape 2 gives the icon's background layer rounded corners, so its corner radius is above
        // 0.
        assertTrue(((GradientDrawable) icon.getDrawable(0)).getCornerRadius() > 0);

        // back closes the category, then shows home, then leaves
        BottomNavigationView bar = a.findViewById(R.id.bottom_navigation);
        // The first back pops only the category fragment and leaves the icons tab selected.
        a.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNull(tab(a, "category"));
        assertTrue(((Fragment) tab(a, "categories")).isVisible());
        assertEquals(R.id.nav_icons, bar.getSelectedItemId());
        // The second back switches from icons to home instead of leaving; only the third finishes
        // the activity.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.nav_home, bar.getSelectedItemId());
        assertFalse(a.isFinishing());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void requestButtonChecksNetworkSelectionAndConsent() throws Exception {
        // Resetting the database singleton makes the next access open a fresh database for the
        // wallpapers stored next.
        skr.susanta.frames.data.db.FramesDatabase.instance = null;
        WallpaperScreensTest.storeWallpapers(new app.store.ContextProvider(org.robolectric.RuntimeEnvironment.getApplication()), List.of(WallpaperScreensTest.FIRST));
        MainActivity a = launcher();
        nav(a, R.id.nav_requests);
        assertEquals(View.VISIBLE, a.findViewById(R.id.requests_tab).getVisibility());
        assertEquals(View.VISIBLE, a.fab.getVisibility());
        ConnectivityManager manager = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the button shows a snackbar instead of any dialog.
        shadowOf(manager).setActiveNetworkInfo(null);
        a.fab.performClick();
        Snackbar snackbar = a.snackbar;
        assertNotNull(snackbar);
        assertEquals(a.getString(R.string.no_network),
                ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        // A connected Wi-Fi network lets the check move on to the selection, which is still empty.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        a.fab.performClick();
        idle();
        AlertDialog nothing = latest();
        assertEquals(a.getString(R.string.request_nothing_selected_title), text(nothing, androidx.appcompat.R.id.alertTitle));

        // One selected app in the current list is enough to bring up the consent dialog.
        a.repository().getCurrentList().add("Camera (com.example.camera/.Main)");
        a.fab.performClick();
        idle();
        AlertDialog consent = latest();
        // The neutral button declines: consent is not stored and nothing is started.
        consent.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        SharedPreferences prefs = ((PrefsHolder) a.prefsLazy.getValue()).prefs;
        assertFalse(prefs.getBoolean("icons_request_consent_accepted", false));
        assertNull(shadowOf(a).getNextStartedActivity());

        // Asking again and accepting stores consent and opens a share chooser.
        a.fab.performClick();
        idle();
        (latest()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(prefs.getBoolean("icons_request_consent_accepted", false));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());

        // with the picker on, the picker lists a copy of the stored wallpapers instead (FragmentFactory 0)
        List options = a.getViewModel().getItems();
        await(() -> options.size() == 1);
        a.repository().getCurrentList().add("Mail (com.example.mail/.Main)");
        // With usePicker set, the button opens a selection sheet instead of a chooser.
        a.usePicker = true;
        a.fab.performClick();
        idle();
        SelectionSheet picker = (SelectionSheet) tab(a, MainBaseActivity.PICKER_TAG);
        assertEquals(List.of(WallpaperScreensTest.FIRST), picker.items);
        // Equal contents in a different list object: the sheet holds a copy, not the view model's
        // list.
        assertNotSame(options, picker.items);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void requestEventsShowTheirDialogsOnce() throws Exception {
        MainActivity a = launcher();
        // A loading event shows a dialog the user cannot cancel.
        a.repository().events.setValue(new PurchaseEvent(LoadingEvent.INSTANCE));
        idle();
        assertTrue(a.currentDialog.isShowing());
        assertFalse(shadowOf(a.currentDialog).isCancelable());

        PurchaseEvent failed = new PurchaseEvent(new LinkEvent("Timeout"));
        a.repository().events.setValue(failed);
        idle();
        AlertDialog failure = latest();
        // The failure message is built from the event's text, here Timeout.
        assertEquals("Error: Timeout. Credits have been restored.", text(failure, android.R.id.message));
        // DatabaseQueryTask's default branch indents a line; a blank line keeps the longer text
        assertEquals("    ab", new DatabaseQueryTask("    ", 99).invoke("ab"));
        // A two-space line gives back the four-space prefix, which is longer; at 935 the six-space
        // line is longer than the prefix and comes back unchanged.
        assertEquals("    ", new DatabaseQueryTask("    ", 99).invoke("  "));
        assertEquals("      ", new DatabaseQueryTask("    ", 99).invoke("      "));
        failure.dismiss();
        // Setting the same event object again must not show its dialog a second time.
        a.repository().events.setValue(failed);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A limit with 3 requests left shows nothing at once; its dialog appears only after the
        // clock moves 25 ms.
        a.repository().events.setValue(new PurchaseEvent(
                new RequestEvent(new RequestState(RequestState.State.REQUESTS_LIMITED, 3, 0L))));
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        AlertDialog limit = latest();
        assertTrue(limit.isShowing());
        assertEquals(a.getString(R.string.request_left, "3"), text(limit, android.R.id.message));

        // error, share and intent events each clear the choice first
        a.repository().getCurrentList().add("x");
        // The error event clears the selection and shows the ended dialog, which is kept to check
        // later that it gets closed.
        a.repository().events.setValue(new PurchaseEvent(ErrorEvent.INSTANCE));
        idle();
        assertTrue(a.repository().getCurrentList().isEmpty());
        assertEquals(a.getString(R.string.request_ended), text((AlertDialog) a.currentDialog, android.R.id.message));
        AppCompatDialog ended = a.currentDialog;

        a.repository().getCurrentList().add("x");
        // A share event shows its text, and confirming sends that text as EXTRA_TEXT inside a
        // chooser intent.
        a.repository().events.setValue(new PurchaseEvent(new ShareEvent("Mail (com.example.mail)")));
        idle();
        assertTrue(a.repository().getCurrentList().isEmpty());
        AlertDialog share = latest();
        assertEquals("Mail (com.example.mail)", text(share, android.R.id.message));
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("Mail (com.example.mail)", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        a.repository().getCurrentList().add("x");
        // An intent event starts that intent directly, closing the open dialog and leaving
        // currentDialog null.
        a.repository().events.setValue(new PurchaseEvent(new IntentEvent(new Intent(Intent.ACTION_SENDTO))));
        idle();
        assertTrue(a.repository().getCurrentList().isEmpty());
        assertFalse(ended.isShowing());
        assertNull(a.currentDialog);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void listUpdatesReplaceItemsAndCounts() throws Exception {
        skr.susanta.frames.data.db.FramesDatabase.instance = null;
        WallpaperScreensTest.storeWallpapers(new app.store.ContextProvider(org.robolectric.RuntimeEnvironment.getApplication()),
                List.of(WallpaperScreensTest.FIRST, WallpaperScreensTest.SECOND));
        MainActivity a = launcher();
        RecyclerAdapter adapter = a.listHolder().adapter();
        // Three components go in and the count comes out 2, so one of these types is not counted.
        ArrayList components = new ArrayList(List.of(new Component(Type.WIDGET, "a", "a"),
                new Component(Type.UNKNOWN, "b", "b"), new Component(Type.THEME, "c", "c")));
        new DialogActionHandler(a, 4).invoke(components);
        assertEquals(2, adapter.componentCount);
        assertEquals(2, a.contentViewModel().getWallpapers().getValue());
        // the stored wallpapers reach the overview's count (DialogActionHandler 3)
        await(() -> adapter.selectedCount == 2);
        assertEquals(2, a.contentViewModel().getDownloads().getValue());
        // the adapter's own list handed back keeps its items
        new DialogActionHandler(a, 1).invoke(adapter.items);
        assertEquals(2, adapter.items.size());
        // Secondary items are replaced while the main items stay at two.
        new DialogActionHandler(a, 10).invoke(List.of("s"));
        assertEquals(List.of("s"), adapter.secondaryItems);
        assertEquals(2, adapter.items.size());
        // The item adapter is reached through its lazy holder; each call below replaces its list
        // outright, first with p, then with q and r.
        ItemAdapter itemAdapter = (ItemAdapter) ((ComponentsListViewModel) a.componentsListViewModel.getValue()).itemAdapterLazy.getValue();
        new DialogActionHandler(a, 7).invoke(new ArrayList(List.of("p")));
        assertEquals(List.of("p"), itemAdapter.items);
        new DialogActionHandler(a, 8).invoke(new ArrayList(List.of("q", "r")));
        assertEquals(List.of("q", "r"), itemAdapter.items);
    }

    @Test
    public void screenHelpersRun() throws Exception {
        MainActivity a = launcher();
        // the start keeps the button above the bottom bar (DelayedUiTask 1)
        assertEquals(a.bottomBar.getMeasuredHeight() + (int) (16 * Resources.getSystem().getDisplayMetrics().density),
                ((ViewGroup.MarginLayoutParams) a.fab.getLayoutParams()).bottomMargin);
        // Run directly, this task shows the premium unlocked dialog.
        new DelayedUiTask(a, 2).run();
        assertEquals(a.getString(R.string.main_premium_unlocked_title),
                text(latest(), androidx.appcompat.R.id.alertTitle));

        BottomSheetDialog sheet = new BottomSheetDialog(a);
        sheet.show();
        new BottomSheetClickListener(sheet, a, 0).onClick(null);
        assertFalse(sheet.isShowing());

        // IntRef boxes a mutable int so the dialog's list clicks can write the selection back
        // where the test reads it.
        Ref.IntRef selection = new Ref.IntRef();
        selection.element = 0;
        // Targets match the names by index, so row 1 pairs Mail with the SENDTO intent.
        AlertDialog choice = (AlertDialog) new DialogBuilderHandler("Open", new ArrayList(List.of("Site", "Mail")), selection,
                "Go", a, List.of("https://example.com/", new Intent(Intent.ACTION_SENDTO))).invoke(new MaterialAlertDialogBuilder(a));
        choice.show();
        // Picking row 1 and pressing the negative button starts the target at that index, here the
        // intent as given.
        choice.getListView().performItemClick(null, 1, 1);
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, selection.element);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());

        // the home tab's rate button opens the store page (MainClickListener 1)
        ShareFragment share = (ShareFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareFragment).findFirst().get();
        // A click on the share fragment's root view opens this app's store page in a browser.
        share.requireView().performClick();
        assertEquals("https://play.google.com/store/apps/details?id=skr.susanta.uxled",
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void iconListsGetTheirAdaptersAndATappedIconIsPicked() throws Exception {
        // ACTION_PICK starts the launcher in icon-picking mode, where the result is a chosen icon.
        MainActivity a = launcher(new Intent(Intent.ACTION_PICK));
        // picking an icon: only the icons tab can be chosen
        nav(a, R.id.nav_requests);
        assertEquals(View.GONE, a.findViewById(R.id.requests_tab).getVisibility());
        nav(a, R.id.nav_icons);
        assertEquals(View.VISIBLE, a.findViewById(R.id.icons_tab).getVisibility());
        X2.ListAdapter grid = (X2.ListAdapter) ((IconsFragment) tab(a, "icons")).adapter.getValue();
        // The icons tab grid is expected with four columns, showing both names and icons.
        assertEquals(4, grid.columnCount);
        assertTrue(grid.showText);
        assertTrue(grid.showIcons);
        LauncherAdapter launchers = (LauncherAdapter) ((LaunchersFragment) tab(a, "launchers")).adapter.getValue();
        assertEquals(a, launchers.context);

        // a tapped launcher applies the icons when installed, else opens its store page
        Launcher lawn = new Launcher("Lawn", "com.example.lawn", "com.example.lawn.APPLY_ICONS");
        // The boolean tells whether the launcher is installed: true sends its apply action to its
        // package with this app's package name as extra.
        launchers.onLauncherClick.invoke(lawn, true);
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals("com.example.lawn.APPLY_ICONS", apply.getAction());
        assertEquals("com.example.lawn", apply.getPackage());
        assertEquals("skr.susanta.uxled", apply.getStringExtra(Intent.EXTRA_PACKAGE_NAME));
        // When not installed, the tap opens the launcher's market page instead.
        launchers.onLauncherClick.invoke(lawn, false);
        assertEquals("market://details?id=com.example.lawn", shadowOf(a).getNextStartedActivity().getDataString());

        // a tapped category opens its icons in a grid; a tapped icon is the result
        row(tab(a, "categories"), 0).performClick();
        idle();
        IconsFragment apps = (IconsFragment) tab(a, "category");
        assertEquals("Apps", apps.category.getTitle());
        // Row 0 of the category grid is the first icon, the camera.
        TextView camera = (TextView) row(apps, 0);
        assertEquals("Ic Icon Camera", camera.getText().toString());
        // In picking mode a tap finishes the activity with RESULT_OK and a shortcut icon resource
        // naming the drawable.
        camera.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent.ShortcutIconResource icon = shadowOf(a).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("skr.susanta.uxled:drawable/ic_icon_camera", icon.resourceName);

        // the icons preview animates when the resource says so and the view is not disabled
        IconsPreviewRecyclerView preview = new IconsPreviewRecyclerView(a);
        // The animate flag follows the resource setting, and setting disabled on the view turns it
        // off.
        assertTrue(((PreviewState) new ActionDispatcher(5, a, preview).invoke()).animate);
        preview.disabled = true;
        assertFalse(((PreviewState) new ActionDispatcher(5, a, preview).invoke()).animate);
    }
}
