// The screen about the app and its makers.
package skr.susanta.frames.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
    // Static reads of the code touch this to have the class initialized; it carries no value.
    public static int STABILITY;
}
