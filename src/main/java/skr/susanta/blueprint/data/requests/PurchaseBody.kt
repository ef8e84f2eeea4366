/*
 * Immutable record of app name, version, order id, credits and timestamp.
 */
package skr.susanta.blueprint.data.requests

data class PurchaseBody(
    val appName: String,
    val appVersion: String,
    val orderId: String,
    val credits: Int,
    val timestamp: Long
)
