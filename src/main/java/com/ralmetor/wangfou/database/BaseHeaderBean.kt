package com.ralmetor.wangfou.database

/**
 * What the normal_title bar shows; NormalTitleBindingImpl reads it. The back arrow shows unless
 * hideBack, the right text only with isRightVisible, and the customRightView slot (a container the
 * screen fills) only with showRight. titleName, when given, is shown instead of title.
 */
class BaseHeaderBean(
    title: String,
    val rightText: String? = null,
    val isRightVisible: Boolean = false,
    hideBack: Boolean = false,
    titleName: String? = null,
    showRight: Boolean = false
) {
    val titleName: String = titleName ?: title

    val isBackVisible: Boolean = !hideBack

    val customRightView: Boolean = showRight
}
