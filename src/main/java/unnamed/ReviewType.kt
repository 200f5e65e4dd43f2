/*
 * Two review modes, each carrying an explicit integer value: 1 and 2.
 */
package unnamed

enum class ReviewType(val value: Int) {
    guessTitle(1),
    guessContent(2)
}
