/*
 * Shows a centered invitation card for one KnowledgeSet. onCreate binds the views from the popup
 * layout and fills them through updateUI. It also wires the confirm button to open
 * DisplayH5Activity for that set and then close the card.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import unnamed.KnowledgeSet

class InvitationCardPopup(context: Context, val knowledgeSet: KnowledgeSet) :
    CenterPopupView(context) {

    lateinit var confirm: Button
    lateinit var coverImage: ImageView
    lateinit var name: TextView
    lateinit var title: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_memory_guide
    }

    override fun onCreate() {
        super.onCreate()
        confirm = findViewById(R.id.btn_confirm)
        confirm.setOnClickListener {

            val intent = Intent(context, DisplayH5Activity::class.java)
            intent.putExtra("knowledgeSetId", knowledgeSet.knowledgeSetId)
            intent.putExtra("token", SPStaticUtils.getString("token"))
            intent.putExtra("userName", knowledgeSet.userName)
            intent.putExtra("headImg", knowledgeSet.headImage)
            intent.putExtra("title", knowledgeSet.title)
            intent.putExtra("knowledgeSet", knowledgeSet)

            // The shared KnowledgeModel slot is written before startActivity, so it already holds
            // this set when the new page starts; the same set also travels as separate extras and
            // as a whole object, together with the saved login token.
            KnowledgeModel.knowledgeSet = knowledgeSet
            context.startActivity(intent)
            dismiss()
        }

        name = findViewById(R.id.name)
        title = findViewById(R.id.title)

        coverImage = findViewById(R.id.cover)

        // updateUI reads the lateinit views assigned above, so calling it before onCreate would
        // throw UninitializedPropertyAccessException.
        updateUI()
    }

    fun updateUI() {
        // Shows the user name followed by fixed text meaning "invites you to study".
        name.text = knowledgeSet.userName + " 邀请你学习"
        title.text = knowledgeSet.title
        Glide.with(context)
            .load(ossUrl(knowledgeSet.coverImage))
            .into(coverImage)
    }

    override fun getMaxWidth(): Int {
        // Caps the card at 80% of the screen width; for example, a 1080 px wide screen gives 864.
        return (XPopupUtils.getScreenWidth(context) * .8f).toInt()
    }

}
