// A launcher the icon pack can be applied to: its name, its package and the action that applies a pack.
package skr.susanta.blueprint.data.models;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Launcher {
    private final String title;
    private final String packageName;
    private final String applyAction;

    public Launcher(String title, String packageName, String applyAction) {
        this.title = title;
        this.packageName = packageName;
        this.applyAction = applyAction;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    /** An installed launcher is asked to apply this app's icons; another is opened in the store. */
    public Intent intent(Context context, boolean installed) {
        return installed
                ? new Intent(applyAction).setPackage(packageName).putExtra(Intent.EXTRA_PACKAGE_NAME, context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }
}
