// Base of the activities that restart themselves when a look setting changes (TaskInvoker 22).
package t3;

import androidx.appcompat.app.AppCompatActivity;

public abstract class RelaunchableActivity extends AppCompatActivity {
}
