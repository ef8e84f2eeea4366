// The settings screen; it restarts itself when a look setting changes.
package skr.susanta.frames.ui.activities;

import t3.RelaunchableActivity;

public class SettingsActivity extends RelaunchableActivity {
    // Static reads of the code touch this to have the class initialized; it carries no value.
    public static int initMarker;
}
