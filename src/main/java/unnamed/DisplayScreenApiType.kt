/*
 * Names the two display-screen modes: the normal screen or the user's own.
 */
package unnamed

enum class DisplayScreenApiType{

    /**
     * 普通展屏
     */
    NormalDisplayScreen,

    /**
     * 代表查看我的展屏
     */
    MyReviewDisplayScreen,
}
