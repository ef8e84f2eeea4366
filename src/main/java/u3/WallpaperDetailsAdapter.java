// The rows of a wallpaper's details sheet, one (label, value) pair a detail the wallpaper has, and
// whether the wallpaper is a premium one.
package u3;

import android.support.v4.media.session.AppEvent;
import kotlin.Pair;
import java.util.ArrayList;

import adapters.ItemsAdapter;

import skr.susanta.frames.R;
import skr.susanta.frames.data.models.Wallpaper;

public final class WallpaperDetailsAdapter extends ItemsAdapter {
    public Wallpaper wallpaper;
    public final boolean isPro;

    public WallpaperDetailsAdapter(Wallpaper wallpaper, boolean isPro) {
        this.isPro = isPro;
        setWallpaper(wallpaper);
    }

    /** Shows the details of the wallpaper; null clears them. */
    public void setWallpaper(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
        if (wallpaper == null) {
            items = null;
        } else {
            ArrayList rows = new ArrayList();
            addRow(rows, R.string.details_name, wallpaper.getName());
            addRow(rows, R.string.details_author, wallpaper.getAuthor());
            addRow(rows, R.string.details_collections, wallpaper.getCollections());
            addRow(rows, R.string.details_dimensions, wallpaper.getDimensions());
            addRow(rows, R.string.details_copyright, wallpaper.getCopyright());
            items = rows;
        }
        notifyDataSetChanged();
    }

    private static void addRow(ArrayList rows, int labelRes, String value) {
        if (AppEvent.isNotBlank(value)) {
            rows.add(new Pair(labelRes, value));
        }
    }
}
