// The list of wallpapers a screen shows: alternateMode marks the favorites list, and the actions
// flag says whether the user may change favorites from it. Task 0 shows the current items.
package selectors;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.TaskInvoker;
import app.store.ContextProvider;

import java.util.ArrayList;
import java.util.List;

import skr.susanta.frames.data.models.Wallpaper;
import skr.susanta.frames.ui.activities.ViewerActivity;

import u3.SelectionAdapter;

public class BottomSheetSelector extends x3.SelectorFragment {
    public boolean alternateMode;
    public boolean actionsEnabled;
    public final ArrayList items = new ArrayList();
    public SelectionAdapter adapter;

    public final void setActionsEnabled(boolean enabled) {
        this.actionsEnabled = enabled;
    }

    /** Replaces the shown items with the given ones. */
    public final void setItems(List newItems) {
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
    }

    /** Whether the user may act on the items (the actions flag). */
    public final boolean isSelectable() {
        return actionsEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = (SelectionAdapter) new TaskInvoker(this, 27).invoke();
        adapter.items = new ArrayList(items);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    protected void onTask(int kind) {
        if (adapter != null) {
            adapter.items = new ArrayList(items);
            new TaskInvoker(adapter, 28).invoke();
        }
    }

    public void onWallpaperClicked(Wallpaper wallpaper) {
        startActivityForResult(new Intent(requireContext(), ViewerActivity.class).putExtra(ViewerActivity.EXTRA_URL, wallpaper.getUrl())
                .putExtra("license_check_enabled", true), 1);
    }

    // The viewer answers RESULT_OK when the user changed favorites there: the list reloads them.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == android.app.Activity.RESULT_OK) {
            new Thread(new ViewModelProvider(requireActivity()).get(ContextProvider.class)::load).start();
        }
    }

    public void onFavoriteChanged(boolean favorite, Wallpaper wallpaper) {
        ContextProvider store = new ViewModelProvider(requireActivity()).get(ContextProvider.class);
        new Thread(() -> {
            store.setFavorite(wallpaper, favorite);
            store.load();
        }).start();
    }
}
