// A Room database as RequiredAppsLoader uses it: whether it is open, whether a transaction is
// running on it, and running a SourceCall with one of its connections.
package data

import z0.Connection
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.requirements.SourceCall

class AppSource(val database: RoomDatabase) {
    fun isOpen(): Boolean = database.isOpen

    /** Whether the calling thread is inside a transaction of the database. */
    fun isLocked(): Boolean = database.inTransaction()

    /**
     * Runs call and returns its result: with inTransaction inside a transaction (committed when
     * the call returns, rolled back when it throws; a running one is joined), else as it is.
     */
    suspend fun execute(inTransaction: Boolean, call: SourceCall): Any? =
        if (inTransaction) {
            database.withTransaction { call.run() }
        } else {
            call.run()
        }

    /** A connection to the database: the readable database for a read, else the writable one. */
    fun connection(readOnly: Boolean): Connection {
        val helper = database.openHelper
        return Connection(if (readOnly) helper.readableDatabase else helper.writableDatabase)
    }
}
