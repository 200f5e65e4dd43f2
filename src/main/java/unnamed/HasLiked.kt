/*
 * Holds one mutable liked flag, which has no default and must be given.
 */
package unnamed

data class HasLiked (
    var hasLiked: Boolean,
)
