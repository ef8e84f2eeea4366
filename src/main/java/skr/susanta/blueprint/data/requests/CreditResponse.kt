/*
 * Immutable pairing of a status string with an integer credit count.
 */
package skr.susanta.blueprint.data.requests

data class CreditResponse(
    val status: String,
    val credits: Int
)
