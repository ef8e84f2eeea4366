// The screen with the wallpapers of one collection (extra EXTRA_NAME names it).
package skr.susanta.frames.ui.activities;

import kotlin.Unit;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch.TaskInvoker;
import app.store.ContextProvider;

import callbacks.CollectionFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import selectors.BottomSheetSelector;

import skr.susanta.frames.R;
import skr.susanta.frames.data.models.Collection;

/**
 * Hosts the selector fragment from CollectionFactory kind 1 and fills it with the named
 * collection's wallpapers once the store has loaded.
 */
public class CollectionActivity extends AppCompatActivity {
    public static final String EXTRA_NAME = "collection";

    public final Lazy selector = LazyKt.lazy(new CollectionFactory(this, 1));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);
        // With no extra, name is null; equals then never matches, so no items are set, though
        // TaskInvoker 26 still runs.
        String name = getIntent().getStringExtra(EXTRA_NAME);
        setTitle(name);
        // commitNow attaches the fragment at once, so it exists before the listener below can hand
        // it items.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragments_container, (Fragment) selector.getValue()).commitNow();
        ContextProvider store = new ViewModelProvider(this).get(ContextProvider.class);
        // The load runs on a background thread, so the listener posts its work to the UI thread
        // before touching the fragment.
        store.listener = () -> {
            runOnUiThread(() -> {
                // Every collection is checked; if two share the display name, the last one's
                // wallpapers are the ones kept.
                for (Object collection : store.getCollections()) {
                    if (((Collection) collection).getDisplayName().equals(name)) {
                        ((BottomSheetSelector) selector.getValue()).setItems(((Collection) collection).getWallpapers());
                    }
                }
                // This runs whether or not a collection matched.
                new TaskInvoker(selector.getValue(), 26).invoke();
            });
            return Unit.INSTANCE;
        };
        // The listener is set before the load starts, so a load that finishes at once still
        // reaches it.
        new Thread(store::load).start();
    }
}
