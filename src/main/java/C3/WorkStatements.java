// Statements the work manager runs on its database connection, chosen by kind.
package C3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import z0.Connection;
import z0.Statement;

/**
 * kind 12 deletes the finished work (succeeded, failed or cancelled) that no unfinished work
 * depends on.
 */
public final class WorkStatements implements Function1<Object, Object> {
    public final int kind;

    public WorkStatements(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        if (kind != 12) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        Statement statement = ((Connection) connection).prepare("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE"
                + " prerequisite_id=id AND work_spec_id NOT IN (SELECT id FROM workspec WHERE state IN (2, 3, 5)))");
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
