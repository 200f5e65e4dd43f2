package unnamed

// 记住状态枚举
enum class RememberState(private val state: Int) {
    FORGET(0), // 忘记
    REMEMBER(1); // 记住

    /**
     * Returns the stored number: FORGET gives 0, REMEMBER gives 1.
     */
    fun getState() = state
}
