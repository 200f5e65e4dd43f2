/*
 * Display style options, each with the integer code that DisplayStyle.displayStyle stores.
 */
package unnamed

/**
 * 展屏显示样式枚举
 *
 */
enum class DisplayStyleEnum(val value:Int) {
    Horizontal(value = 1),
    ThreeColumn(value = 3),
    FourColumn(value = 4),
    EightColumn(value = 8)

}
