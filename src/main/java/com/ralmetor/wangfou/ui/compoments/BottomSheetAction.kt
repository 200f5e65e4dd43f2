/*
 * Pairs a name with a no-argument callback, which defaults to doing nothing.
 */
package com.ralmetor.wangfou.ui.compoments

class BottomSheetAction(
    val name: String, val callback: () -> Unit = {}
)
