/*
 * Holds Compose state for membership card orders, the VIP card, activation codes and withdrawals,
 * and wraps many server calls, each started as its own coroutine in viewModelScope. Every method
 * follows one path: call apiService, compare the response code with 200 or
 * ResponseCode.SUCCESS.code, and on a match write state, invoke a callback, or both. On a mismatch
 * it logs, calls a failure callback, or does nothing, and each method catches its own exceptions.
 * Only getVipCard, the two order lookups, getActivationCode and withdrawList write state; the rest
 * only report through callbacks. The two transfer methods hand server data on to
 * App.instance.acceptTransfer, and its outcome reaches the caller's callbacks.
 */
package com.ralmetor.wangfou.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.util.runOnMainThread
import kotlinx.coroutines.launch
import unnamed.ActivationCode
import unnamed.CreateMemberShipCardOrderResponseBean
import unnamed.IncentiveTask
import unnamed.LineUser
import unnamed.MemberCardOrderState
import unnamed.MemberShipCardOrder
import unnamed.MembershipCardWithdraw
import unnamed.MyInvitationInfo
import unnamed.PrePayInfoBean
import unnamed.ResponseCode
import unnamed.TransferResponseForMobile
import unnamed.VipCard
import unnamed.WithdrawItem

/**
 * The class adds no locking, so two calls that write the same state can finish in any order, and
 * the last response to arrive sets the value.
 */
class MemberCardOrderModel : BaseViewModel() {
    val isLoading = mutableStateOf(false)
    var referralReward = ""
    /**
     * Starts as a default VipCard() so the UI has a value to read before the first fetch. Only a
     * successful getVipCard replaces it.
     */
    val vipCard =
        mutableStateOf(VipCard())
    /**
     * Stays null until getVipCard succeeds. Because it is a plain var and not snapshot state,
     * changing it does not trigger recomposition.
     */
    var cachedVipCard: VipCard? = null
    val prePaySuccess = mutableStateOf(false)
    val wxPaySuccess = mutableStateOf(false)
    /**
     * Written by both getMyMembershipCardOrderByOrderId and getMyMembershipCardOrderByUserId, so
     * whichever of their responses lands last is what the UI shows.
     */
    val myMembershipCardOrder =
        mutableStateOf(
            MemberShipCardOrder()
        )
    /**
     * Nullable because getActivationCode stores response.data as it comes, null included.
     */
    val activationCode =
        mutableStateOf<ActivationCode?>(null)
    /**
     * The property and the withdrawList function share a name; Kotlin tells them apart by whether
     * the name is called.
     */
    val withdrawList =
        mutableStateListOf<MembershipCardWithdraw>()
    val orderId = mutableStateOf("")

    fun createMemberCardOrder(
        memberShipCardOrder: MemberShipCardOrder,
        onSuccess: (CreateMemberShipCardOrderResponseBean) -> Unit = {}
    ) {
        // Each call launches a fresh coroutine; overlapping calls are neither cancelled nor
        // merged.
        viewModelScope.launch {
            try {
                val response = apiService.createMemberCardOrder(memberShipCardOrder)
                if (response.code == 200) {
                    // If data is null on a 200, the !! throws, the catch below swallows it, and
                    // onSuccess is never called.
                    onSuccess(response.data!!)
                } else {
                    LogUtils.e("createMemberCardOrder failed.")
                }
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    /**
     * Passes the prepay info only to the callback; nothing is stored in this model.
     */
    fun getPrepayOrderInfo(orderId: String,onSuccess: (PrePayInfoBean) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.getPrepayOrderInfo(orderId)
                if (response.code == 200) {
                    onSuccess(response.data!!)
                } else {
                    LogUtils.e("getPrepayOrderInfo failed.")
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getVipCard(onSuccess: (VipCard) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.getVipCard()
                if (response.code == 200) {
                    // State is assigned before onSuccess runs, so the callback and any observers
                    // of vipCard see the same card.
                    vipCard.value = response.data!!
                    cachedVipCard = response.data
                    onSuccess(response.data!!)
                } else {
                    LogUtils.e("getVipCard failed.")
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getMyMembershipCardOrderByOrderId(
        orderId: String,
        onSuccess: (MemberShipCardOrder) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.getMyMembershipCardOrderByOrderId(orderId)
                if (response.code == 200) {
                    // The order is stored whatever its status, so observers also see pending or
                    // failed orders, even though the callback below fires only for SUCCESS.
                    myMembershipCardOrder.value = response.data!!
                    // Only completed orders are reported back
                    if (response.data!!.orderStatus == MemberCardOrderState.SUCCESS.value) {
                        onSuccess(response.data!!)
                    }
                } else {
                    LogUtils.e("getMyMembershipCardOrderByOrderId failed.")
                }
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    /**
     * The callback can receive null, because response.data is passed through without a null check.
     */
    fun getActivationCode(onSuccess: (ActivationCode?) -> Unit = { _ -> }) {
        viewModelScope.launch {
            try {
                val response = apiService.getActivationCode()
                if (response.code == 200) {
                    activationCode.value = response.data
                    onSuccess(response.data)
                } else {
                    LogUtils.e("getMyMembershipCardOrderByOrderId failed.")
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sends the code together with the order id. Success carries no data back, and nothing is
     * stored.
     */
    fun activateVip(activationCode: String, orderId: String, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.activateVip(activationCode, orderId)
                if (response.code == 200) {
                    onSuccess()
                } else {
                    LogUtils.e("activateVip failed.")
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getMyMembershipCardOrderByUserId(
        onSuccess: (MemberShipCardOrder) -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.getMyMembershipCardOrderByUserId()
                if (response.code == 200) {
                    // On a 200 with null data, the !! throws and the catch turns that into
                    // onFailure, so myMembershipCardOrder keeps its old value.
                    myMembershipCardOrder.value = response.data!!
                    onSuccess(response.data!!)
                } else {
                    LogUtils.e("getMyMembershipCardOrderByOrderId failed.")
                    // A thrown exception reaches onFailure too (below).
                    onFailure()
                }
            } catch (e: Exception) {
                onFailure()
            }
        }
    }

    fun getUnpaidOrder(
        onSuccess: (MemberShipCardOrder?) -> Unit = { _ -> },
        onFailure: () -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // Nothing is stored; the result reaches the caller only through the callbacks.
                val response = apiService.getUnpaidOrder()
                if (response.code == 200) {
                    // null when there is no unpaid order.
                    onSuccess(response.data)
                } else {
                    LogUtils.e("getUnpaidOrder failed.")
                    // As in getMyMembershipCardOrderByUserId, an exception reaches onFailure too.
                    onFailure()
                }
            } catch (e: Exception) {
                onFailure()
            }
        }
    }

    /**
     * Defaults give the first page of 20 items with withDrawType 1.
     */
    fun withdrawList(
        pageNum: Int = 1, pageSize: Int = 20, withDrawType: Int = 1,
        onSuccess: (List<MembershipCardWithdraw>) -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.withdrawList(pageNum, pageSize, withDrawType)
                if (response.code == ResponseCode.SUCCESS.code) {
                    // Clearing before adding replaces the content instead of appending. For
                    // example, fetching pageNum 2 with 20 results leaves exactly those 20 items,
                    // not 40. A non-success code leaves the list untouched.
                    withdrawList.clear()
                    // Null data clears the list, and onSuccess then receives an empty list.
                    withdrawList.addAll(response.data.orEmpty())
                    onSuccess(response.data.orEmpty())
                } else {
                    LogUtils.e("withdrawList failed.")
                }
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    fun getIncentiveTaskList(
        pageNum: Int, pageSize: Int,
        onSuccess: (List<IncentiveTask>) -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // Null data becomes an empty list for the callback. A non-success code only logs,
                // so neither callback fires in that case.
                val response = apiService.getIncentiveTaskList(pageNum, pageSize)
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data.orEmpty())
                } else {
                    LogUtils.e("withdrawList failed.")
                }
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    //getMyIncentiveActiveTask
    fun getMyIncentiveActiveTask(
        onSuccess: (IncentiveTask?) -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // The task is nullable and passed through as is. Like the methods near it, a
                // non-success code invokes neither callback.
                val response = apiService.getMyIncentiveActiveTask()
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data)
                } else {
                    LogUtils.e("withdrawList failed.")
                }
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    fun getMyInvitationInfo(
        onSuccess: (MyInvitationInfo) -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.getMyInvitationInfo()
                if (response.code == ResponseCode.SUCCESS.code) {
                    // Null data on success throws at the !!, and the catch forwards that exception
                    // to onFailure.
                    onSuccess(response.data!!)
                } else {
                    LogUtils.e("withdrawList failed.")
                }
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    fun activeNewTask(
        onSuccess: () -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // Success carries no data; the caller has to refetch, for example with
                // getMyIncentiveActiveTask, to see the new task.
                val response = apiService.activeNewTask()
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess()
                } else {
                    LogUtils.e("activeNewTask failed.")
                }
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    fun updateIncentiveTaskActively(
        onSuccess: () -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // Takes no arguments. A non-success code only logs and reaches neither callback.
                val response = apiService.updateIncentiveTaskActively()
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess()
                } else {
                    LogUtils.e("updateIncentiveTaskActively failed.")
                }
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    fun withdrawRanking(
        pageNum: Int, pageSize: Int,
        onSuccess: (List<WithdrawItem>) -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.withDrawRanking(pageNum, pageSize)
                // With no else branch, a non-success code reaches neither callback and is not
                // logged; only a thrown exception calls onFailure.
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data)
                }
            } catch (e: Exception) {
                onFailure(e)
                LogUtils.e("withdrawRanking failed.")
            }
        }
    }

    fun downLineList(
        pageNum: Int, pageSize: Int,
        onSuccess: (List<LineUser>) -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.downLineList(pageNum, pageSize)
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data)
                } else {
                    // The server's msg becomes the exception message, so the caller can show the
                    // reason.
                    onFailure(Exception(response.msg))
                }
            } catch (e: Exception) {
                // Unlike withdrawRanking, a non-200 response reaches onFailure too (above).
                onFailure(e)
                LogUtils.e("myInviteUserList failed.")
            }
        }
    }

    fun upLine(
        userId: Long, onSuccess: (LineUser) -> Unit = { _ -> },
        onFailure: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.upLine(userId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data)
                } else {
                    // Unlike downLineList, this exception carries no message, so callers cannot
                    // read the server's reason from it.
                    onFailure(Exception())
                }
            } catch (e: Exception) {
                onFailure(e)
                LogUtils.e("upLine failed.")
            }
        }
    }

    fun getOrderId(
        onSuccess: (String) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // Fetches a fresh order id for the caller. On failure or an exception, no callback
                // runs.
                val response = apiService.getOrderId()
                if (response.code == 200) {
                    onSuccess(response.data!!)
                } else {
                    LogUtils.e("getOrderId failed.")
                }
            } catch (e: Exception) {
            }
        }
    }

    fun preTransferCash(
        userId: Long,
        transferOrderId: String,
        amount: Int,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // The amount is an Int and is sent as is; this method does no unit conversion or
                // range checking.
                val response = apiService.preTransferCash(userId, transferOrderId, amount)
                if (response.code == ResponseCode.SUCCESS.code) {
                    // A 200 response is handed to App.acceptTransfer, whose outcome reaches the
                    // caller's onSuccess or onFailure. A non-200 response or a thrown exception
                    // calls onFailure here.
                    App.instance
                        .acceptTransfer(response.data!!, onSuccess = { onSuccess() }, onFailure = {
                            onFailure()
                        })
                    LogUtils.e("getOrderId failed.")
                } else {
                    onFailure()
                }
            } catch (e: Exception) {
                onFailure()
            }
        }
    }

    fun preIncentiveTaskTransferCash(
        userId: Long,
        transferOrderId: String,
        amount: Int,
        onSuccess: (TransferResponseForMobile) -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // Takes the same arguments as preTransferCash but calls a separate endpoint.
                val response =
                    apiService.preIncentiveTaskTransferCash(userId, transferOrderId, amount)
                if (response.code == ResponseCode.SUCCESS.code) {
                    // onSuccess receives this call's own response.data, captured here, not
                    // anything produced by acceptTransfer. A non-200 response or an exception
                    // calls onFailure.
                    App.instance.acceptTransfer(response.data!!, onSuccess = {
                        onSuccess(response.data!!)
                    }, onFailure = {
                        onFailure()
                    })
                } else {
                    onFailure()
                }
            } catch (e: Exception) {
                // The exception text is added to the log line; the caller only learns of the
                // failure through onFailure, which takes no argument.
                LogUtils.e("getOrderId failed:" + e)
                onFailure()
            }
        }
    }

    fun getWithDrawByTransferOrderId(
        transferOrderId: String,
        onSuccess: (MembershipCardWithdraw) -> Unit = {},
    ) {
        viewModelScope.launch {
            try {
                // Null data or a non-success code invokes no callback, so the caller hears nothing
                // in those cases.
                val response = apiService.getWithDrawByTransferOrderId(transferOrderId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    response.data?.let {
                        // The callback is posted through runOnMainThread, so onSuccess runs
                        // through that helper and not directly in this coroutine.
                        runOnMainThread {
                            onSuccess(it)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("getWithDrawByTransferOrderId failed.:" + e)
            }
        }
    }

    /**
     * Reports the transfer to the server, then returns nothing to the caller. Exceptions are
     * swallowed, and there is no callback.
     */
    fun mobileTransferSuccess(transferOrderId: String) {
        viewModelScope.launch {
            try {
                val response = apiService.mobileTransferSuccess(transferOrderId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.e("mobileTransferSuccess failed.")
                }
            } catch (e: Exception) {
            }
        }
    }

    fun bindUpLine(
        bindUserId: Long,
        upLineUserId: Long,
        onSuccess: () -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // Sends the user being bound along with the chosen up-line user. Success carries
                // no data.
                val response = apiService.bindUpLine(bindUserId, upLineUserId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess()
                } else {
                    onFailure(Exception(response.msg))
                }
            } catch (e: Exception) {
                // A non-200 response reaches onFailure too (above), so a caller always gets a signal.
                onFailure(e)
                LogUtils.e("bindUpLine")
            }
        }
    }
}
