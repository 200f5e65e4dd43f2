/*
 * Hosts a WebView page for one knowledge set, whose URL is built from intent extras plus the
 * shared KnowledgeModel.knowledgeSet. Page JavaScript reaches the app through an object named
 * "handleMessage". That object can open ReviewActivity for a study item or create an order and
 * hand the result to the app's WeChat prepay. A WebViewClient drives showLoading, which shows the
 * loading layout when a page starts and hides it 500 ms after the page finishes. The title bar can
 * also hold an exam button that opens ComposeActivity.
 */
package com.ralmetor.wangfou.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.Gson
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.databinding.ActivityH5Binding
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import com.ralmetor.wangfou.viewModel.webUrl
import unnamed.IdParam
import unnamed.Order
import unnamed.OrderProduct

class DisplayH5Activity : BaseActivity() {
    private var isPageLoaded: Boolean = false

    private lateinit var binding: ActivityH5Binding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reference is read once here; the URL and both bridge callbacks use this same object,
        // not whatever the model holds later.
        val knowledgeSet = KnowledgeModel.knowledgeSet
        // Missing extras become empty strings, so every query parameter is still present in the
        // URL, possibly with an empty value.
        val knowledgeSetId = intent.getStringExtra("knowledgeSetId") ?: ""
        val token = intent.getStringExtra("token") ?: ""
        val userName = intent.getStringExtra("userName") ?: ""
        val headImg = intent.getStringExtra("headImg") ?: ""
        val isShowCustomRightView = intent.getBooleanExtra("isShowCustomRightView", false)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_h5)
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setJavaScriptCanOpenWindowsAutomatically(true)

        settings.allowFileAccess = true
        settings.setAllowContentAccess(true)
        // File access is on, but pages loaded from file URLs may not read other file URLs or reach
        // other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false

        // 启用 Viewport
        settings.useWideViewPort = true
        settings.setSupportMultipleWindows(true)
        settings.defaultTextEncodingName = "utf-8";


        // LOAD_DEFAULT uses the cache when the HTTP cache headers allow it and otherwise goes to
        // the network.
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        // 启用硬件加速
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)


        // 监听页面加载结束
        binding.webView.webViewClient = object : WebViewClient() {
            // This fires for each main-frame navigation, so the loader covers the WebView again
            // whenever the page navigates inside it.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                println("WebView 开始加载页面！")
                showLoading(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The delayed hide runs on the main looper; until it runs, the WebView stays GONE
                // behind the loading layout.
                Handler(Looper.getMainLooper()).postDelayed({
                    showLoading(false)
                }, 500) // 延迟 0.5 秒
            }
        }


        //JavaScript 交互
        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun goToStudy(param: String) {
                // The page passes a JSON string, which is parsed into IdParam; only its studyId is
                // used.
                val idParam = Gson().fromJson(param, IdParam::class.java)
                val intent = Intent(this@DisplayH5Activity, ReviewActivity::class.java)
                // ReviewActivity takes its inputs from these companion fields, not from intent
                // extras, so they must be set before startActivity.
                ReviewActivity.studyId = idParam.studyId
                ReviewActivity.knowledgeSetId = knowledgeSet.knowledgeSetId
                ReviewActivity.title = knowledgeSet.title

                startActivity(intent)
            }

            @JavascriptInterface
            fun buyActionAndroid() {
                // A single-product order with amount 1, so the product total and the order total
                // both equal knowledgeSet.price.
                val orderProduct = OrderProduct(
                    productId = knowledgeSet.knowledgeSetId,
                    productName = knowledgeSet.title,
                    coverImage = knowledgeSet.coverImage,
                    productPrice = knowledgeSet.price,
                    amount = 1,
                    totalPrice = knowledgeSet.price
                )
                val order = Order(
                    payUserId = SPStaticUtils.getLong("userId"),
                    upUserId = knowledgeSet.publisher,
                    description = knowledgeSet.title,
                    totalPrice = knowledgeSet.price,
                    productList = listOf(orderProduct)
                )
                // The order goes to the shared order model, and the value its callback receives is
                // passed straight to wxPrePay.
                App.orderModel.createOrder(
                    order
                ) {
                    App.instance.wxPrePay(it)
                }

            }
        }, "handleMessage")


        // The token is encoded on its own so that the exact same encoded text can be masked in the
        // log line below.
        val encodedToken = Uri.encode(token)
        // String values are passed through Uri.encode, while userId is appended raw because it is
        // a Long read from SharedPreferences.
        val url =
            "$webUrl/wangfou/ksListForMobile?" +
                    "knowledgeSetId=${Uri.encode(knowledgeSetId)}" +
                    "&token=${encodedToken}" +
                    "&userName=${Uri.encode(userName)}" +
                    "&headImg=${Uri.encode(headImg)}" +
                    "&price=${Uri.encode("${knowledgeSet.price}")}" +
                    "&title=${Uri.encode("${knowledgeSet.title}")}" +
                    "&userId=${SPStaticUtils.getLong("userId")}" +
                    "&coverImage=${Uri.encode("${knowledgeSet.coverImage}")}" +
                    "&upUserId=${Uri.encode("${knowledgeSet.publisher}")}"

        // 日志中隐藏 token
        LogUtils.d("url:${url.replace("&token=$encodedToken", "&token=***")}")
        binding.webView.loadUrl(url)


        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        // A missing "title" extra gives an empty title; showRight = true enables the right-hand
        // slot of the header.
        binding.titleLayout.headerBean = BaseHeaderBean(intent.getStringExtra("title")?:"", showRight = true)


        val inflater = LayoutInflater.from(this)  // 需要 context
        // Inflating with attachToRoot = false takes layout params from customRightView without
        // adding the view; it is added only when the flag is set.
        val customView = inflater.inflate(R.layout.exam_button, binding.titleLayout.customRightView, false)
        if (isShowCustomRightView) {

            customView.setOnClickListener {
                val intent = Intent(this, ComposeActivity::class.java)
                intent.putExtra("pageName", "ExamScreen")
                startActivity(intent)
            }
            binding.titleLayout.customRightView.addView(customView)
        }

    }

    /**
     * Wrapping the body in runOnUiThread lets this method be called from any thread. The loader
     * and the WebView are always set to opposite visibilities, so only one of them is shown at a
     * time.
     */
    fun showLoading(show: Boolean) {
        runOnUiThread {
            if (show) {
                // 显示加载指示器，隐藏 WebView
                binding.loadingLayout.visibility = View.VISIBLE
                binding.webView.visibility = View.GONE
            } else {
                // 隐藏加载指示器，显示 WebView
                binding.loadingLayout.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }
        }
    }
}
