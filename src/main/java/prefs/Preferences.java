// The app's settings store: the default shared preferences of the context, which the settings
// screen also writes, with an editor for changes.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import android.os.Environment;

import androidx.preference.PreferenceManager;

import java.io.File;

public class Preferences {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final Context context;

    public Preferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = this.prefs.edit();
        this.context = context;
    }

    /**
     * The folder downloaded wallpapers are saved to: the "downloads_folder" setting when set,
     * otherwise the app's external pictures folder, or its files folder when there is no external
     * storage.
     */
    public File getDownloadsDir() {
        String folder = prefs.getString("downloads_folder", null);
        if (folder != null && !folder.isEmpty()) {
            return new File(folder);
        }
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return pictures != null ? pictures : context.getFilesDir();
    }
}
