/*
 * Centre popup that shows how long an unpaid order remains open. Its text is filled once in
 * onCreate. The pay area only forwards the tap to onPay and does not dismiss the popup, so closing
 * it is up to the caller.
 */
package com.ralmetor.wangfou.ui.customview

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.util.convertToMillis
import com.ralmetor.wangfou.util.formatRemainingTime

/**
 * Reminds of an unpaid membership order and how long it stays open; 继续支付 hands over to onPay.
 */
class UnPaidOrderPopup(context: Context, val orderExpireTime: String, val onPay: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.uppaid_order_popup
    }

    override fun onCreate() {
        super.onCreate()
        // The expiry is converted and formatted once, so the remaining time shown does not count
        // down while the popup stays open.
        findViewById<TextView>(R.id.time_remaining).text =
            "你有一笔未支付的会员订单，" + formatRemainingTime(convertToMillis(orderExpireTime))
        findViewById<View>(R.id.layout_pay).setOnClickListener {
            onPay()
        }
    }

    override fun getMaxWidth(): Int {
        // Caps the popup width at 80% of the screen, e.g. 864 px on a 1080 px wide screen.
        return (XPopupUtils.getScreenWidth(context) * .8f).toInt()
    }
}
