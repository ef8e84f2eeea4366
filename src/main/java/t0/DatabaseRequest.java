// A database to open: the factory that opens it and the file name it opens.
package t0;

import B1.DatabaseFactory;

public final class DatabaseRequest {
    public final DatabaseFactory factory;
    public final String name;

    public DatabaseRequest(DatabaseFactory factory, String name) {
        this.factory = factory;
        this.name = name;
    }
}
