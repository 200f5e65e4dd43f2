/*
 * Pairs each numeric server response code with its message and two flags: whether the error is
 * handled globally, and whether it must block the user with a forced dialog.
 */
package unnamed

enum class ResponseCode(
    val code: Int,
    val message: String,
    val isGlobalError: Boolean = false,
    val isNeedShowDialog: Boolean = false //需要强制弹窗阻断的
) {
    /**
     * Only the five entries from here to USER_NOT_FOUND set isGlobalError; all the other entries
     * keep both flags false by default.
     */
    TOKEN_EXPIRATION(2008, "token 过期", true, false),
    TOKEN_ILLEGAL(2009, "token 非法", true, false),
    TOKEN_NULL(20010, "token 为空", true, false),
    /**
     * Of the global errors, only this one and USER_NOT_FOUND also force a dialog.
     */
    ACCOUNT_SUSPENDED(20012, "被封号", true, true),
    USER_NOT_FOUND(2005, "用户不存在", true, true),

    // 无需全局处理的错误码
    SUCCESS(200, "success"),
    Error(500, "error"),

    UNKNOWN_ERROR(1000, "未知错误"),
    INVALID_REQUEST_PARAMETER(1001, "请求参数错误"),
    INVALID_REQUEST(1002, "无效的请求"),
    INTERNAL_SERVER_ERROR(1003, "服务器内部错误"),

    // 用户模块错误码
    USER_NOT_LOGGED_IN(2000, "用户未登录"),
    USERNAME_CANNOT_BE_NULL(2001, "用户名不能为空"),
    PHONE_NUMBER_CANNOT_BE_NULL(2002, "手机号不能为空"),
    PASSWORD_CANNOT_BE_NULL(2003, "密码不能为空"),
    CAPTCHA_ERROR(2004, "验证码错误"),

    INVALID_USERNAME_OR_PASSWORD(2006, "用户名或密码错误"),
    DELETE_ACCOUNT_SUCCESS(2007, "注销成功"),
    TOKEN_ABOUT_TO_EXPIRE(20011, "token 即将过期"),

    FILE_UPLOAD_FAILED(3000, "上传文件失败"),
    UNSUPPORTED_FILE_FORMAT(3001, "文件格式不支持"),
    FILE_SIZE_EXCEEDED(3002, "文件大小超出限制"),

    NO_DATA(4000, "没有数据"),
    DATA_NOT_FOUND(4001, "数据未找到"),
    DATA_SAVE_FAILED(4002, "数据保存失败"),
    CAPTCHA_SEND_TOO_FREQUENTLY(5000, "一分钟之内不能重复发送验证码"),
    CAPTCHA_SEND_LIMIT_EXCEEDED(5001, "今天发送验证码次数已达上限"),
}
