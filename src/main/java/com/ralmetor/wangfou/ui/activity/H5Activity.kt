/*
 * Hosts a web page in a WebView; the URL and whether the title bar shows both come from the
 * launching Intent. A WebViewClient swaps a loading overlay and the WebView while a page loads. A
 * JavaScript object registered as "h5Page" lets the page open a job detail in a new instance of
 * this activity or close this one.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.LogUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.databinding.ActivityH5Binding
import com.ralmetor.wangfou.viewModel.webUrl

class H5Activity : BaseActivity() {
    private lateinit var binding: ActivityH5Binding
    /**
     * Stays empty if the Intent has no "url" extra.
     */
    var url = ""
    /**
     * Defaults to true when the extra is missing.
     */
    var isShowTitleLayout = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("url")?.let {
            url = it
        }
        isShowTitleLayout = intent.getBooleanExtra("isShowTitleLayout", true)
        val binding = DataBindingUtil.setContentView<ActivityH5Binding>(
            this,
            R.layout.activity_h5
        )
        binding.webView.settings.apply {
            // 可以启用JavaScript
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            // 允许访问文件
            allowFileAccess = true
            allowContentAccess = true
            // 本地文件中的脚本不可访问其他文件或来源
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            // 缩放操作
            setSupportZoom(true)
            // 不显示webView缩放按钮
            setBuiltInZoomControls(false)
            // 支持js在WebView中的窗口打开新的窗口。
            // 为了使js可以在WebView打开新窗口，需要设置该参数。
            setUseWideViewPort(true)
            setSupportMultipleWindows(true)
            // 设置默认字符编码
            defaultTextEncodingName = "utf-8"
            // 在WebView中使用DOM存储API，比如localStorage
            domStorageEnabled = true
            // 设置缓存模式
            cacheMode = WebSettings.LOAD_DEFAULT

        }
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                println("WebView 开始加载页面！")
                // 显示加载动画
                showLoading(true)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                println("WebView 页面加载完成！")
                // The overlay stays up for 500 ms after the page finishes, then the WebView is
                // shown.
                Handler(Looper.getMainLooper()).postDelayed({
                    // 隐藏加载动画
                    showLoading(false)
                }, 500)
            }
        }
        // Page scripts can call these as h5Page.openJobDetailPage(id) and h5Page.finishPage().
        // Only methods marked @JavascriptInterface are exposed.
        binding.webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun openJobDetailPage(jobId: String) {
                val intent = Intent(this@H5Activity, H5Activity::class.java)
                // The jobId goes into the query string as given, so jobId 42 yields webUrl
                // followed by /wangfou/job/jobDetail?jobId=42.
                intent.putExtra("url", "${webUrl}/wangfou/job/jobDetail?jobId=$jobId")
                startActivity(intent)
            }
            @JavascriptInterface
            fun finishPage() {
                this@H5Activity.finish()
            }
        }, "h5Page")
        // Must be set before loadUrl, because the page callbacks reach the binding field through
        // showLoading.
        this.binding = binding
        binding.webView.loadUrl(url)
        LogUtils.d(url)
        // When the bar is hidden, this screen has no back button of its own, but finishPage() from
        // the page can still close it.
        if (isShowTitleLayout) {
            binding.titleLayout.root.isVisible = true
            binding.titleLayout.back.setOnClickListener { finish() }
            binding.titleLayout.headerBean = BaseHeaderBean(title = "")
        } else {
            binding.titleLayout.root.isVisible = false
        }
    }

    private fun showLoading(loading: Boolean) {
        // runOnUiThread lets this be called from any thread. On the UI thread, where the
        // WebViewClient callbacks arrive, it runs at once.
        runOnUiThread {
            if (loading) {
                // Only one of the overlay and the WebView is visible at a time.
                binding.loadingLayout.isVisible = true
                binding.webView.isVisible = false
            } else {
                binding.loadingLayout.isVisible = false
                binding.webView.isVisible = true
            }
        }
    }
}
