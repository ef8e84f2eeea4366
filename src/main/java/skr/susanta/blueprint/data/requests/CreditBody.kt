/*
 * Immutable value holder carrying a single integer credit count.
 */
package skr.susanta.blueprint.data.requests

data class CreditBody(
    val credits: Int
)
