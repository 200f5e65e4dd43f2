/*
 * Builds a sharing screen that renders either an invitation card or a knowledge-set card, each
 * carrying a QR code with the user's avatar in the middle, and sends that card to WeChat or saves
 * it to the album. onCreate reads the invitation code from preferences and the type, id, cover and
 * title from the intent. It then shows one of two card views and loads the avatar with Glide; once
 * the avatar arrives, createQRCodeWithLogo draws the code into that card. Tapping a grid item
 * turns the visible card into a bitmap: shareWithImg sends it through App.wxApi, and the album
 * path saves it in a coroutine.
 */
package com.ralmetor.wangfou.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.database.WangfouConfig
import com.ralmetor.wangfou.databinding.ActivityShareBinding
import com.ralmetor.wangfou.ui.adapter.ShareTypeAdapter
import com.ralmetor.wangfou.util.getBitmapFromView
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.ExamModel
import com.ralmetor.wangfou.viewModel.webUrl

import java.io.ByteArrayOutputStream

import kotlin.math.max

import kotlinx.coroutines.launch

import unnamed.MeritBean
import unnamed.ShareTypeBean
import unnamed.WXCallBackReason

class ShareActivity : BaseActivity() {
    /**
     * Assigned near the end of onCreate, so reading it earlier in onCreate would throw because it
     * is lateinit.
     */
    lateinit var binding: ActivityShareBinding

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the call repeats each time the screen returns to the foreground.
        ExamModel.mySaleInfo()
    }
    /**
     * Thumbnail edge in pixels, used for both width and height in shareWithImg.
     */
    private val THUMB_SIZE = 150

    /**
     * The grid shows these in this order, three per row, so the three entries fill one row. The
     * click handler matches on typeName text, so renaming a label silently disables its branch.
     */
    val shareTypes = mutableListOf(
        ShareTypeBean(
            R.mipmap.wx,
            "微信"
        ), ShareTypeBean(
            R.mipmap.pyq,
            "朋友圈"
        ), ShareTypeBean(
            R.mipmap.download_to_album,
            "保存到相册"
        )
    )
    /**
     * Each entry pairs a drawable with a heading and a line of text.
     */
    val merits = mutableListOf(
        MeritBean(R.drawable.best, "优质产品", "推广容易，适合快速传播和销售。"),
        MeritBean(R.drawable.money, "高额提成", "每单可获得订单金额30%的提成。"),
        MeritBean(R.drawable.improve, "产品效果显著", "有效提高学习效率和成绩"),
    )
    val buyReasons = mutableListOf(
        MeritBean(R.drawable.time, "碎片化时间", "利用碎片化时间，建立高效学习习惯"),
        MeritBean(R.drawable.brain, "遗忘算法加持 高效记忆", "科学的记忆曲线，让知识真正留在脑中"),
        MeritBean(R.drawable.effective, "把你的学习效率提高数倍", "突破学习瓶颈，实现效率质的飞跃")
    )

    /**
     * The next five fields are filled in onCreate. Each stays an empty string when its preference
     * or extra is absent, and then it goes into the QR URL as an empty value.
     */
    var code = ""
    var type = ""
    var knowledgeSetId = ""
    var coverImage = ""
    var title = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        code = SPStaticUtils.getString("invitationCode")
        type = intent.getStringExtra("type") ?: ""
        knowledgeSetId = intent.getStringExtra("knowledgeSetId") ?: ""
        coverImage = intent.getStringExtra("coverImage") ?: ""
        title = intent.getStringExtra("title") ?: ""
        // This local binding shadows the field until the assignment below.
        val binding = DataBindingUtil.setContentView<ActivityShareBinding>(this, R.layout.activity_share)
        binding.shareTypesRv.layoutManager = GridLayoutManager(this,3)
        val adapter = ShareTypeAdapter(this)
        binding.shareTypesRv.adapter = adapter
        adapter.submitList(shareTypes)
        // Items are looked up by position in shareTypes, so the list and the adapter contents must
        // stay in the same order.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = shareTypes[position]
            // Set before the type check, so it is recorded for every tap, including album saves
            // and unknown types.
            WangfouConfig.callBackReason = WXCallBackReason.ReasonShare
            // "1" and "2" share the invitation card (share_view) and "3" uses the knowledge-set
            // card. Any other type makes taps do nothing beyond setting the reason.
            when (type) {
                "1", "2" -> {

                    when (item.typeName) {
                        "朋友圈" -> {
                            shareWithImg(SendMessageToWX.Req.WXSceneTimeline,R.id.share_view)
                        }

                        "微信" -> {
                            shareWithImg(SendMessageToWX.Req.WXSceneSession,R.id.share_view)
                        }
                        "保存到相册" -> {
                            // Runs on lifecycleScope, so the save is cancelled if the activity is
                            // destroyed.
                            lifecycleScope.launch {
                                val viewBitmap =
                                    getBitmapFromView(findViewById<View>(R.id.share_view))
                                // save2Album returns null on failure, in which case no toast is
                                // shown.
                                if (ImageUtils.save2Album(viewBitmap, Bitmap.CompressFormat.PNG) != null)
                                    ToastUtils.showLong("已经保存到相册了")
                            }
                        }
                        else -> {
                        }
                    }
                }
                "3" -> {
                    when (item.typeName) {
                        "朋友圈" -> {
                            shareWithImg(SendMessageToWX.Req.WXSceneTimeline,R.id.share_knowledge_set)
                        }

                        "微信" -> {
                            shareWithImg(SendMessageToWX.Req.WXSceneSession,R.id.share_knowledge_set)
                        }
                        "保存到相册" -> {
                            lifecycleScope.launch {
                                val viewBitmap =
                                    getBitmapFromView(findViewById<View>(R.id.share_knowledge_set))
                                if (ImageUtils.save2Album(viewBitmap, Bitmap.CompressFormat.PNG) != null)
                                    ToastUtils.showLong("已经保存到相册了")
                            }
                        }
                        else -> {
                        }
                    }
                }
                else -> {

                }
            }

        }
        this.binding = binding
        binding.titleLayout.setHeaderBean(BaseHeaderBean("分享", null, false, false, null, true))
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        // Types "2" and "1" differ only in the background image; both show share_view and hide the
        // knowledge-set card.
        when (type) {
            "1", "2" -> {
                if (type == "2") {
                    Glide.with(this)
                        .load(R.mipmap.app_img)
                        .into(binding.bg)
                }else{
                    Glide.with(this)
                        .load(R.mipmap.invit_img)
                        .into(binding.bg)
                }
                binding.shareView.visibility = View.VISIBLE
                binding.shareKnowledgeSet.visibility = View.GONE
                val headImg = SPStaticUtils.getString("headImage")
                // The QR code is set only when the avatar bitmap is ready. If the load fails,
                // neither code view gets an image.
                Glide.with(this).asBitmap().load(headImg).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // For example, type "1" and code "AB12" give webUrl +
                        // "/wangfou/share?type=1&code=AB12", encoded at 600 px.
                        val qrCode = createQRCodeWithLogo(
                            webUrl + "/wangfou/share?type=" + type + "&code=" + code,
                            600,
                            resource
                        )
                        binding.code.setImageBitmap(qrCode)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
            "3" -> {
                binding.shareView.visibility = View.GONE
                binding.shareKnowledgeSet.visibility = View.VISIBLE

                Glide.with(this).load(ossUrl(coverImage)).into(binding.knowledgeSetCover)
                binding.title.text = title
                val headImg = SPStaticUtils.getString("headImage")
                Glide.with(this).asBitmap().load(headImg).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val qrCode = createQRCodeWithLogo(
                            webUrl + "/wangfou/share?type=" + type + "&code=" + code+ "&knowledgeSetId=" + knowledgeSetId,
                            600,
                            resource
                        )

                        binding.code1.setImageBitmap(qrCode)

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
            else -> {

            }
        }

    }

    /**
     * Encodes content as a size×size QR bitmap and pastes the logo, framed in white, at its
     * centre. With size 600: logoSize is 120, padding is max(6, 6) = 6, the framed logo is 132 px,
     * and it is drawn at (234, 234). A null logo returns the plain code.
     */
    fun createQRCodeWithLogo(
        content: String,
        size: Int,
        logo: Bitmap?,
    ): Bitmap {
        // The highest error-correction level lets the code tolerate the centre being covered.
        // MARGIN 1 keeps a one-module quiet zone.
        val hints = hashMapOf<EncodeHintType, Any?>(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.MARGIN to 1,
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H
        )

        val writer = MultiFormatWriter()
        val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val qrCodeBitmap = BarcodeEncoder().createBitmap(bitMatrix)

        if (logo == null) return qrCodeBitmap

        val combined = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combined)
        canvas.drawBitmap(qrCodeBitmap, 0f, 0f, null)

        // 放大 logo 并加白色边框
        val logoSize = size / 5
        val scaledLogo = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true)
        // For sizes below 600, size/100 is under 6, so the border stays at 6 px.
        val borderPadding = max(6, size / 100) // 边框宽度自适应

        val logoBgSize = logoSize + 2 * borderPadding
        val logoBgBitmap = Bitmap.createBitmap(logoBgSize, logoBgSize, Bitmap.Config.ARGB_8888)
        val bgCanvas = Canvas(logoBgBitmap)

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        // The white square first clears the QR modules behind the logo, so the logo does not blend
        // with them.
        bgCanvas.drawRect(0f, 0f, logoBgSize.toFloat(), logoBgSize.toFloat(), bgPaint)
        bgCanvas.drawBitmap(scaledLogo, borderPadding.toFloat(), borderPadding.toFloat(), null)

        // 绘制到中心
        val logoX = (size - logoBgSize) / 2f
        val logoY = (size - logoBgSize) / 2f
        canvas.drawBitmap(logoBgBitmap, logoX, logoY, null)
        return combined
    }



    /**
     * Captures the view with the given id as a bitmap and sends it as an image message to the
     * given WeChat scene (chat or timeline).
     */
    fun shareWithImg(scene: Int, id: Int) {
        val bmp = getBitmapFromView(findViewById<View>(id))
        val imgObj = WXImageObject(bmp)

        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // The thumbnail has to be scaled before bmp is recycled, because createScaledBitmap reads
        // its pixels. It is forced to 150 × 150, so non-square views are stretched.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        // Passing true recycles thumbBmp once its bytes are taken.
        msg.thumbData = bmpToByteArray(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = scene
        App.wxApi.sendReq(req)
    }

    /**
     * Compresses bmp to PNG bytes; the quality value has no effect for PNG. With needRecycle true,
     * bmp is recycled after compressing, so callers must not use it afterwards.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            // Closing a ByteArrayOutputStream has no effect on the bytes already copied into
            // result.
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Prefixes the current millisecond time with type, e.g. "img" plus the millis, so requests
     * within the same millisecond share an id. A null type gives just the millis.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }


    /**
     * Sends a fixed web-page link with a title, a description and a logo thumbnail, instead of a
     * rendered card.
     */
    fun shareWithUrl(scene: Int) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = "https://share.example"
        val msg = WXMediaMessage(webpage)
        msg.title = "嗨,我在欲寻等你"
        msg.description = "相似度识别真人,再也不怕照骗,同城交友,快人一步!"
        // Decoded fresh here because bmpToByteArray recycles it.
        val bmp = BitmapFactory.decodeResource(resources, R.drawable.logo)
        msg.thumbData = bmpToByteArray(bmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = scene
        App.wxApi.sendReq(req)
    }
}
