/*
 * Holds five LiveData holders for an application-scoped view model, each created on first access
 * through a Lazy built from its own LiveDataFactory instance; three of them are exposed through
 * typed getters.
 */
package app.content;

import kotlin.Lazy;
import app.util.ResourceUtils;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ContentViewModel extends AndroidViewModel {
    /**
     * Each holder uses a different factory instance, and each factory call makes a new empty
     * MutableLiveData, so the holders don't share a LiveData.
     */
    public final Lazy homeItemsLiveData;
    public final Lazy iconsLiveData;
    public final Lazy categoriesLiveData;
    public final Lazy downloadsLiveData;
    public final Lazy wallpapersLiveData;

    public ContentViewModel(Application application) {
        super(application);
        this.homeItemsLiveData = ResourceUtils.lazy(LiveDataFactory.liveData0);
        this.iconsLiveData = ResourceUtils.lazy(LiveDataFactory.liveData1);
        this.categoriesLiveData = ResourceUtils.lazy(LiveDataFactory.liveData2);
        this.downloadsLiveData = ResourceUtils.lazy(LiveDataFactory.liveData3);
        this.wallpapersLiveData = ResourceUtils.lazy(LiveDataFactory.liveData4);
    }

    public MutableLiveData getCategories() {
        return (MutableLiveData) categoriesLiveData.getValue();
    }

    public MutableLiveData getWallpapers() {
        return (MutableLiveData) wallpapersLiveData.getValue();
    }

    public MutableLiveData getDownloads() {
        return (MutableLiveData) downloadsLiveData.getValue();
    }
}
