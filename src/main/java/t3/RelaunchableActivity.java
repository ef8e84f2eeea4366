// Base of the activities that restart themselves when a look setting changes (TaskInvoker 22); they show the colors dialog too.
package t3;

public abstract class RelaunchableActivity extends DialogHostActivity {
}
