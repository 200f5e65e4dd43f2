/*
 * Polls the withdrawal's transfer order, waiting 5 seconds before each query. On a successful
 * transfer it reloads the withdrawal list and cancels the calling scope to stop polling.
 */
package com.ralmetor.wangfou.ui.vip

import com.blankj.utilcode.util.LogUtils
import com.ralmetor.wangfou.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import unnamed.MembershipCardWithdraw

internal suspend fun CoroutineScope.pollWithdrawTransfer(membershipCardWithdraw: MembershipCardWithdraw) {
    // Polling runs at most 20 × 5 s = 100 s; cancelling the whole scope ends the loop at the next
    // delay.
    repeat(20) {
        // 轮询查询现金转账是否成功
        LogUtils.d("现金转账：查询一次 ")
        delay(5000)
        App.memberCardOrderModel.getWithDrawByTransferOrderId(membershipCardWithdraw.transferOrderId) { withdraw: MembershipCardWithdraw ->
            if (withdraw.isTransferSuccess()) {
                App.memberCardOrderModel.withdrawList()
                // 关闭轮询
                this.cancel()
            }
        }
    }
}
