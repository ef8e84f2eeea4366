// A future whose outcome can be awaited or listened for: listeners run on their executor once it
// completes.
package w;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {

    void addListener(Runnable listener, Executor executor);
}
