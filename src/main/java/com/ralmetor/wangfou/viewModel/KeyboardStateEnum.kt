/*
 * Four positions for the on-screen keyboard: at rest or moving.
 */
package com.ralmetor.wangfou.viewModel

enum class KeyboardStateEnum {
    AtTop,
    AtBottom,
    Rising,
    Falling
}
