/*
 * Hosts the mobile publish web page in a WebView and bridges it to the shared KnowledgeModel
 * state. When a page under webUrl finishes loading, the current knowledge set and the stored token
 * are pushed into it. The page calls back through the editKnowledgeSetPage object to close the
 * screen, upload a cover image or open EditItemActivity for one knowledge point. editKp stores
 * that point's fields in KnowledgeModel, and onResume sends them back to the page through updateKp
 * and then clears them.
 */
package com.ralmetor.wangfou.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.Gson
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.ActivityPublishBinding
import com.ralmetor.wangfou.util.MyPictureSelector
import com.ralmetor.wangfou.viewModel.webUrl
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import org.json.JSONObject

class PublishActivity : BaseActivity() {
    private lateinit var binding: ActivityPublishBinding

    // Quotes a value as a JavaScript string literal
    private fun jsString(value: Any?): String = JSONObject.quote(value.toString())

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The token is read once per onCreate and captured by the page-finished callback, so every
        // page load in this activity sends this same value.
        val token = SPStaticUtils.getString("token")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish)

        binding.webView.settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            allowFileAccess = true
            // 设置可以访问文件
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            // 本地文件中的脚本不可访问其他文件或来源
            setSupportZoom(true)
            // 支持缩放
            builtInZoomControls = false
            // 不显示缩放工具按键
            useWideViewPort = true
            // 加载的页面的大小自适应手机屏幕
            setSupportMultipleWindows(true)
            defaultTextEncodingName = "utf-8"
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        binding.webView.let {
            // 硬件加速渲染模式
            it.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            // Each page load, including navigations inside the WebView, first hides the WebView
            // behind the loading layout in onPageStarted and only reveals it from onPageFinished's
            // delayed task.
            it.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    println("WebView 开始加载页面！")
                    showLoading(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    println("WebView 页面加载完成！")
                    // Waits 500 ms after load before showing the page and sending the knowledge
                    // set, which carries the token, only to the app's own site. Every argument
                    // goes through jsString, so quotes in a title cannot break the call. The
                    // argument order must match sendKnowledgeSet's parameter list.
                    Handler(Looper.getMainLooper()).postDelayed({
                        showLoading(false)
                        if (url?.startsWith("${webUrl}/") == true) binding.webView.evaluateJavascript(
                            "javascript:sendKnowledgeSet(${jsString(KnowledgeModel.knowledgeSet.knowledgeSetId)},${jsString(token)},${jsString(KnowledgeModel.knowledgeSet.coverImage)},${jsString(KnowledgeModel.knowledgeSet.title)},${jsString(KnowledgeModel.knowledgeSet.price)},${jsString(KnowledgeModel.knowledgeSet.categoryId)},${jsString(KnowledgeModel.knowledgeSet.publicStates)})"
                        ) {
                            println("JS 回调结果：$it")
                        }
                    }, 500)

                }
            }

            // Returning true consumes the long press, so the WebView's own long-press handling
            // such as text selection does not start.
            it.setOnLongClickListener {
                true
            }

            // Page scripts reach these methods as window.editKnowledgeSetPage; only methods marked
            // @JavascriptInterface are callable, and they run on a WebView background thread
            // rather than the UI thread.
            it.addJavascriptInterface(object {
                @JavascriptInterface
                fun finishPage() {
                    this@PublishActivity.finish()
                }

                @JavascriptInterface
                fun getCoverImage() {
                    // Only the first file from the album selection is uploaded, and the resulting
                    // URL is handed to the page's sendCoverImage as a quoted string.
                    MyPictureSelector.openSystemAlbum(this@PublishActivity, { fileList ->
                        val file = fileList.first()
                        KnowledgeModel.uploadImage(file) { url ->
                            binding.webView.evaluateJavascript("javascript:sendCoverImage(${jsString(url)})") { result ->
                                println("JS 回调结果：$result")
                            }
                        }
                    })
                }

                @JavascriptInterface
                fun editKp(title: String, content: String, knowledgePointId: String) {
                    // The raw values kept here are what onResume later sends back to the page
                    // through updateKp.
                    KnowledgeModel.title = title
                    KnowledgeModel.content = content
                    KnowledgeModel.knowledgePointId = knowledgePointId

                    val editKpPage =
                        Intent(this@PublishActivity, EditItemActivity::class.java)
                    // Title and content are Base64 encoded with NO_WRAP so the encoded text has no
                    // line breaks; for example the title Hi becomes SGk=, while the id is stored
                    // unchanged.
                    val kpMap = mapOf(
                        "title" to Base64.encodeToString(
                            title.toByteArray(),
                            Base64.NO_WRAP
                        ),
                        "content" to Base64.encodeToString(
                            content.toByteArray(),
                            Base64.NO_WRAP
                        ),
                        "knowledgePointId" to knowledgePointId
                    )
                    KnowledgeModel.kpJson = Gson().toJson(kpMap)
                    startActivity(editKpPage)
                }
            }, "editKnowledgeSetPage")

            it.loadUrl("${webUrl}/wangfou/publishForMobile")
        }
    }

    /**
     * Runs on every resume, the first one after onCreate included, and sends whatever title,
     * content and id KnowledgeModel holds at that moment; the fields are cleared only inside the
     * JS callback, after the page has run updateKp, and an empty field reaches the page as an
     * empty string literal.
     */
    override fun onResume() {
        super.onResume()
        binding.webView.evaluateJavascript(
            "javascript:updateKp(${jsString(KnowledgeModel.title)},${jsString(KnowledgeModel.content)},${jsString(KnowledgeModel.knowledgePointId)})"
        ) {
            println("JS 回调结果：$it")
            KnowledgeModel.title = ""
            KnowledgeModel.content = ""
            KnowledgeModel.knowledgePointId = ""
        }
    }

    /**
     * Wrapped in runOnUiThread because it is called from WebViewClient callbacks and a delayed
     * handler task; after each call exactly one of the loading layout and the WebView is visible.
     */
    fun showLoading(show: Boolean) {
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
