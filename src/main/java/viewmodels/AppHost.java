// The view model that hosts the required-apps list: it gives RequiredAppsCollector the
// application whose flags, resources and installed packages are read, and reads the Kustom
// components the pack ships (the assets folders the flags look at).
package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.io.IOException;
import java.util.ArrayList;

import app.requirements.RequiredAppsCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import skr.susanta.kuper.data.models.Component;

public class AppHost extends AndroidViewModel {
    // Each components folder, its component type and the file ending of that type.
    private static final String[] FOLDERS = {"widgets", "wallpapers", "lockscreens"};
    private static final Component.Type[] TYPES = {Component.Type.WIDGET, Component.Type.WALLPAPER, Component.Type.LOCKSCREEN};
    private static final String[] ENDINGS = {".kwgt", ".klwp", ".klck"};

    /** The companion apps still to install (RequiredApp). */
    public final MutableLiveData<ArrayList> requiredApps = new MutableLiveData<>();
    /** The components the pack ships; a file of another kind than its folder's is UNKNOWN. */
    public final MutableLiveData<ArrayList<Component>> components = new MutableLiveData<>();

    public AppHost(Application application) {
        super(application);
    }

    /** Collects the required apps in the background and posts them. */
    public void loadRequiredApps() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            requiredApps.postValue((ArrayList) new RequiredAppsCollector(this).collect((Continuation) continuation));
            return Unit.INSTANCE;
        });
    }

    /** Reads the components folders of the assets in the background and posts the components. */
    public void loadComponents() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            ArrayList<Component> list = new ArrayList<>();
            for (int i = 0; i < FOLDERS.length; i++) {
                try {
                    String[] names = getApplication().getAssets().list(FOLDERS[i]);
                    for (String name : names != null ? names : new String[0]) {
                        list.add(new Component(name.endsWith(ENDINGS[i]) ? TYPES[i] : Component.Type.UNKNOWN, name, FOLDERS[i] + "/" + name));
                    }
                } catch (IOException e) {
                    // a folder that can't be read holds no components
                }
            }
            components.postValue(list);
            return Unit.INSTANCE;
        });
    }
}
