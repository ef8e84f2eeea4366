// The sheet with a wallpaper's details, one row a detail (its adapter is the one TaskInvoker's
// default branch builds). enabled holds the viewer's setting for showing the wallpaper's color
// palette details.
package app.fragments;

import kotlin.Unit;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemsAdapter;
import app.dispatch.TaskInvoker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import skr.susanta.frames.data.models.Wallpaper;

import u3.WallpaperDetailsAdapter;

import z3.WallpaperInfoSheet;

public class DetailsFragment extends WallpaperInfoSheet {
    // Called with the (label, value) pair of a tapped row; null ignores taps.
    public Function1 callback;
    // Built by TaskInvoker's default branch from this sheet's wallpaper.
    public final Lazy adapter = LazyKt.lazy(new TaskInvoker(this, 29));
    public boolean enabled;

    /** Shows the details of the wallpaper; null clears them. */
    public final void setData(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
        ((WallpaperDetailsAdapter) adapter.getValue()).setWallpaper(wallpaper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        ItemsAdapter itemsAdapter = (ItemsAdapter) adapter.getValue();
        itemsAdapter.onItemClick = row -> {
            if (callback != null) {
                callback.invoke(row);
            }
            return Unit.INSTANCE;
        };
        list.setAdapter(itemsAdapter);
        return list;
    }
}
