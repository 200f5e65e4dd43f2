/*
 * Holds a single integer flag, isExit, which defaults to zero.
 */
package unnamed

data class IsInMyBlackList(
    val isExit:Int = 0
)
