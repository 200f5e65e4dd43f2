/*
 * Hosts a web-based rich text editor in a WebView and ties it to native keyboard and toolbar
 * panels. onCreate clears the stored style flags, inflates the layout, loads the editor page and
 * then builds the panel helper. The page calls into the app through the object registered as
 * "handleMessage": webReady sends KnowledgeModel.kpJson back, stateChanged mirrors style states
 * into icons and SPStaticUtils, and titleChanged and contentChanged store text in KnowledgeModel.
 * Taps go the other way through evaluateJavascript (setStyleState, addImage). The SPStaticUtils
 * "is...Active" keys are shared state between stateChanged and setStyleAction.
 */
package com.ralmetor.wangfou.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.panel.PanelView
import com.google.gson.Gson
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.ActivityEditItemBinding
import com.ralmetor.wangfou.util.MyPictureSelector
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import com.ralmetor.wangfou.viewModel.webUrl
import unnamed.StyleState

class EditItemActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initWebView and initPanelHelper run; every other method reaches
     * its views through it.
     */
    private lateinit var binding: ActivityEditItemBinding
    /**
     * Assigned in initPanelHelper; the downKeyboard click listener reads it only when tapped,
     * which is after onCreate has finished.
     */
    lateinit var mHelper: PanelSwitchHelper

    /**
     * The style icons are assigned only in onPanelSizeChange for panel_text_style, so they stay
     * uninitialized until that panel is first sized; stateChanged checks isInitialized for that
     * reason.
     */
    lateinit var bold: ImageView
    lateinit var italic: ImageView
    lateinit var strike: ImageView
    lateinit var underline: ImageView
    lateinit var h1: ImageView
    lateinit var h2: ImageView
    lateinit var h3: ImageView
    lateinit var h4: ImageView
    lateinit var h5: ImageView
    lateinit var orderedList: ImageView
    lateinit var bulletList: ImageView
    lateinit var alignLeft: ImageView
    lateinit var alignCenter: ImageView
    lateinit var alignRight: ImageView
    /**
     * Bound only when panel_add is sized; nothing else reads it.
     */
    lateinit var album: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new point starts with no style on; the page reports any through stateChanged
        listOf("Bold", "Italic", "Strike", "Underline", "Heading1", "Heading2", "Heading3", "Heading4", "Heading5",
            "OrderedList", "BulletList", "AlignLeft", "AlignCenter", "AlignRight").forEach { SPStaticUtils.remove("is${it}Active") }
        // The layout must be set before initWebView, which reaches binding.webView and
        // binding.downKeyboard.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_item)
        initWebView()
        initPanelHelper()
    }

    private fun initWebView() {
        binding.webView.loadUrl("${webUrl}/wangfou/editor")

        binding.webView.settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            // Needed both for the page's scripts and for the handleMessage bridge and
            // evaluateJavascript calls below.
            javaScriptEnabled = true
            allowFileAccess = true//设置在WebView中可使用 file协议（JS中要打开本地文件，该选项必须设置为true）
            allowContentAccess = true

            allowFileAccessFromFileURLs = false// 不允许从一个 file:// 派生来的 URL 访问其他的 file:// 派生来的 URL
            allowUniversalAccessFromFileURLs = false//不允许 一个 file URL 从任何来源加载内容

            setSupportZoom(true)//设置支持缩放
            builtInZoomControls = false//关闭内置缩放控件

            useWideViewPort = true//支持 viewport 元标签
            setSupportMultipleWindows(true)//多窗口
            defaultTextEncodingName = "utf-8"//设置编码格式

            // Lets the editor page use DOM storage.
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT//默认缓存策略

        }

        //开启硬件加速
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE,null)


        // Only toggles the loading overlay; navigation is left to the default handling.
        binding.webView.webViewClient = object : WebViewClient() {
            // WebViewClient：帮助WebView 去处理一些页面控制和请求通知
            //当 webview 开始加载页面时回调，显示加载动画

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                println("WebView 开始加载页面！")
                // While loading, the overlay is shown and the WebView is GONE.
                showLoading(true);
            }
            //当 WebView 加载完成后回调，结束加载动画
            override fun onPageFinished(view: WebView ?, url : String?) {
                super.onPageFinished(view, url)
                println("WebView 页面加载完成！")
                // The overlay stays 500 ms past page finish before the WebView is revealed again.
                Handler(Looper.getMainLooper()).postDelayed({ showLoading(false) }, 500)
            }
        }
        //添加js调用接口，用于供js调用java方法
        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun webReady() {
                runOnUiThread {
                    // Gson output is pasted in as a JavaScript literal argument: a string arrives
                    // quoted and escaped, an object as an object literal.
                    binding.webView.evaluateJavascript("javascript:sendKp(${Gson().toJson(KnowledgeModel.kpJson)})") {}
                }
            }
            @JavascriptInterface
            fun stateChanged(styleStateJson:String) {
                // Bridge thread: the style icons are bound only once the text-style panel was shown
                runOnUiThread {
                LogUtils.d("stateChanged: $styleStateJson")
                val styleState = Gson().fromJson(styleStateJson,StyleState::class.java)
                // Example: type "bold" with isActive true sets bold to bold_selected if bound and
                // stores isBoldActive = true.
                if (styleState.type == "bold") {
                    if (styleState.isActive) {
                        if (::bold.isInitialized) bold.setImageResource(R.drawable.bold_selected)
                    } else {
                        if (::bold.isInitialized) bold.setImageResource(R.drawable.bold)
                    }
                    // The flag is stored even while the icon is unbound, so a later setStyleAction
                    // toggle starts from the page's reported state.
                    SPStaticUtils.put("isBoldActive", styleState.isActive)
                }
                if (styleState.type == "italic") {
                    if (styleState.isActive) {
                        if (::italic.isInitialized) italic.setImageResource(R.drawable.italic_selected)
                    }else {
                        if (::italic.isInitialized) italic.setImageResource(R.drawable.italic)
                    }
                    SPStaticUtils.put("isItalicActive", styleState.isActive)
                }
                if (styleState.type == "strike") {
                    if (styleState.isActive) {
                        if (::strike.isInitialized) strike.setImageResource(R.drawable.strike_selected)
                    }else {
                        if (::strike.isInitialized) strike.setImageResource(R.drawable.strike)
                    }
                    SPStaticUtils.put("isStrikeActive", styleState.isActive)
                }
                if (styleState.type == "underline") {
                    if (styleState.isActive) {
                        if (::underline.isInitialized) underline.setImageResource(R.drawable.underline_selected)
                    }else {
                        if (::underline.isInitialized) underline.setImageResource(R.drawable.underline)
                    }
                    SPStaticUtils.put("isUnderlineActive", styleState.isActive)
                }
                if (styleState.type == "heading1") {
                    if (styleState.isActive) {
                        if (::h1.isInitialized) h1.setImageResource(R.drawable.h1_selected)
                    }else {
                        if (::h1.isInitialized) h1.setImageResource(R.drawable.h1)
                    }
                    SPStaticUtils.put("isHeading1Active", styleState.isActive)
                }
                if (styleState.type == "heading2") {
                    if (styleState.isActive) {
                        if (::h2.isInitialized) h2.setImageResource(R.drawable.h2_selected)
                    }else {
                        if (::h2.isInitialized) h2.setImageResource(R.drawable.h2)
                    }
                    SPStaticUtils.put("isHeading2Active", styleState.isActive)
                }
                if (styleState.type == "heading3") {
                    if (styleState.isActive) {
                        if (::h3.isInitialized) h3.setImageResource(R.drawable.h3_selected)
                    }else {
                        if (::h3.isInitialized) h3.setImageResource(R.drawable.h3)
                    }
                    SPStaticUtils.put("isHeading3Active", styleState.isActive)
                }
                if (styleState.type == "heading4") {
                    if (styleState.isActive) {
                        if (::h4.isInitialized) h4.setImageResource(R.drawable.h4_selected)
                    }else {
                        if (::h4.isInitialized) h4.setImageResource(R.drawable.h4)
                    }
                    SPStaticUtils.put("isHeading4Active", styleState.isActive)
                }
                if (styleState.type == "heading5") {
                    if (styleState.isActive) {
                        if (::h5.isInitialized) h5.setImageResource(R.drawable.h5_selected)
                    }else {
                        if (::h5.isInitialized) h5.setImageResource(R.drawable.h5)
                    }
                    SPStaticUtils.put("isHeading5Active", styleState.isActive)
                }
                // Alignment types use the short names also sent by setStyleAction for the align
                // icons.
                if (styleState.type == "left") {
                    if (styleState.isActive) {
                        if (::alignLeft.isInitialized) alignLeft.setImageResource(R.drawable.align_left_selected)
                    }else {
                        if (::alignLeft.isInitialized) alignLeft.setImageResource(R.drawable.align_left)
                    }
                    SPStaticUtils.put("isAlignLeftActive", styleState.isActive)
                }
                if (styleState.type == "center") {
                    if (styleState.isActive) {
                        if (::alignCenter.isInitialized) alignCenter.setImageResource(R.drawable.align_center_selected)
                    }else {
                        if (::alignCenter.isInitialized) alignCenter.setImageResource(R.drawable.align_center)
                    }
                    SPStaticUtils.put("isAlignCenterActive", styleState.isActive)
                }
                if (styleState.type == "right") {
                    if (styleState.isActive) {
                        if (::alignRight.isInitialized) alignRight.setImageResource(R.drawable.align_right_selected)
                    }else {
                        if (::alignRight.isInitialized) alignRight.setImageResource(R.drawable.align_right)
                    }
                    SPStaticUtils.put("isAlignRightActive", styleState.isActive)
                }
                if (styleState.type == "bulletList") {
                    if (styleState.isActive) {
                        if (::bulletList.isInitialized) bulletList.setImageResource(R.drawable.bullet_list_selected)
                    }else {
                        if (::bulletList.isInitialized) bulletList.setImageResource(R.drawable.bullet_list)

                    }
                    SPStaticUtils.put("isBulletListActive", styleState.isActive)
                }
                if (styleState.type == "orderedList") {
                    if (styleState.isActive) {
                        if (::orderedList.isInitialized) orderedList.setImageResource(R.drawable.ordered_list_selected)
                    }else {
                        if (::orderedList.isInitialized) orderedList.setImageResource(R.drawable.ordered_list)
                    }
                    SPStaticUtils.put("isOrderedListActive", styleState.isActive)
                }
                }
            }

            @JavascriptInterface
            fun titleChanged(title:String) {
                LogUtils.d("titleChanged: $title")
                KnowledgeModel.title = title
            }

            @JavascriptInterface
            fun contentChanged(content:String) {
                LogUtils.d("contentChanged: $content")
                KnowledgeModel.content = content
            }

        }, "handleMessage")

        // Hides the soft keyboard, clears both toolbar selections and resets the panel helper;
        // INVISIBLE keeps the button's space in the layout.
        binding.downKeyboard.setOnClickListener { //收回键盘
            KeyboardUtils.hideSoftInput(this)
            binding.addBtn.isSelected = false
            binding.textStyleBtn.isSelected = false
            mHelper.resetState()
            // Of the code shown, only this listener hides downKeyboard; the panel callbacks only
            // make it visible.
            binding.downKeyboard.visibility = View.INVISIBLE
        }
    }


    private fun initPanelHelper() {
        // Keyboard changes show downKeyboard and resize the header; the focus listener does
        // nothing; the scroll measurer reports header_layout with a distance of 0, and its space
        // is instead set by adjustWebViewOffset.
        mHelper = PanelSwitchHelper.Builder(this)
            .addKeyboardStateListener{ callback ->
                callback.onKeyboardChange { isVisible, height ->
                    LogUtils.d("系统键盘是否可见 : $isVisible ,高度为：$height")
                    if (isVisible) {
                        binding.downKeyboard.visibility = View.VISIBLE
                    }
                    // A hidden keyboard reports its height here as well; with 0 the header fills
                    // the whole root height.
                    adjustWebViewOffset(height)
                }
            }.addEditTextFocusChangeListener{ callback ->
                callback.onFocusChange { view, hasFocus ->

                }
            }.addContentScrollMeasurer {  callback ->
                callback.getScrollDistance {
                    0
                }
                callback.getScrollViewId { R.id.header_layout }
            }.addPanelChangeListener{ callback ->
                callback.onKeyboard{

                    // Only the text style button is cleared here; addBtn keeps its state.
                    binding.textStyleBtn.isSelected = false
                }
                callback.onNone {
                    binding.textStyleBtn.isSelected = false
                    // With no keyboard and no panel, the header is restored to the full root
                    // height.
                    adjustWebViewOffset(0)
                }
                callback.onPanel {
                    if (it is PanelView) {
                        // Each button is selected only when its own panel is shown; for any other
                        // panel id both stay unselected.
                        binding.textStyleBtn.isSelected = it.id == R.id.panel_text_style
                        binding.addBtn.isSelected = it.id == R.id.panel_add
                        binding.downKeyboard.visibility = View.VISIBLE
                    }
                }
                // Views are looked up and listeners set again each time a panel is resized;
                // setOnClickListener replaces the previous listener, so repeated calls do not
                // stack handlers.
                callback.onPanelSizeChange{ panelView, landscape, oldWidth, oldHeight, newWidth, newHeight ->
                    if (panelView is PanelView) {
                        // The header shrinks by the new panel height, just as with the keyboard.
                        adjustWebViewOffset(newHeight)
                        when (panelView.id) {
                            R.id.panel_text_style -> {
                                // Looked up through the activity, so the panel's views must
                                // already be attached to its hierarchy when this runs.
                                bold = findViewById(R.id.bold)
                                bold.setOnClickListener {
                                    // Arguments: stored flag key, icon, selected and normal
                                    // drawables, and the type string that the page and
                                    // stateChanged both use.
                                    setStyleAction("isBoldActive",bold, R.drawable.bold_selected, R.drawable.bold, "bold")
                                }
                                italic = findViewById(R.id.italic)
                                italic.setOnClickListener {
                                    setStyleAction("isItalicActive",italic, R.drawable.italic_selected, R.drawable.italic, "italic")
                                }
                                strike = findViewById(R.id.strike)
                                strike.setOnClickListener {
                                    setStyleAction("isStrikeActive",strike, R.drawable.strike_selected, R.drawable.strike, "strike")
                                }
                                underline = findViewById(R.id.underline)
                                underline.setOnClickListener {
                                    setStyleAction("isUnderlineActive",underline, R.drawable.underline_selected, R.drawable.underline, "underline")
                                }
                                h1 = findViewById(R.id.h1)
                                h1.setOnClickListener {
                                    setStyleAction("isHeading1Active",h1, R.drawable.h1_selected, R.drawable.h1, "heading1")
                                }
                                h2 = findViewById(R.id.h2)
                                h2.setOnClickListener {
                                    setStyleAction("isHeading2Active",h2, R.drawable.h2_selected, R.drawable.h2, "heading2")
                                }
                                h3 = findViewById(R.id.h3)
                                h3.setOnClickListener {
                                    setStyleAction("isHeading3Active",h3, R.drawable.h3_selected, R.drawable.h3, "heading3")
                                }
                                h4 = findViewById(R.id.h4)
                                h4.setOnClickListener {
                                    setStyleAction("isHeading4Active",h4, R.drawable.h4_selected, R.drawable.h4, "heading4")
                                }
                                h5  = findViewById(R.id.h5)
                                h5.setOnClickListener {
                                    setStyleAction("isHeading5Active",h5, R.drawable.h5_selected, R.drawable.h5, "heading5")
                                }
                                orderedList = findViewById(R.id.ordered_list)
                                orderedList.setOnClickListener {
                                    setStyleAction("isOrderedListActive",orderedList, R.drawable.ordered_list_selected, R.drawable.ordered_list, "orderedList")
                                }
                                bulletList = findViewById(R.id.bullet_list)
                                bulletList.setOnClickListener {
                                    setStyleAction("isBulletListActive",bulletList, R.drawable.bullet_list_selected, R.drawable.bullet_list, "bulletList")
                                }
                                alignLeft = findViewById(R.id.align_left)
                                alignLeft.setOnClickListener {
                                    // The type sent is "left", matching the branch that
                                    // stateChanged checks.
                                    setStyleAction("isAlignLeftActive",alignLeft, R.drawable.align_left_selected, R.drawable.align_left, "left")
                                }
                                alignCenter = findViewById(R.id.align_center)
                                alignCenter.setOnClickListener {
                                    setStyleAction("isAlignCenterActive",alignCenter, R.drawable.align_center_selected, R.drawable.align_center, "center")
                                }
                                alignRight = findViewById(R.id.align_right)
                                alignRight.setOnClickListener {
                                    setStyleAction("isAlignRightActive",alignRight, R.drawable.align_right_selected, R.drawable.align_right, "right")
                                }
                            }
                            R.id.panel_add -> {
                                album = findViewById(R.id.album)
                                album.setOnClickListener { //相册
                                    // Only the first file of the returned list is uploaded.
                                    MyPictureSelector.openSystemAlbum(this, { fileList ->
                                        val image = fileList.first()
                                        // The callback's thread is not fixed here, so the WebView
                                        // call below is posted to the UI thread, where WebView
                                        // methods must be called.
                                        KnowledgeModel.uploadImage(image) {
                                            LogUtils.d("拿到url:$it")
                                            runOnUiThread {
                                                // ossUrl maps the upload result to the value given
                                                // to addImage; Gson encodes that string as a quoted,
                                                // escaped JavaScript string literal.
                                                binding.webView.evaluateJavascript("javascript:addImage(${Gson().toJson(ossUrl(it))})") {}
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
            }.logTrack(false) //log tag track
            .build()
    }

    /**
     * Sets header height to root height minus the given height; example: root 2000 px with a
     * keyboard of 800 px gives 1200 px, and 0 gives 2000 px.
     */
    private fun adjustWebViewOffset(height: Int) {
        // post runs the change after the current callback returns, on the main thread, so
        // root.height has its laid-out value.
        binding.headerLayout.post { // 获取headerLayout的布局参数LayoutParams变量
            val params = binding.headerLayout.layoutParams
            //设置LayoutParams高
            params.height = binding.root.height - height
            //设置headerLayout的布局参数LayoutParams为params
            binding.headerLayout.layoutParams = params
        }
    }


    /**
     * Toggles a stored flag, updates the icon and tells the page; a missing key reads as false, so
     * the first tap turns the style on.
     */
    fun setStyleAction(spKey: String,imageView: ImageView, selectedId: Int, unSelectedId: Int
                       ,styleType: String) {
        var isActive = SPStaticUtils.getBoolean(spKey)
        // Example: isItalicActive is true, becomes false, the icon goes to the italic drawable and
        // the page receives type "italic" with isActive false.
        isActive = !isActive
        SPStaticUtils.put(spKey, isActive)
        if (isActive) {
            imageView.setImageResource(selectedId)
        } else {
            imageView.setImageResource(unSelectedId)
        }
        val styleState = StyleState(styleType,isActive)
        val styleJson = Gson().toJson(styleState)
        // styleJson is already JSON; encoding it again makes a JavaScript string literal, so
        // setStyleState receives the JSON as a string, not an object.
        binding.webView.evaluateJavascript("javascript:setStyleState(${Gson().toJson(styleJson)})") {}
    }


    /**
     * The WebView is removed from its parent before destroy; any exception is only logged and
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        // Destroy WebView to release resources.
        try {
            with(binding.webView) {
                if (parent != null) {
                    // Only a ViewGroup parent can remove the view, hence the type check.
                    parent.takeIf { it is ViewGroup }?.let { (it as ViewGroup).removeView(this) }
                }
                destroy()
            }
        }catch (e: Exception) {
            LogUtils.e("WebView destroy failed: ${e.message}")
        }
        super.onDestroy()
    }


    /**
     * runOnUiThread runs the body at once when already on the main thread, and posts it otherwise,
     * so callers on any thread may use this.
     */
    fun showLoading(isShow: Boolean) {
        runOnUiThread {
            if (isShow) {
                binding.loadingLayout.visibility = View.VISIBLE
                // The overlay and the WebView are never visible together; GONE removes the WebView
                // from layout while loading.
                binding.webView.visibility = View.GONE
            } else {
                binding.loadingLayout.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }
        }
    }
}
