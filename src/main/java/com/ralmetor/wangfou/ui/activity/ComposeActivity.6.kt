package com.ralmetor.wangfou.ui.activity

import androidx.compose.runtime.MutableState

// Small helpers that read and write the boolean state used by the delete-account screen body.

private fun isAgreedState(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing value triggers recomposition of composables that read this state.
 */
private fun setAgreedState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Reading during composition subscribes the caller to later changes.
 */
private fun isConfirmedState(state: MutableState<Boolean>): Boolean = state.value
