// One home screen link ready to show: its texts, icon, badge drawable, whether it is an app on the
// store and installed, and the intent that opens it (null when none was found).
package skr.susanta.blueprint.data.models;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public final class HomeItem {
    private final String title;
    private final String description;
    private final String url;
    private final Drawable icon;
    private final Integer badge;
    private final boolean isAnApp;
    private final boolean isInstalled;
    private final Intent intent;

    public HomeItem(String title, String description, String url, Drawable icon, Integer badge,
                    boolean isAnApp, boolean isInstalled, Intent intent) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.icon = icon;
        this.badge = badge;
        this.isAnApp = isAnApp;
        this.isInstalled = isInstalled;
        this.intent = intent;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Integer getBadge() {
        return badge;
    }

    public boolean isAnApp() {
        return isAnApp;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String toString() {
        return title;
    }
}
