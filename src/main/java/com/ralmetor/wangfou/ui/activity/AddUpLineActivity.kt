/*
 * Lets the signed-in user attach an inviter by typing an invitation code. Each edit of the code
 * field checks its length, and at six characters ExamModel.getUserByInvitationCode looks the code
 * up. Its callbacks show either the inviter card or the not-found text and switch bindBtn on or
 * off. Pressing bindBtn sends the stored userId and tempInviteUser's id to
 * App.memberCardOrderModel.bindUpLine, and the screen closes when that succeeds.
 */
package com.ralmetor.wangfou.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.databinding.ActivityAddUplineBinding
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.ExamModel
import unnamed.User

class AddUpLineActivity : BaseActivity() {
    private lateinit var binding: ActivityAddUplineBinding

    /**
     * Inviter from the last successful lookup of the code still typed. bindBtn is enabled only
     * after such a lookup.
     */
    var tempInviteUser = User()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_upline)

        binding.titleLayout.headerBean = BaseHeaderBean("绑定邀请人")

        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        binding.editTextInvitationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val invitationCode = s.toString()
                // A lookup starts only at exactly six characters. Shorter or longer text, for
                // example after deleting one character from a complete code, hides the card and
                // disables binding at once, without waiting for any reply.
                if (invitationCode.length == 6) {
                    // Each time the text reaches 6 characters a new lookup starts. Success fills
                    // the card and enables binding; a reply for a code no longer typed is dropped.
                    ExamModel.getUserByInvitationCode(invitationCode, {
                        if (binding.editTextInvitationCode.text.toString() != invitationCode) return@getUserByInvitationCode
                        tempInviteUser = it

                        binding.layoutInviterInfo.visibility = View.VISIBLE
                        binding.textNotFound.visibility = View.GONE
                        binding.bindBtn.isEnabled = true

                        binding.textUserName.text = it.userName

                        // Glide.with the activity ties the avatar load to this activity's
                        // lifecycle; the source is ossUrl of the inviter's headImage, cropped to a
                        // circle.
                        Glide.with(this@AddUpLineActivity)
                            .load(ossUrl(it.headImage))
                            .transform(CircleCrop())
                            .into(binding.imageHead)


                    },{
                        if (binding.editTextInvitationCode.text.toString() != invitationCode) return@getUserByInvitationCode
                        binding.textNotFound.visibility = View.VISIBLE
                        binding.layoutInviterInfo.visibility = View.GONE
                        binding.bindBtn.isEnabled = false
                    })
                } else {
                    binding.layoutInviterInfo.visibility = View.GONE
                    binding.bindBtn.isEnabled = false
                }
            }
        })
        binding.bindBtn.setOnClickListener {
            // The current user's id comes from the "userId" preference, and the inviter's id comes
            // from the last lookup that matched the typed code.
            App.memberCardOrderModel.bindUpLine(SPStaticUtils.getLong("userId"), tempInviteUser.userId,
                {
                    ToastUtils.showLong("绑定成功")
                    finish()
                }, {
                    // On failure only a toast appears; the screen stays open so the user can press
                    // the button again.
                    ToastUtils.showLong("绑定失败")
                }
            )
        }
    }
}
