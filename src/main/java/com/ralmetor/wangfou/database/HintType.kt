/*
 * Plain enum of five constants, whose ordinals follow declaration order.
 */
package com.ralmetor.wangfou.database

/**
 * 空页面提示的类型，getHintTv 按类型取提示文案
 */
enum class HintType {
    DataEmpty,
    ReviewEmpty,
    PublishEmpty,
    DownLinesEmpty,
    WithDrawEmpty
}
