// The apply options of the wallpaper viewer: the chosen option starts the WallpaperApplier work
// for the shown wallpaper (0 home screen, 1 lock screen, 2 both, 3 download only), and the
// chooser's list (TaskInvoker 25) then closes the dialog.
package app.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.dispatch.TaskInvoker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import skr.susanta.frames.R;
import skr.susanta.frames.data.models.Wallpaper;
import skr.susanta.frames.data.workers.WallpaperApplier;
import skr.susanta.frames.ui.activities.ViewerActivity;

import u3.CallbackAdapter;

import x3.ChooserFragment;

public class WallpaperOptionsDialog extends ChooserFragment {
    private final CallbackAdapter choices = (CallbackAdapter) new TaskInvoker(this, 25).invoke();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.wallpaper_apply_title)
                .setSingleChoiceItems(R.array.wallpaper_apply_options, -1, (dialog, which) -> {
                    apply(which);
                    choices.onChosen.invoke();
                })
                .create();
    }

    /** Enqueues the apply work for the viewer's wallpaper; without one nothing starts. */
    private void apply(int option) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ViewerActivity)) {
            return;
        }
        Wallpaper wallpaper = ((ViewerActivity) activity).wallpaper;
        if (wallpaper == null) {
            return;
        }
        Data input = new Data.Builder()
                .putString("download_url", wallpaper.getUrl())
                .putInt("apply_option_key", option)
                .build();
        WorkManager.getInstance(activity).enqueue(
                new OneTimeWorkRequest.Builder(WallpaperApplier.class).setInputData(input).build());
    }
}
