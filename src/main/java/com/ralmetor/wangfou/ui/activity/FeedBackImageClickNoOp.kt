package com.ralmetor.wangfou.ui.activity

/** Click handler for a feedback image cell; does nothing. */
internal object FeedBackImageClickNoOp : Function0<Unit> {
    /**
     * Empty body: the cell still gets click indication but performs no action.
     */
    override fun invoke() {}
}
