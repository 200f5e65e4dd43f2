/*
 * Distinguishes two kinds of click, Cover and Item.
 */
package unnamed

enum class ClickType {
    Cover,
    Item,
}
