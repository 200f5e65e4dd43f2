/*
 * Returned from a DisposableEffect so that when the effect leaves composition, or its keys change,
 * the observer is detached from the owner's lifecycle.
 */
package com.ralmetor.wangfou.ui.vip

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// DisposableEffectResult实现类，用于移除Observer
internal class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
