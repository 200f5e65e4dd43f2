/*
 * Base activity that, during onCreate, sets up a white status bar with dark icons through
 * ImmersionBar, fitting content below the system bars.
 */
package com.ralmetor.wangfou.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.ralmetor.wangfou.R

open class BaseActivity : AppCompatActivity() {
    /**
     * Subclasses must set these flags before calling super.onCreate, because that is where they
     * are read.
     */
    var isUseImmersionBar = true

    var isKeyboardEnable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isUseImmersionBar) {
            ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(isKeyboardEnable)
                .init()
        }
    }
}
