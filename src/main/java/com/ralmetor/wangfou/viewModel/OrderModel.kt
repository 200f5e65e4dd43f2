/*
 * Runs the app's order, payment, balance and sale-level server calls, each in its own coroutine on
 * viewModelScope so they stop when the model is cleared. Results reach the UI in one of two ways:
 * through observable state (the order and balance flows plus the Compose flags) or through success
 * callbacks that the caller passes in. The fund-moving calls send their response data to
 * App.instance.acceptTransfer. Each call catches any exception and only logs it, so a failure
 * leaves state unchanged and skips the callback.
 */
package com.ralmetor.wangfou.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.blankj.utilcode.util.LogUtils
import com.ralmetor.wangfou.App
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AccountBalance
import unnamed.MySalerLevelInfo
import unnamed.Order
import unnamed.OrderWithPayment
import unnamed.PrePayInfoBean
import unnamed.ResponseCode
import unnamed.UserCurrentSaleLevel

class OrderModel : BaseViewModel() {

    /**
     * Lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException; no method here assigns it.
     */
    lateinit var currentOrder: OrderWithPayment

    val isLoading = mutableStateOf(false)
    val isShowWithDrawalHint = mutableStateOf(false)

    /**
     * Starts as empty paging data, so collectors see an empty list before the first fetch ends.
     */
    private val _orderList = MutableStateFlow(
        PagingData.empty<Order>()
    )
    val orderList: StateFlow<PagingData<Order>> = _orderList

    private val _accountBalance = MutableStateFlow(
        AccountBalance()
    )
    val accountBalance: StateFlow<AccountBalance> = _accountBalance

    val accountBalanceChanged = mutableStateOf(false)
    val whileFlag = mutableStateOf(false)

    val desktopPayHintShow = mutableStateOf(false)


    /**
     * The callback gets the returned PrePayInfoBean only when the code equals 200; any other code
     * does nothing.
     */
    fun createOrder(order: Order, onSuccess: (PrePayInfoBean) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.createOrder(order)
                if (response.code == 200) {
                    onSuccess(response.data)
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    /**
     * Requests the first page of orders and stores its list in orderList. Other codes and
     * exceptions store nothing.
     */
    fun orderList(
        payUserId: Long = 0,
        orderState: Int = -1
    ) {
        viewModelScope.launch {
            try {
                // The call always sends 1 and 100 as its two middle arguments, so repeated calls
                // fetch the same slice again with no paging forward. Callers that pass nothing
                // send payUserId 0 and orderState -1.
                val response = apiService.orderList(
                    payUserId,
                    1,
                    100,
                    orderState
                )
                if (response.code == ResponseCode.SUCCESS.code) {
                    // PagingData.from wraps a fixed list, so collectors get exactly these items
                    // and no further loads follow.
                    _orderList.value = PagingData.from(response.data)
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    /**
     * Each successful response is stored as the current balance. When whileFlag is true and any of
     * the three amounts differs, it also sets accountBalanceChanged and clears whileFlag, so each
     * arming reports one change. Example: whileFlag true, stored availableBalance 0, response 500:
     * changed becomes true and the flag false, and later calls only store the data.
     */
    fun accountBalance(upUserId: Long) {
        viewModelScope.launch {
            try {
                val response = apiService.accountBalance(upUserId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    if (whileFlag.value) {
                        // The three amounts are compared one field at a time. If all match,
                        // whileFlag stays true so a later call can still catch the change.
                        if (_accountBalance.value.availableBalance != response.data.availableBalance
                            || _accountBalance.value.frozenAmount != response.data.frozenAmount
                            || _accountBalance.value.totalBalance != response.data.totalBalance
                        ) {
                            _accountBalance.value = response.data
                            accountBalanceChanged.value = true
                            whileFlag.value = false
                        }
                    }
                    _accountBalance.value = response.data
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    /**
     * 分享资金
     */
    fun distributeFunds(orderId: String, upUserId: Long) {
        viewModelScope.launch {
            try {
                val response = apiService.distributeFunds(orderId, upUserId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    // Only a success code sends the response data to the app; failures are only
                    // logged.
                    App.instance.acceptTransfer(response.data)
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    /**
     * 转现
     */
    fun transferCash(upUserId: Long, amount: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.transferCash(upUserId, amount)
                if (response.code == ResponseCode.SUCCESS.code) {
                    App.instance.acceptTransfer(response.data)
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    /**
     * 提现
     */
    fun withDrawn(upUserId: Long, orderId: String) {
        // Set before the coroutine starts so the loading state and hidden hint show at once.
        // isLoading is cleared when the request ends, whatever its outcome.
        isLoading.value = true
        isShowWithDrawalHint.value = false
        viewModelScope.launch {
            try {
                val response = apiService.withdrawn(upUserId, orderId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    App.instance.acceptTransfer(response.data)
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            } finally {
                // Finally also runs on exceptions and on coroutine cancellation, so the loading
                // indicator cannot stay stuck on.
                isLoading.value = false
            }
        }
    }

    /**
     * 关闭订单
     */
    fun closeOrder(orderId: String, onCloseOrderSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.closeOrder(orderId)
                // This checks against the literal 200, not ResponseCode.SUCCESS as most other
                // calls here do.
                if (response.code == 200) {
                    onCloseOrderSuccess()
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }


    fun wxPay(orderId: String, onSuccess: (PrePayInfoBean) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.wxPay(orderId)
                if (response.code == 200) {
                    onSuccess(response.data)
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    fun getUserLevel(userId: Long, onSuccess: (UserCurrentSaleLevel) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.getUserLevel(userId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data)
                }
            } catch (e: Exception) {
                // Logged at error level, unlike the debug logging in the order and payment calls.
                LogUtils.e("getUserLevel:${e}")
            }
        }

    }

    fun getMySalerLevelInfo(userId: Long, onSuccess: (MySalerLevelInfo) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.getMySalerLevelInfo(userId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data)
                }
            } catch (e: Exception) {
                // The log tag reads getUserLevel here too, so these failures look the same as the
                // previous method's in the log.
                LogUtils.e("getUserLevel:${e}")
            }
        }

    }
}
