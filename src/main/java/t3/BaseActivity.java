// Base of the activities that apply their settings again on request (TaskInvoker 21).
package t3;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    /** Applies the activity's current settings to its screen; animate asks for a visible transition. */
    public abstract void applyChanges(boolean animate);
}
