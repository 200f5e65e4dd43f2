package com.ralmetor.wangfou.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * App 生命周期观察者
 * 监听 App 前后台切换，并通知 UsageTracker
 */
class AppLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Lifecycle delivers onStart and onStop in pairs, so the tracker calls alternate foreground
     * and background.
     */
    override fun onStart(owner: LifecycleOwner) {
        // App 进入前台
        UsageTracker.onAppForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        // App 进入后台
        UsageTracker.onAppBackground()
    }
}
