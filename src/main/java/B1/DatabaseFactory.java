// Opens database connections by file name (":memory:" opens an in-memory database).
package B1;

import z0.Connection;

public interface DatabaseFactory {
    Connection open(String fileName);
}
