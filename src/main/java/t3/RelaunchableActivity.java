// Base of the activities that restart themselves when a look setting changes (TaskInvoker 22).
package t3;

public abstract class RelaunchableActivity extends DialogHostActivity {
}
