// A screen that runs its tasks on the main thread (TaskInvoker 26).
package x3;

import androidx.fragment.app.Fragment;

import o3.MainHandler;

public abstract class SelectorFragment extends Fragment {
    private final MainHandler handler = new MainHandler();

    /** Runs task on the main thread, after the work already queued there. */
    public void execute(SelectorTask task) {
        handler.post(task);
    }

    /** Does the work of the task of the given kind. */
    protected abstract void onTask(int kind);
}
