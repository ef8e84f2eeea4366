// Base of the activities that reach the work manager through TaskInvoker 23.
package t3;

import androidx.appcompat.app.AppCompatActivity;

public abstract class HostActivity extends AppCompatActivity {
}
