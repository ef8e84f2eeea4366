// The rows of a wallpaper's details sheet, and whether the wallpaper is a premium one.
package u3;

import skr.susanta.frames.data.models.Wallpaper;

public final class WallpaperDetailsAdapter {
    public final Wallpaper wallpaper;
    public final boolean isPro;

    public WallpaperDetailsAdapter(Wallpaper wallpaper, boolean isPro) {
        this.wallpaper = wallpaper;
        this.isPro = isPro;
    }
}
