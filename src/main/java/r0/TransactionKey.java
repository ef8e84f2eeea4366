// The transaction element of a database coroutine: KEY is the key Room's own TransactionElement is
// stored under in the coroutine context of a transaction (RoomDatabase.withTransaction).
package r0;

import androidx.room.TransactionElement;

import kotlin.coroutines.CoroutineContext;

public final class TransactionKey {
    public static final CoroutineContext.Key<TransactionElement> KEY = TransactionElement.Key;

    private TransactionKey() {
    }
}
