/*
 * Hosts a WebView page above a container whose height tracks its width through a ratio from 8:16
 * to 14:16, which the user sets with a SeekBar. onCreate reads the url and title-bar flag from the
 * intent, configures the WebView, exposes a JavaScript bridge named h5Page, restores the snap
 * switch and then calls initRatioControl. SeekBar progress flows into updateUI, which resizes the
 * container from its measured width. With snapping on, releasing the bar animates it to the
 * nearest whole numerator before saving. The snap flag and the last progress both persist through
 * SPStaticUtils, and the saved progress is reapplied after the first layout pass.
 */
package com.ralmetor.wangfou.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.SeekBar

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.databinding.ActivityH5ForVideoBinding
import com.ralmetor.wangfou.viewModel.webUrl

import kotlin.math.roundToInt

class H5ForVideoActivity : BaseActivity() {
    private lateinit var binding: ActivityH5ForVideoBinding
    /**
     * Set in onCreate from the "url" extra; stays empty when the intent has none.
     */
    var url = ""
    var isShowTitleLayout = true

    private companion object {
        /**
         * Stored SeekBar progress from 0 to 100, read back once the container has been laid out.
         */
        const val KEY_RATIO_PROGRESS = "last_ratio_progress"
        const val KEY_IS_SNAP_ENABLED = "is_snap_enabled"
        /**
         * Progress 50 gives numerator 8 + 0.5 × 6 = 11, which is the 11:16 ratio the name refers
         * to.
         */
        const val DEFAULT_PROGRESS_11_16 = 50
    }

    private var isSnapEnabled = true

    /**
     * Width:height numerator bounds over a fixed 16: progress 0 maps to 8:16 and progress 100 maps
     * to 14:16.
     */
    private val MIN_NUMERATOR = 8
    private val MAX_NUMERATOR = 14
    private val DENOMINATOR = 16
    private val ratioAtProgress0 = DENOMINATOR.toFloat() / MIN_NUMERATOR
    private val ratioAtProgress100 = DENOMINATOR.toFloat() / MAX_NUMERATOR

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("url")?.let { url = it }
        isShowTitleLayout = intent.getBooleanExtra("isShowTitleLayout", true)

        val binding: ActivityH5ForVideoBinding = DataBindingUtil.setContentView(this, R.layout.activity_h5_for_video)

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false

        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoading(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the loader half a second after the finish callback rather than at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    showLoading(false)
                }, 500)
            }
        }

        // Page script reaches these as h5Page.openJobDetailPage(id) and h5Page.finishPage().
        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun openJobDetailPage(jobId: String) {
                // Opens another instance of this activity on the job detail path. No
                // isShowTitleLayout extra is passed, so the new screen shows its title bar.
                val intent = Intent(this@H5ForVideoActivity, H5ForVideoActivity::class.java)
                intent.putExtra("url", webUrl + "/wangfou/job/jobDetail?jobId=$jobId")
                startActivity(intent)
            }

            @JavascriptInterface
            fun finishPage() {
                finish()
            }
        }, "h5Page")

        isSnapEnabled = SPStaticUtils.getBoolean(KEY_IS_SNAP_ENABLED, true)
        binding.switchSnap.isChecked = isSnapEnabled
        binding.switchSnap.setOnCheckedChangeListener { _, isChecked ->
            isSnapEnabled = isChecked
            SPStaticUtils.put(KEY_IS_SNAP_ENABLED, isChecked)
            LogUtils.d("磁吸功能已${if (isChecked) "开启" else "关闭"}")
        }

        // The field has to be set before loadUrl and initRatioControl, because showLoading, the
        // SeekBar listeners and updateUI read this.binding, not the local variable.
        this.binding = binding

        binding.webView.loadUrl(url)

        if (isShowTitleLayout) {
            binding.titleLayout.root.visibility = View.VISIBLE
            binding.titleLayout.back.setOnClickListener { finish() }
            binding.titleLayout.headerBean = BaseHeaderBean("")
        } else {
            binding.titleLayout.root.visibility = View.GONE
        }

        initRatioControl()
    }

    private fun initRatioControl() {
        val seekbar = binding.seekbarRatio
        val targetLayout = binding.constraintlayout

        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only drags by the user resize the container here; programmatic progress changes,
            // such as snap animation frames, call updateUI themselves.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { if (fromUser) updateUI(targetLayout, progress) }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar!!.progress
                // With snapping off, the exact release position is saved unchanged.
                if (!isSnapEnabled) {
                    SPStaticUtils.put(KEY_RATIO_PROGRESS, progress)
                    LogUtils.d("磁吸关闭 - 保存原始进度：$progress -> 比例 ${getCurrentRatioName(progress)}")
                    return
                }
                // Rounds to the nearest whole numerator, then maps it back to progress with
                // truncation. Releasing at 60 gives 8 + 3.6 = 11.6, which rounds to 12, and then
                // (4 / 6) × 100 = 66.67, which becomes 66. The snap points are 0, 16, 33, 50, 66,
                // 83 and 100.
                val targetNumerator = (MIN_NUMERATOR + (progress / 100f * (MAX_NUMERATOR - MIN_NUMERATOR))).roundToInt()
                val targetProgress = (((targetNumerator - MIN_NUMERATOR).toFloat() / (MAX_NUMERATOR - MIN_NUMERATOR)) * 100).toInt()

                if (progress != targetProgress) {
                    // Runs for 200 ms and resizes the container on every frame. The target is
                    // saved only when the animation ends.
                    ValueAnimator.ofInt(progress, targetProgress).apply {
                        duration = 200
                        addUpdateListener {
                            val value = it.animatedValue as Int
                            seekBar.progress = value
                            updateUI(targetLayout, value)
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                seekBar.progress = targetProgress
                                SPStaticUtils.put(KEY_RATIO_PROGRESS, targetProgress)
                                LogUtils.d("磁吸开启 - 已保存：$targetNumerator:$DENOMINATOR (进度:$targetProgress)")
                            }
                        })
                        start()
                    }
                } else {
                    // The release already sits on a snap point, so it is saved without animating.
                    SPStaticUtils.put(KEY_RATIO_PROGRESS, targetProgress)
                    LogUtils.d("磁吸开启 - 已保存：$targetNumerator:$DENOMINATOR (进度:$progress)")
                }
            }
        })

        // Waits for layout so the container has a width to derive its height from. The listener
        // removes itself, so the restore runs only once.
        targetLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                targetLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (targetLayout.width <= 0) return

                // 1. 读取保存的进度（无记录时使用默认进度）
                val savedProgress = SPStaticUtils.getInt(KEY_RATIO_PROGRESS, DEFAULT_PROGRESS_11_16)

                // 2. 立即设置 SeekBar 的视觉位置
                seekbar.progress = savedProgress

                // 3. 立即根据这个进度更新布局的尺寸
                updateUI(targetLayout, savedProgress)
            }
        })
    }

    fun updateUI(container: View, progress: Int) {
        val containerWidth = container.width
        if (containerWidth <= 0) return
        // Height is width × 16 / numerator, with the numerator interpolated from progress. At
        // progress 50 and width 1080 the ratio is 16/11 ≈ 1.4545, giving a height of 1570 after
        // truncation. displayNum recovers the numerator, rounded.
        val ratio = DENOMINATOR / (MIN_NUMERATOR + (progress / 100f) * (MAX_NUMERATOR - MIN_NUMERATOR))
        val layoutParams = container.layoutParams
        layoutParams.height = (containerWidth * ratio).toInt()
        container.layoutParams = layoutParams
        val displayNum = (DENOMINATOR / ratio).roundToInt()
        // When snapping is off the label adds 约 ("approximately"), because the numerator can then
        // be fractional.
        if (isSnapEnabled) {
            binding.tvRatioDisplay.text = "当前宽高比例：$displayNum:$DENOMINATOR "
        }else{
            binding.tvRatioDisplay.text = "当前宽高比例约：$displayNum:$DENOMINATOR "
        }
    }

    private fun getCurrentRatioName(progress: Int): String {
        // Uses the same interpolation as updateUI; its result only labels log output.
        val ratio = DENOMINATOR / (MIN_NUMERATOR + (progress / 100f) * (MAX_NUMERATOR - MIN_NUMERATOR))
        val displayNum = (DENOMINATOR / ratio).roundToInt()
        return "$displayNum:$DENOMINATOR"
    }

    private fun showLoading(show: Boolean) {
        // Posts the work to the UI thread when called from another thread. The loader and the
        // WebView are always shown alternately.
        runOnUiThread {
            binding.loadingLayout.visibility = if (show) View.VISIBLE else View.GONE
            binding.webView.visibility = if (show) View.GONE else View.VISIBLE
        }
    }
}
