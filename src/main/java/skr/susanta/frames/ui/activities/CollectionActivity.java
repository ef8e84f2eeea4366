// The screen with the wallpapers of one collection.
package skr.susanta.frames.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class CollectionActivity extends AppCompatActivity {
    // Static reads of the code touch this to have the class initialized; it carries no value.
    public static int initMarker;
}
