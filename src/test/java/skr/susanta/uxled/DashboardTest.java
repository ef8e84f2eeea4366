package skr.susanta.uxled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.snackbar.Snackbar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import adapters.ItemAdapter;
import android.app.Activity;
import X2.LauncherAdapter;
import Z2.IconCategoriesFragment;
import Z2.IconsFragment;
import Z2.LaunchersFragment;
import app.database.queries.DatabaseQueryTask;
import app.preview.PreviewState;
import app.wallpaper.actions.ActionDispatcher;
import app.wallpaper.actions.ClickHandler;
import skr.susanta.blueprint.ui.widgets.IconsPreviewRecyclerView;
import adapters.RecyclerAdapter;
import android.content.res.Resources;
import android.view.ViewGroup;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import fragments.ShareFragment;
import kotlin.jvm.internal.Ref;
import lists.ViewModelB;
import main.BottomSheetClickListener;
import main.DelayedUiTask;
import main.DialogBuilderHandler;
import skr.susanta.kuper.data.models.Component;
import app.content.CreditsState;
import app.content.IconCategoryLoader;
import app.content.LinkEvent;
import app.content.LoadingEvent;
import app.content.PurchaseEvent;
import app.content.RequestEvent;
import kotlinx.coroutines.GlobalScope;
import main.DialogActionHandler;
import main.MainFragment;
import prefs.PrefsHolder;
import skr.susanta.blueprint.data.models.HomeItem;
import skr.susanta.blueprint.data.models.Icon;
import skr.susanta.blueprint.data.models.IconsCategory;
import skr.susanta.blueprint.data.requests.RequestState;

/** The launcher's jobs: home items, icons, icon shape, the request button and request events. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static MainActivity launcher() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MutableLiveData icons = (MutableLiveData) activity.contentViewModel().iconsLiveData.getValue();
        await(() -> icons.getValue() != null);
        return activity;
    }

    private static String text(AlertDialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view != null ? view.getText().toString() : null;
    }

    @Test
    public void homeItemsFromTheArraysAreShownOnTheHomeTab() throws Exception {
        MainActivity activity = launcher();
        ArrayList items = activity.listHolder().adapter().items;
        // blank entries dropped, the second "https://example.com/" dropped
        assertEquals(2, items.size());
        HomeItem site = (HomeItem) items.get(0);
        assertEquals("Website", site.getTitle());
        assertFalse(site.isAnApp());
        assertEquals(Integer.valueOf(R.drawable.home_badge_open), site.getBadge());
        assertNull(site.getIntent());
        HomeItem store = (HomeItem) items.get(1);
        assertTrue(store.isAnApp());
        assertFalse(store.isInstalled());
        assertEquals(Integer.valueOf(R.drawable.home_badge_install), store.getBadge());
        assertEquals("market://details?id=com.example.iconpack", store.getIntent().getDataString());
    }

    @Test
    public void iconCategoriesComeFromTheXmlAndFromTheArrays() throws Exception {
        MainActivity activity = launcher();
        CreditsState icons = (CreditsState) activity.creditsLazy.getValue();
        List categories = icons.categories;
        assertEquals(2, categories.size());
        IconsCategory apps = (IconsCategory) categories.get(0);
        assertEquals("Apps", apps.getTitle());
        // the missing drawable is skipped
        assertEquals(2, apps.getIcons().size());
        assertEquals(3, activity.contentViewModel().getCategories().getValue());

        ArrayList fromArrays = (ArrayList) new IconCategoryLoader(icons, new ArrayList(), null, 1).invoke(GlobalScope.INSTANCE, null);
        // empty_icons has no drawable left and is left out; duplicates dropped; sorted by name
        assertEquals(1, fromArrays.size());
        List arrayIcons = ((IconsCategory) fromArrays.get(0)).getIcons();
        assertEquals(2, arrayIcons.size());
        assertEquals("Ic Icon Clock", ((Icon) arrayIcons.get(0)).getName());
        assertEquals("Ic Icon Mail", ((Icon) arrayIcons.get(1)).getName());
    }

    @Test
    public void iconShapeDialogStoresOnlyAChangedChoice() throws Exception {
        MainActivity activity = launcher();
        SharedPreferences prefs = ((PrefsHolder) activity.prefsLazy.getValue()).prefs;
        prefs.edit().putInt("icon_shape", 1).commit();
        AtomicInteger writes = new AtomicInteger();
        SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> writes.incrementAndGet();
        prefs.registerOnSharedPreferenceChangeListener(listener);

        activity.dispatch(new DialogActionHandler(activity, 0));
        AlertDialog same = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, same.getListView().getCheckedItemPosition());
        same.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(same.isShowing());
        assertEquals(0, writes.get());

        activity.dispatch(new DialogActionHandler(activity, 0));
        AlertDialog changed = (AlertDialog) ShadowDialog.getLatestDialog();
        changed.getListView().setItemChecked(2, true);
        changed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(changed.isShowing());
        assertEquals(2, prefs.getInt("icon_shape", 0));
    }

    @Test
    public void requestButtonChecksNetworkSelectionAndConsent() throws Exception {
        MainActivity activity = launcher();
        MainFragment.A0(R.id.nav_requests, 2, activity);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.fab.performClick();
        Snackbar snackbar = activity.snackbar;
        assertNotNull(snackbar);
        assertEquals(activity.getString(R.string.request_offline),
                ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog nothing = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.request_nothing_selected_title), text(nothing, androidx.appcompat.R.id.alertTitle));

        activity.repository().getCurrentList().add("Camera (com.example.camera/.Main)");
        activity.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = ((PrefsHolder) activity.prefsLazy.getValue()).prefs;
        assertFalse(prefs.getBoolean("icons_request_consent_accepted", false));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("icons_request_consent_accepted", false));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void requestEventsShowTheirDialogsOnce() throws Exception {
        MainActivity activity = launcher();
        activity.repository().events.setValue(new PurchaseEvent(LoadingEvent.INSTANCE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentDialog.isShowing());
        assertFalse(shadowOf(activity.currentDialog).isCancelable());

        PurchaseEvent failed = new PurchaseEvent(new LinkEvent("Timeout"));
        activity.repository().events.setValue(failed);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog failure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error: Timeout. Credits have been restored.", text(failure, android.R.id.message));
        // DatabaseQueryTask's default branch indents a line; a blank line keeps the longer text
        assertEquals("    ab", new DatabaseQueryTask("    ", 99).invoke("ab"));
        assertEquals("    ", new DatabaseQueryTask("    ", 99).invoke("  "));
        assertEquals("      ", new DatabaseQueryTask("    ", 99).invoke("      "));
        failure.dismiss();
        activity.repository().events.setValue(failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.repository().events.setValue(new PurchaseEvent(
                new RequestEvent(new RequestState(RequestState.State.REQUESTS_LIMITED, 3, 0L))));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        assertEquals(activity.getString(R.string.request_left, "3"), text(limit, android.R.id.message));
    }

    @Test
    public void listUpdatesReplaceItemsAndCounts() throws Exception {
        MainActivity activity = launcher();
        RecyclerAdapter adapter = activity.listHolder().adapter();
        ArrayList components = new ArrayList(List.of(new Component(Component.Type.WIDGET, "a", "a"),
                new Component(Component.Type.UNKNOWN, "b", "b"), new Component(Component.Type.THEME, "c", "c")));
        new DialogActionHandler(activity, 4).invoke(components);
        assertEquals(2, adapter.componentCount);
        assertEquals(2, activity.contentViewModel().getWallpapers().getValue());
        new DialogActionHandler(activity, 3).invoke(new ArrayList(List.of("x", "y", "z")));
        assertEquals(3, adapter.selectedCount);
        assertEquals(3, activity.contentViewModel().getDownloads().getValue());
        // the adapter's own list handed back keeps its items
        new DialogActionHandler(activity, 1).invoke(adapter.items);
        assertEquals(2, adapter.items.size());
        new DialogActionHandler(activity, 10).invoke(List.of("s"));
        assertEquals(List.of("s"), adapter.secondaryItems);
        assertEquals(2, adapter.items.size());
        new DialogActionHandler(activity, 7).invoke(new ArrayList(List.of("p")));
        new DialogActionHandler(activity, 8).invoke(new ArrayList(List.of("q", "r")));
        assertEquals(List.of("q", "r"), ((ItemAdapter) ((ViewModelB) activity.viewModelBLazy.getValue()).itemAdapterLazy.getValue()).items);
    }

    @Test
    public void screenHelpersRun() throws Exception {
        MainActivity activity = launcher();
        new DelayedUiTask(activity, 1).run();
        assertEquals((int) (16 * Resources.getSystem().getDisplayMetrics().density),
                ((ViewGroup.MarginLayoutParams) activity.fab.getLayoutParams()).bottomMargin);
        new DelayedUiTask(activity, 2).run();
        assertEquals(activity.getString(R.string.main_premium_unlocked_title),
                text((AlertDialog) ShadowDialog.getLatestDialog(), androidx.appcompat.R.id.alertTitle));

        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.show();
        new BottomSheetClickListener(sheet, activity, 0).onClick(null);
        assertFalse(sheet.isShowing());

        Ref.IntRef selection = new Ref.IntRef();
        selection.element = 0;
        AlertDialog choice = (AlertDialog) new DialogBuilderHandler("Open", new ArrayList(List.of("Site", "Mail")), selection,
                "Go", activity, List.of("https://example.com/", new Intent(Intent.ACTION_SENDTO))).invoke(new MaterialAlertDialogBuilder(activity));
        choice.show();
        choice.getListView().performItemClick(null, 1, 1);
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, selection.element);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());

        // the home tab's rate button opens the store page (MainClickListener 1)
        ShareFragment share = (ShareFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareFragment).findFirst().get();
        share.requireView().performClick();
        assertEquals("https://play.google.com/store/apps/details?id=skr.susanta.uxled",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void iconListsGetTheirAdaptersAndATappedIconIsPicked() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_PICK)).setup().get();
        X2.ListAdapter grid = (X2.ListAdapter) ((IconsFragment) activity.getSupportFragmentManager().findFragmentByTag("icons")).adapter.getValue();
        assertEquals(4, grid.columnCount);
        assertTrue(grid.showText);
        assertTrue(grid.showIcons);
        LauncherAdapter launchers = (LauncherAdapter) ((LaunchersFragment) activity.getSupportFragmentManager().findFragmentByTag("launchers")).adapter.getValue();
        assertEquals(activity, launchers.context);

        X2.RecyclerAdapter categories = (X2.RecyclerAdapter) ((IconCategoriesFragment) activity.getSupportFragmentManager().findFragmentByTag("categories")).adapter.getValue();
        new ClickHandler(categories.onIconClick, new Icon("Ic Icon Camera", R.drawable.ic_icon_camera), null, 2).onClick(null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent.ShortcutIconResource icon = shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("skr.susanta.uxled:drawable/ic_icon_camera", icon.resourceName);

        // the icons preview animates when the resource says so and the view is not disabled
        IconsPreviewRecyclerView preview = new IconsPreviewRecyclerView(activity);
        assertTrue(((PreviewState) new ActionDispatcher(5, activity, preview).invoke()).animate);
        preview.disabled = true;
        assertFalse(((PreviewState) new ActionDispatcher(5, activity, preview).invoke()).animate);
    }
}
