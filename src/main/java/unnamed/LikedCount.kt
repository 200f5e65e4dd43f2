/*
 * Wraps one mutable integer count that callers may change in place.
 */
package unnamed

data class LikedCount(
    var likedCont: Int
)
