// Base of the activities that decide whether the items of their selection sheets can be clicked.
package t3;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SelectableActivity extends AppCompatActivity {
    /** Whether the items of a selection sheet shown over this activity react to clicks. */
    public abstract boolean isClickable();
}
