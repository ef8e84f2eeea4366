// One piece of database work that RequiredAppsLoader hands to its AppSource: the block run with a
// connection of the source. kind says which loader call made it (0 load, 1 loadInCurrentContext).
package app.requirements

import z0.Connection
import data.AppSource

class SourceCall(
    private val readOnly: Boolean,
    private val inTransaction: Boolean,
    private val source: AppSource,
    private val connection: Connection?,
    private val block: (Any?) -> Any?,
    val kind: Int
) {
    /**
     * Runs block with the given connection, or else one of the source: the readable database for
     * a read outside a transaction, the writable one otherwise.
     */
    fun run(): Any? = block(connection ?: source.connection(readOnly && !inTransaction))
}
