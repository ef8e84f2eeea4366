// The wallpapers data the screens share: the wallpapers, the collections they form, and the
// favorite wallpapers as live data. It is an application's view model: o() gives the application
// (the wallpaper database is opened with it, see app.requests.coroutines.SuspendBlock 7 and 8).
package app.store;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.G_2;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public class ContextProvider extends AndroidViewModel {
    private final ArrayList items = new ArrayList();
    private final ArrayList collections = new ArrayList();
    // The favorite wallpapers; the live data is made on first use.
    public final Lazy liveItems = LazyKt.lazy(G_2::new);

    public ContextProvider(Application application) {
        super(application);
    }

    /** The application. */
    public final Application o() {
        return getApplication();
    }

    /** The wallpapers. */
    public final List getItems() {
        return items;
    }

    /** The collections the wallpapers belong to. */
    public final List getCollections() {
        return collections;
    }

    /** Run when the screen's data asks for it; null for none. */
    public Function0 listener;
}
