package com.ralmetor.wangfou.ui.customview

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.CenterPopupView
import com.ralmetor.wangfou.R

/**
 * Tells that the activation code was accepted; confirm closes it and runs onConfirm.
 */
class ActiveSuccessPopup(context: Context, val onConfirm: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.activie_success_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
