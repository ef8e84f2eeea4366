// The work of setForegroundAsync: shows the worker's ongoing notification from its ForegroundInfo.
package app.foreground;

import kotlin.jvm.functions.Function0;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ForegroundInfo;

public final class ForegroundSetter implements Function0 {
    public final Context context;
    public final ForegroundInfo foregroundInfo;

    public ForegroundSetter(Context context, ForegroundInfo foregroundInfo) {
        this.context = context;
        this.foregroundInfo = foregroundInfo;
    }

    /** Posts the notification under its id, replacing an earlier one with that id; returns null. */
    @Override
    public Object invoke() {
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(this.foregroundInfo.getNotificationId(), this.foregroundInfo.getNotification());
        return null;
    }
}
