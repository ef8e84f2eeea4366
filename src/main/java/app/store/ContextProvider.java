// The wallpapers data the screens share: the wallpapers, the collections they form, and the
// favorite wallpapers as live data. It is an application's view model: o() gives the application
// (the wallpaper database is opened with it, see app.requests.coroutines.SuspendBlock 7 and 8).
package app.store;

import androidx.room.Room;
import z0.Statement;
import z0.Connection;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.MutableLiveData;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.database.queries.DatabaseQueryTask;
import app.dispatch.TaskInvoker;
import app.helpers.DataConverter;

import skr.susanta.frames.data.db.FramesDatabase;
import skr.susanta.frames.data.models.Collection;
import skr.susanta.frames.data.models.Wallpaper;

import kotlin.Lazy;
import kotlin.LazyKt;

public class ContextProvider extends AndroidViewModel {
    private final ArrayList items = new ArrayList();
    private final ArrayList collections = new ArrayList();
    // The favorite wallpapers; the live data is made on first use.
    public final Lazy liveItems = LazyKt.lazy(MutableLiveData::new);

    public ContextProvider(Application application) {
        super(application);
    }

    /** The wallpapers. */
    public final List getItems() {
        return items;
    }

    /** The wallpapers a picker offers: the same list. */
    public final List getOptions() {
        return items;
    }

    /** The collections the wallpapers belong to. */
    public final List getCollections() {
        return collections;
    }

    /** Run when the screen's data asks for it; null for none. */
    public Function0 listener;

    /** The wallpaper database, opened as SuspendBlock 7 and 8 open it. */
    public final FramesDatabase database() {
        if (FramesDatabase.instance == null) {
            String name = getApplication().getApplicationInfo().name;
            FramesDatabase.instance = Room.databaseBuilder(getApplication().getApplicationContext(), FramesDatabase.class, name != null ? name : "Frames").fallbackToDestructiveMigration().build();
        }
        return FramesDatabase.instance;
    }

    /** Reads the wallpapers, collections and favorites (off the main thread), then tells the listener. */
    public final void load() {
        ArrayList wallpapers = new ArrayList();
        ArrayList favorites = new ArrayList();
        LinkedHashMap groups = new LinkedHashMap();
        DataConverter.perform(database().wallpaperDao().database, true, false, c -> {
            List favoriteUrls = column((Connection) c, "SELECT url FROM favorites", null);
            for (Object url : column((Connection) c, "SELECT url FROM wallpapers ORDER BY ROWID", null)) {
                Wallpaper wallpaper = (Wallpaper) new DatabaseQueryTask((String) url, 21).invoke(c);
                wallpaper.setInFavorites(favoriteUrls.contains(url));
                wallpapers.add(wallpaper);
                if (wallpaper.isInFavorites()) {
                    favorites.add(wallpaper);
                }
                for (String name : String.valueOf(wallpaper.getCollections()).split(",")) {
                    if (wallpaper.getCollections() != null && !name.trim().isEmpty()) {
                        ((List) groups.computeIfAbsent(name.trim(), k -> new ArrayList())).add(wallpaper);
                    }
                }
            }
            return null;
        });
        synchronized (this) {
            items.clear();
            items.addAll(wallpapers);
            collections.clear();
            groups.forEach((name, list) -> collections.add(new Collection((String) name, (Wallpaper) ((List) list).get(0), (List) list)));
        }
        ((MutableLiveData) liveItems.getValue()).postValue(favorites);
        new TaskInvoker(this, 12).invoke();
    }

    public final void setFavorite(Wallpaper wallpaper, boolean favorite) {
        query(favorite ? "INSERT OR REPLACE INTO favorites (url) VALUES (?)" : "DELETE FROM favorites WHERE url = ?", wallpaper.getUrl());
        wallpaper.setInFavorites(favorite);
    }

    public final boolean isFavorite(String url) {
        return !query("SELECT url FROM favorites WHERE url = ?", url).isEmpty();
    }

    private List query(String sql, String arg) {
        return (List) DataConverter.perform(database().wallpaperDao().database, false, false, c -> column((Connection) c, sql, arg));
    }

    // The first column of the rows sql gives, its parameter (if any) bound to arg.
    private static List column(Connection connection, String sql, String arg) {
        ArrayList values = new ArrayList();
        Statement statement = connection.prepare(sql);
        try {
            if (arg != null) {
                statement.bindText(1, arg);
            }
            while (statement.step()) {
                values.add(statement.getText(0));
            }
        } finally {
            statement.close();
        }
        return values;
    }
}
