// Runs a target as a Runnable; the kind says what the target is: 15 a MainThreadTask.
package app.runnables;

import app.tasks.MainThreadTask;

public final class RunnableTask implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((MainThreadTask) target).invoke();
        }
    }
}
