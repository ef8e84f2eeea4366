// What an open helper is made from: the database's name and the callbacks for its schema.
package A0;

import A2.s_2;

public final class b_2 {
    // The database's file name; null for a database in memory.
    public final String b;
    public final s_2 c;

    public b_2(String name, s_2 callback) {
        this.b = name;
        this.c = callback;
    }
}
