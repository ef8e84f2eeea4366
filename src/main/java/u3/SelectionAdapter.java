// The wallpapers list of a screen: whether items can be selected and clicked, and their actions.
package u3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.wallpaper.actions.ActionDispatcher;
import app.wallpaper.actions.ClickHandler;
import app.wallpaper.actions.ColorizedViewHolder;
import app.wallpaper.actions.DeferredTask;

import java.util.ArrayList;
import java.util.List;

import skr.susanta.frames.R;
import skr.susanta.frames.data.models.Wallpaper;
import skr.susanta.frames.ui.widgets.FavoriteCheckbox;
import skr.susanta.frames.ui.widgets.PortraitImageView;

import x3.SelectorAction;

/**
 * Binding casts each entry of items to Wallpaper. canSelect and canClick are fixed at
 * construction, while the two actions are set afterwards and take effect as noted below.
 */
public final class SelectionAdapter extends y3.ListUtils<ColorizedViewHolder> {
    public final boolean canSelect;
    public final boolean canClick;
    public SelectorAction primaryAction;
    public SelectorAction secondaryAction;
    public List items = new ArrayList();

    public SelectionAdapter(boolean canSelect, boolean canClick) {
        this.canSelect = canSelect;
        this.canClick = canClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ColorizedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorizedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorizedViewHolder holder, int position) {
        Wallpaper wallpaper = (Wallpaper) items.get(position);
        ((TextView) holder.titleView$delegate.getValue()).setText(wallpaper.getName());
        ((TextView) holder.subtitleView$delegate.getValue()).setText(wallpaper.getAuthor());
        PortraitImageView poster = (PortraitImageView) holder.posterView$delegate.getValue();
        // The poster delegate may give null. When it does, image loading is skipped and only the
        // texts are bound.
        if (poster != null) {
            String thumbnail = wallpaper.getThumbnail();
            // A non-empty thumbnail is preferred. For example, a thumbnail of "" or null loads
            // getUrl() instead.
            poster.load(thumbnail != null && !thumbnail.isEmpty() ? thumbnail : wallpaper.getUrl());
        }
        // primaryAction is captured when the row is bound, so changing it reaches a row only when
        // that row is bound again. A null listener stops a recycled holder from keeping a click
        // from an earlier row.
        holder.itemView.setOnClickListener(canClick ? new ClickHandler(primaryAction, wallpaper, holder, 0) : null);
        FavoriteCheckbox checkbox = holder.getCheckbox();
        checkbox.setChecked(wallpaper.isInFavorites());
        // The checkbox state is set again on every bind because holders are reused. Both listeners
        // read secondaryAction only when clicked, so a change to it applies at once.
        checkbox.setOnClickListener(canSelect ? view -> new DeferredTask(secondaryAction, view, wallpaper, 0).run()
                : view -> new ActionDispatcher(0, secondaryAction, wallpaper).invoke());
    }
}
