/*
 * Every field has a default, so it builds with no arguments; status starts as Pending.
 */
package skr.susanta.blueprint.data.requests

data class RequestHistoryItem(
    val id: String? = null,
    val status: String? = "Pending",
    val appCount: Int = 0,
    val timestamp: Long = 0,
    val zipFile: String? = null,
    val adminNote: String? = null
)
