/*
 * Generic wrapper that pairs a message and a code with a payload of type T.
 */
package unnamed

data class DataResponse<T>(
    var msg: String = "",

    var code: Int = 0,

    var data: T

)
