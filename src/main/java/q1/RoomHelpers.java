// Database helpers of the app's compiled code: column lookup on a statement.
package q1;

import z0.Statement;

import java.util.ArrayList;

public final class RoomHelpers {
    private RoomHelpers() {
    }

    /**
     * The index of the column named name in the statement's result, also found when the statement
     * names it in backticks; throws when there is none.
     */
    public static int getColumnIndexOrThrow(Statement statement, String name) {
        int count = statement.getColumnCount();
        String quoted = "`" + name + "`";
        for (int i = 0; i < count; i++) {
            String column = statement.getColumnName(i);
            if (name.equals(column) || quoted.equals(column)) {
                return i;
            }
        }
        ArrayList<String> columns = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            columns.add(statement.getColumnName(i));
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: " + columns);
    }
}
