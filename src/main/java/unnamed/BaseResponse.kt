/*
 * Mutable message-and-code pair that defaults to empty text and zero.
 */
package unnamed

data class BaseResponse(
    var msg: String = "",
    var code: Int = 0,
)
