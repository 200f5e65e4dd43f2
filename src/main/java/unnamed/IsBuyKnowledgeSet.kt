/*
 * Wraps one required read-only purchase flag that has no default value.
 */
package unnamed

data class IsBuyKnowledgeSet(
    val isBuy:Boolean
)
