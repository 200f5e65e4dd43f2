/*
 * Shows the user's orders in three tabs (all, awaiting payment, finished) over a swipeable pager.
 * Each page, when composed, first runs a trigger whose effect calls App.orderModel.orderList with
 * the stored userId and a state filter, then renders its list. All three lists collect the same
 * App.orderModel.orderList paging flow. Each order row shows its status, date, first product and
 * total. Unpaid orders get a pay button that asks OrderModel for WeChat payment data and hands the
 * result to App.instance.wxPrePay.
 */
package com.ralmetor.wangfou.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.compoments.HorizontalSpacer
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.util.ossUrl
import kotlinx.coroutines.launch
import unnamed.Order
import unnamed.humanPrice

/**
 * Hosts the Compose OrderScreenBody as this activity's whole content.
 */
class OrderActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OrderActivitySingletons.themedOrderScreen()
        }
    }
}

@ExperimentalFoundationApi
@Composable
fun OrderScreenBody() {
    // Requires a BaseActivity host; the back arrow finishes it.
    val activity = LocalContext.current as BaseActivity
    val tabs = listOf("全部", "待付款", "已完成")
    // The page count comes from the tab list, so a new title needs matching branches in the
    // pager's when and in TabContent, or its page stays empty.
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f
    ) { tabs.size }
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBarCompose(
            backCallback = {
                activity.finish()
            },
            content = "我的购买"
        )
        // The selected tab follows pagerState.currentPage, so swiping the pager also moves the tab
        // highlight.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            tabs = {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        text = {
                            Text(title)
                        },
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollToPage is a suspend call, which is why it runs
                                // inside the remembered coroutine scope.
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    )
                }
            }
        )
        // Each page runs its trigger before its content; the triggers emit no UI.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            when (page) {
                0 -> {
                    AllOrderComposeTrigger()
                }

                1 -> {
                    NeedPayOrderComposeTrigger()
                }

                2 -> {
                    FinishedOrderComposeTrigger()
                }
            }
            // page ranges from 0 to 2, matching the branches in TabContent.
            TabContent(page)
        }
    }
}

@ExperimentalFoundationApi
@Composable
fun AllOrderComposeTrigger() {
    // Keyed on Unit, the request runs when this page enters composition, and again only after the
    // page leaves and comes back; the all-orders tab passes filter -1.
    LaunchedEffect(key1 = Unit) {
        App.orderModel.orderList(SPStaticUtils.getLong("userId"), -1)
    }
}

@ExperimentalFoundationApi
@Composable
fun NeedPayOrderComposeTrigger() {
    LaunchedEffect(key1 = Unit) {
        // Filter 0 matches OrderItem's orderState 0, the state that shows the pay buttons.
        App.orderModel.orderList(SPStaticUtils.getLong("userId"), 0)
    }
}

@ExperimentalFoundationApi
@Composable
fun FinishedOrderComposeTrigger() {
    LaunchedEffect(key1 = Unit) {
        // Filter 1 matches orderState 1, which OrderItem labels as purchased.
        App.orderModel.orderList(SPStaticUtils.getLong("userId"), 1)
    }
}

@ExperimentalFoundationApi
@Composable
fun TabContent(tab: Int) {
    // Values other than 0, 1 and 2 render nothing.
    when (tab) {
        0 -> AllOrderCompose()
        1 -> NeedPayOrderCompose()
        2 -> FinishedOrderCompose()
    }
}

@Composable
fun AllOrderCompose() {
    // Unlike the other two tabs, this one adds no white background column.
    OrderList()
}

/**
 * One OrderItem for each order that OrderModel.orderList last stored.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OrderList() {
    // Reading orders[index] also tells Paging which position is in view, so scrolling near the end
    // loads more. A null item, such as a placeholder, is skipped.
    val orders = App.orderModel.orderList.collectAsLazyPagingItems()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(orders.itemCount) { index ->
            orders[index]?.let { OrderItem(it) }
        }
    }
}

@Composable
fun NeedPayOrderCompose() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        OrderList()
    }
}

@Composable
fun FinishedOrderCompose() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        OrderList()
    }
}

@ExperimentalFoundationApi
@Composable
fun OrderItem(
    order: Order,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // orderState 1 picks the success icon and the text "purchase succeeded"; any other
            // value shows the awaiting-payment icon and text.
            MyImageCompose(
                modifier = Modifier
                    .size(16.dp),
                image = if (order.orderState == 1)
                    R.drawable.buy_success
                else
                    R.drawable.wait_for_pay
            )
            Text(
                text = if (order.orderState == 1)
                    "购买成功"
                else
                    "待付款",
                modifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color.Black,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.weight(1f))
            // createTime is shown as stored, without formatting.
            Text(
                text = order.createTime,
                modifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color.Black,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            // Only the first product is shown. productList must not be empty, since first() throws
            // NoSuchElementException otherwise.
            MyImageCompose(
                image = ossUrl(order.productList.first().coverImage),
                modifier = Modifier.size(80.dp),
                contentScale = ContentScale.Crop
            )
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Column {
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = order.productList.first().productName,
                        modifier = Modifier
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color.Black,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Prefixes the yuan sign to the amount text returned by humanPrice.
                    Text(
                        text = "¥ " + humanPrice(order.totalPrice),
                        modifier = Modifier
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color.Black,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                // The buttons show only for orderState 0. A value other than 0 or 1 gets the
                // awaiting-payment label but no buttons.
                if (order.orderState == 0) {
                    Row(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        verticalAlignment = Alignment.Top
                    ) {
                        Button(
                            onClick = {},
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(30.dp),
                            shape = RoundedCornerShape(4.dp),
                            contentPadding = PaddingValues(horizontal = 6.dp, vertical = 3.dp),
                        ) {
                            Text(text = "查看订单")
                        }
                        HorizontalSpacer(width = 6.dp)
                        // wxPay receives the order id and a callback, and whatever that callback
                        // is given is passed on to App.instance.wxPrePay.
                        Button(
                            onClick = { App.orderModel.wxPay(order.orderId) { App.instance.wxPrePay(it) } },
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(30.dp),
                            shape = RoundedCornerShape(4.dp),
                            contentPadding = PaddingValues(horizontal = 6.dp, vertical = 3.dp),
                        ) {
                            Text(text = "付款")
                        }
                    }
                }
            }
        }
    }
}
