// Base of the activities that show the colors dialog TaskInvoker 20 builds.
package t3;

import androidx.appcompat.app.AppCompatActivity;

public abstract class DialogHostActivity extends AppCompatActivity {
}
