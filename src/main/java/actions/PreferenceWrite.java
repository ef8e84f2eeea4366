// A write task run on a database connection; kind 2 stores a preference through the store's
// insert adapter.
package actions;

import z0.Connection;
import app.database.queries.Preference2;
import app.database.queries.PreferenceStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreferenceWrite implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PreferenceWrite(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object connection) {
        // Only kind 2 does work; any other kind throws IllegalArgumentException when invoked, not
        // when constructed. For kind 2, first must be a PreferenceStore and second a Preference2,
        // or the casts fail.
        switch (this.kind) {
            case 2:
                ((PreferenceStore) this.first).cache.insert((Connection) connection, (Preference2) this.second);
                // Unit is returned because a Function1 must give a value.
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown request action kind " + this.kind);
        }
    }
}
