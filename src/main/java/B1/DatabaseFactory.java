// Opens database connections by file name (":memory:" opens an in-memory database).
package B1;

import z0.a_2;

public interface DatabaseFactory {
    a_2 open(String fileName);
}
