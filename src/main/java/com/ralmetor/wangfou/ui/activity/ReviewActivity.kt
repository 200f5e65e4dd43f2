/*
 * Shows a review page from the web server in a WebView and closes itself when that page asks it
 * to. The caller fills the companion fields before starting the activity. onCreate puts them, with
 * the token read from shared preferences when the instance is built, into the page URL's query
 * string. The WebViewClient switches between the loading layout and the WebView as each page
 * starts and finishes, and a JavaScript bridge lets the page end the activity.
 */
package com.ralmetor.wangfou.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.ActivityReviewBinding
import com.ralmetor.wangfou.viewModel.webUrl

class ReviewActivity : BaseActivity() {
    /**
     * These are static, so every instance shares them and they hold whatever the last caller
     * wrote; they must be set before the activity starts, because onCreate reads them only once.
     */
    companion object {
        var studyId: String = ""
        var knowledgeSetId: String = ""
        var title: String = ""
    }

    val token = SPStaticUtils.getString("token")
    val userId = SPStaticUtils.getLong("userId")

    private lateinit var binding: ActivityReviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // runs its own onCreate.
        isKeyboardEnable = false
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityReviewBinding>(this, R.layout.activity_review)
        val settings = binding.webView.settings
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.useWideViewPort = true
        settings.setSupportMultipleWindows(true)
        settings.defaultTextEncodingName = "utf-8" //设置编码格式
        settings.domStorageEnabled = true

        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                println("WebView 开始加载页面！")
                showLoading(true)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                println("WebView 页面加载完成！")

                // The half-second delay keeps the loading layout up briefly after the page reports
                // finished, and the main-looper Handler runs the hide on the UI thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    showLoading(false)
                }, 500)
            }
        }
        binding.webView.loadUrl("${webUrl}/wangfou/reviewPage?knowledgeSetId=$knowledgeSetId&title=${ReviewActivity.title}&studyId=$studyId&token=$token")
        // Registered as editKnowledgeSetPage, so page script calls
        // editKnowledgeSetPage.finishPage() to close this screen.
        binding.webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun finishPage() {
                finish()
            }
        }, "editKnowledgeSetPage")
    }

    /**
     * Shows exactly one of the loading layout and the WebView; runOnUiThread lets callers on any
     * thread use it.
     */
    private fun showLoading(show: Boolean) {
        runOnUiThread {
            if (show) {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.webView.visibility = View.GONE
            } else {
                binding.loadingLayout.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }
        }
    }
}
