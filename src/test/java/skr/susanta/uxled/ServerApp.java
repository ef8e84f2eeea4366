package skr.susanta.uxled;

import android.app.Application;
import android.content.res.Resources;

/**
 * The app as tests run it against the server stand-in: the API host string (2131952031) answers
 * the url of the server the test started on a free localhost port; a test may blank the device id.
 */
public class ServerApp extends Application {
    /** The server's base url; null keeps the app's own value. */
    public static volatile String serverUrl;
    /** The device id (str_device_id); null keeps the app's own value. */
    public static volatile String deviceId;
    private Resources resources;

    @Override
    public Resources getResources() {
        Resources base = super.getResources();
        if (resources == null) {
            resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public CharSequence getText(int id) {
                    if (id == skr.susanta.blueprint.R.string.str_device_id && deviceId != null) {
                        return deviceId;
                    }
                    return id == R.string.api_host && serverUrl != null ? serverUrl : super.getText(id);
                }
            };
        }
        return resources;
    }
}
