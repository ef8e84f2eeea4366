// The list of launchers; a click hands the launcher and whether it is installed to onLauncherClick.
package X2;

import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class LauncherAdapter {
    public final Context context;
    public final Function2 onLauncherClick;

    public LauncherAdapter(Context context, Function2 onLauncherClick) {
        this.context = context;
        this.onLauncherClick = onLauncherClick;
    }
}
