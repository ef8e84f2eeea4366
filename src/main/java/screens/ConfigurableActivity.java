package screens;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Base of the activities that show snackbars: it keeps the one the activity shows last, so a new
 * snackbar can replace it, and names the view snackbars are anchored to.
 */
public abstract class ConfigurableActivity extends t3.BaseActivity {
    // The snackbar this activity showed last, or null.
    public Snackbar snackbar;

    /** Applies the current settings by recreating the screen. */
    @Override
    public void applyChanges(boolean animate) {
        recreate();
    }

    /** The id of the view snackbars are anchored to; View.NO_ID leaves them unanchored. */
    public int getSnackbarAnchorId() {
        return View.NO_ID;
    }
}
