package callbacks;

import e.BackCallback;

import skr.susanta.frames.ui.activities.FramesActivity;

/**
 * Callback whose onBack call is passed on to handleBack on the activity.
 */
public final class FramesBackCallback extends BackCallback {
    public final FramesActivity activity;

    public FramesBackCallback(FramesActivity framesActivity) {
        super();
        this.activity = framesActivity;
    }

    @Override
    public final void onBack() {
        this.activity.handleBack();
    }
}
