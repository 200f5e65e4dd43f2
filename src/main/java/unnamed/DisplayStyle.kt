package unnamed

/**
 * 显示样式对象
 *
 * @property userId  用户id
 * @property displayStyle  显示样式，取值见 DisplayStyleEnum
 */
data class DisplayStyle(
    val userId: Long = 0,
    val displayStyle: Int = DisplayStyleEnum.Horizontal.value,
)
