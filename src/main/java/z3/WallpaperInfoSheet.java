// The sheet that shows a wallpaper's details (TaskInvoker's default branch builds its list);
// app.fragments.DetailsFragment is this sheet as the viewer shows it.
package z3;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import skr.susanta.frames.data.models.Wallpaper;

public class WallpaperInfoSheet extends BottomSheetDialogFragment {
    public Wallpaper wallpaper;
    /** Whether the wallpaper is a premium one. */
    public boolean isPro;
}
