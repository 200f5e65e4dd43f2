/*
 * Opens the PictureSelector image gallery, loads images through GlideEngine, and hands the chosen
 * images back as Files. While permissions are being requested, a text banner explaining their use
 * is added to the picker fragment's root view and found again by its tag to be removed on dismiss.
 * If a permission is denied, a dialog names the missing one and offers a button that leads to the
 * settings screen.
 */
package com.ralmetor.wangfou.util

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.dialog.RemindDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionUtil
import com.ralmetor.wangfou.R
import java.io.File

object MyPictureSelector {
    /**
     * 打开系统相册选择图片
     * @param activity Activity
     * @param onResult 选择结果回调 (List<File>) 文件
     * @param maxSelectCount 相册最大选择值，默认为 1
     */
    fun openSystemAlbum(activity: Activity, onResult: (List<File>) -> Unit, maxSelectCount: Int = 1) {
        // maxSelectCount caps how many images can be picked; with the default of 1, the callback
        // gets at most one File.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectCount)
            .setPermissionDescriptionListener(object : OnPermissionDescriptionListener {
                override fun onPermissionDescription(fragment: Fragment?, permissionArray: Array<out String>) {
                    val view = fragment!!.requireView()
                    // Only a ViewGroup root can host the banner; any other root gets no
                    // description.
                    if (view is ViewGroup) {
                        // false keeps the banner at the top of the picker instead of moving it to
                        // the bottom.
                        addPermissionDescription(false, view, permissionArray)
                    }
                }

                override fun onDismiss(fragment: Fragment?) {
                    val view = fragment!!.requireView() as ViewGroup
                    removePermissionDescription(view)
                }
            })
            .setPermissionDeniedListener { fragment, permissionArray, requestCode, call ->
                val message: String
                // Only the first denied permission picks the message: camera first, then audio
                // recording, and anything else counts as album access.
                if (TextUtils.equals(permissionArray!![0], PermissionConfig.CAMERA[0])) {
                    message = "缺少相机权限\n我们需要访问您的相机来完成选择拍照选择图片的功能，您可以在 权限管理-相机  手动授予允许权限"
                } else if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
                    message = "缺少录音权限\n访问您设备上的音频、媒体内容和文件"
                } else {
                    message = "缺少访问相册的权限\n我们需要访问您的相册来完成选择图片的功能，您可以在 权限管理-照片和视频 手动授予允许权限"
                }
                val dialog = RemindDialog.buildDialog(fragment!!.context, message)
                dialog.setButtonText("去设置")
                dialog.setButtonTextColor(0xff7D7DFF.toInt())
                dialog.setContentTextColor(0xff333333.toInt())
                dialog.setOnDialogClickListener {
                    // Opens the settings screen through PermissionUtil with the denied request's
                    // code, then closes the dialog.
                    PermissionUtil.goIntentSetting(fragment, requestCode)
                    dialog.dismiss()
                }
                dialog.show()
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // 处理选择结果
                    val files = result.mapNotNull {
                        // realPath wins over path when it is set; entries that are null or have
                        // neither are dropped, so three picks with one missing path give a list of
                        // two Files.
                        val path = if (it == null) null else if (it.realPath != null) it.realPath else it.path
                        if (path != null) File(path) else null
                    }
                    // May receive an empty list; cancelling never calls onResult at all.
                    onResult(files)
                }

                override fun onCancel() {
                    // 用户取消选择
                }
            })

    }

    /**
     * Adding and removing the banner must use this same tag, since removal looks the view up by
     * it.
     */
    private const val PERMISSION_DESCRIPTION_TAG = "permissionDescription"

    /**
     * Explains, over the picker, what the requested permission is used for (at its top, or at its
     * bottom when atBottom); removePermissionDescription takes it away again.
     */
    private fun addPermissionDescription(atBottom: Boolean, viewGroup: ViewGroup, permissionArray: Array<out String>) {
        // 10dp converted to pixels for the screen density and applied to all four sides.
        val padding = SizeUtils.dp2px(10f)
        val description = TextView(viewGroup.context).apply {
            tag = PERMISSION_DESCRIPTION_TAG
            textSize = 14f
            setTextColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(R.drawable.ps_demo_permission_desc_bg)
            // firstOrNull keeps an empty array from throwing, and an empty array then gets the
            // storage text.
            text = if (TextUtils.equals(permissionArray.firstOrNull(), PermissionConfig.CAMERA[0])) {
                "相机权限使用说明\n用于拍照上传图片"
            } else {
                "存储权限使用说明\n用于从相册选择图片上传"
            }
        }
        // Full width and only as tall as its text; added last, so it draws over the other
        // children.
        viewGroup.addView(description, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (atBottom) {
            // Posted because both heights are zero until layout has run; afterwards a parent 800
            // px high with a 60 px banner gives translationY = 740, which puts the banner at the
            // bottom.
            description.post { description.translationY = (viewGroup.height - description.height).toFloat() }
        }
    }

    private fun removePermissionDescription(viewGroup: ViewGroup) {
        // Does nothing if no view with the tag is present.
        viewGroup.findViewWithTag<TextView>(PERMISSION_DESCRIPTION_TAG)?.let { viewGroup.removeView(it) }
    }
}
