// The key a coroutine context stores its Job under.
package n2;

import S1.ContextKey;

public final class JobKey implements ContextKey {
    public static final JobKey INSTANCE = new JobKey();

    private JobKey() {
    }
}
