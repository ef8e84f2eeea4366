// The viewer of the Kuper widgets' wallpapers; it has no favorites.
package skr.susanta.kuper.ui.activities;

import skr.susanta.frames.ui.activities.ViewerActivity;

public class KuperViewerActivity extends ViewerActivity {
}
