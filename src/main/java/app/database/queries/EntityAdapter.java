// Writes one row for an entity: kind 0 a Dependency (kept when already there), kind 1 a
// Preference2 (replacing the value stored under its key).
package app.database.queries;

import z0.Statement;
import z0.Connection;

public final class EntityAdapter {
    public final int kind;

    public EntityAdapter(int kind) {
        this.kind = kind;
    }

    private String createQuery() {
        if (this.kind == 0) {
            return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
        }
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    private void bind(Statement statement, Object entity) {
        if (this.kind == 0) {
            Dependency dependency = (Dependency) entity;
            if (dependency.workSpecId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, dependency.workSpecId);
            }
            statement.bindText(2, dependency.prerequisiteId);
            return;
        }
        Preference2 preference = (Preference2) entity;
        statement.bindText(1, preference.key);
        if (preference.value == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, preference.value);
        }
    }

    /** Writes the entity's row on the connection. */
    public final void insert(Connection connection, Object entity) {
        Statement statement = connection.prepare(createQuery());
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
    }
}
