package skr.susanta.uxled;

import kotlin.LazyKt;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import Z2.IconCategoriesFragment;
import Z2.IconsFragment;
import Z2.LaunchersFragment;
import Z2.RequestFragment;
import app.frames.bridge.ListenerAdapter;
import app.requests.coroutines.SuspendBlock;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import main.DialogActionHandler;
import main.FragmentFactory;
import main.MainClickListener;
import fragments.ShareFragment;

/**
 * The launcher activity: the app's home. It owns the premium manager (billing and credits).
 */
public class MainActivity extends app.premium.PremiumActivity {
    // Whether the request tab lets the user pick from a list before sending.
    public boolean usePicker;
    private static final String REQUESTS_TAG = "requests";
    static final int SHAPE_ITEM = Menu.FIRST + 1;

    public MainActivity() {
        prefsLazy = LazyKt.lazy(new FragmentFactory(this, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new MainClickListener(this, 0));
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnItemSelectedListener(new ListenerAdapter(this, 3));
        bottomBar = navigation;
        if (savedInstanceState == null) {
            // the home tab's rate button, and the icons, categories and launchers lists
            getSupportFragmentManager().beginTransaction().add(R.id.root, new ShareFragment())
                    .add(new IconsFragment(), "icons").add(R.id.icons_tab, new IconCategoriesFragment(), "categories")
                    .add(new LaunchersFragment(), "launchers").commit();
        }
        selectTab(navigation.getSelectedItemId());
        // The device's request history, read from the app's server (SuspendBlock 3).
        BuildersKt.launch(ViewModelKt.getViewModelScope(repository()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (Function2) new SuspendBlock(repository(), getString(skr.susanta.blueprint.R.string.str_device_id), 3));
    }

    /** Selects the tab id; the request tab shows the apps to request (Z2.RequestFragment). */
    @Override
    public void selectTab(int id) {
        super.selectTab(id);
        Fragment requests = getSupportFragmentManager().findFragmentByTag(REQUESTS_TAG);
        if (id == R.id.nav_requests && requests == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.requests_tab, new RequestFragment(), REQUESTS_TAG).commitNow();
        } else if (id != R.id.nav_requests && requests != null) {
            getSupportFragmentManager().beginTransaction().remove(requests).commitNow();
        }
    }

    /** Shows the tab's container; the button serves the request tab. */
    @Override
    protected void showSection(int itemId) {
        findViewById(R.id.root).setVisibility(itemId == R.id.nav_home ? View.VISIBLE : View.GONE);
        findViewById(R.id.icons_tab).setVisibility(itemId == R.id.nav_icons ? View.VISIBLE : View.GONE);
        findViewById(R.id.requests_tab).setVisibility(itemId == R.id.nav_requests ? View.VISIBLE : View.GONE);
        fab.setVisibility(itemId == R.id.nav_requests || itemId == menuId ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, SHAPE_ITEM, Menu.NONE, R.string.icon_shape_title);
        return super.onCreateOptionsMenu(menu);
    }

    /** The icon shape item opens the icon shape dialog (DialogActionHandler 0). */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == SHAPE_ITEM) {
            dispatch(new DialogActionHandler(this, 0));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The wallpapers store whose wallpapers the picker lists. */
    public app.store.ContextProvider optionsViewModel() {
        return getViewModel();
    }

    /** Shows the picker (FragmentFactory 0) in the screen's root layout. */
    @Override
    public void showPicker() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.root, (Fragment) new FragmentFactory(this, 0).invoke(), PICKER_TAG)
                .commit();
    }
}
