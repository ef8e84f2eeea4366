// The icons of the pack: the categories loaded by IconCategoryLoader and how they are ordered.
package app.content;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;

import skr.susanta.blueprint.data.models.IconsCategory;
import skr.susanta.uxled.R;

import util.ContextUtils;

public final class CreditsState extends AndroidViewModel {
    /** The categories loaded last; empty until they have been loaded. */
    public volatile ArrayList categories = new ArrayList();

    public CreditsState(Application application) {
        super(application);
    }

    /** The number of icons in the loaded categories. */
    public int getCredits() {
        int count = 0;
        for (Object category : categories) {
            count += ((IconsCategory) category).getIcons().size();
        }
        return count;
    }

    /** Whether icons are sorted by name inside their category (a bool resource of the app). */
    public static boolean shouldSort(CreditsState owner) {
        return ContextUtils.getBoolean(owner.getApplication(), R.bool.main_sort_icons_by_name, true);
    }

    /** Logs an icon the pack names in file but has no drawable for. */
    public static void reportMissingIcon(CreditsState owner, String name, String file, String appName) {
        Log.w("CreditsState", appName + ": icon \"" + name + "\" in " + file + " has no drawable");
    }
}
