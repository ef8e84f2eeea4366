// The view model that hosts the required-apps list: it gives RequiredAppsCollector the
// application whose flags, resources and installed packages are read.
package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class AppHost extends AndroidViewModel {
    public AppHost(Application application) {
        super(application);
    }
}
