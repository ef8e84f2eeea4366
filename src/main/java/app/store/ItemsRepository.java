// Holds the languages the app offers, read from its locales XML resource (ContentTask label 4).
package app.store;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ItemsRepository extends AndroidViewModel {
    /** The parsed LanguageItem list; empty until the XML has been read. */
    public final Lazy itemsData = LazyKt.lazy(() -> new MutableLiveData<>());

    public ItemsRepository(Application application) {
        super(application);
    }
}
