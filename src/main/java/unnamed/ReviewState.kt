/*
 * Three review states, whose ordinals run from 0 to 2 in declared order.
 */
package unnamed

enum class ReviewState{
    UnKnow,
    Review,
    Know
}
