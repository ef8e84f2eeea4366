// The sheet that shows a wallpaper's details (TaskInvoker's default branch builds its list).
package z3;

import androidx.fragment.app.Fragment;

import skr.susanta.frames.data.models.Wallpaper;

public class WallpaperInfoSheet extends Fragment {
    public Wallpaper wallpaper;
    /** Whether the wallpaper is a premium one. */
    public boolean isPro;
}
