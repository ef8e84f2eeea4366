// Shows a short message to the person using the activity (kind 6: a billing message); post it
// with runOnUiThread.
package app.tasks;

import android.app.Activity;
import android.widget.Toast;

public final class UiMessageTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String message;

    public UiMessageTask(int kind, Activity activity, String message) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
