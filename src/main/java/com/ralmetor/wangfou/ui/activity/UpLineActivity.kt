/*
 * Shows the current user's upline each time the screen resumes: it requests the upline record for
 * the id stored under "userId", then either fills the card with avatar, name, VIP flag and bounty
 * or swaps in the empty view. onCreate must run first, because it inflates the binding that both
 * callbacks use. The add button opens AddUpLineActivity, and coming back from it triggers onResume
 * and so a fresh request.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.databinding.ActivityUplineBinding
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.SignModel
import unnamed.humanPrice

class UpLineActivity : BaseActivity() {
    private lateinit var binding: ActivityUplineBinding

    override fun onResume() {
        super.onResume()
        // Requested in onResume rather than onCreate, so the card reflects an upline added in
        // AddUpLineActivity.
        SignModel.myUplineRequest(
            SPStaticUtils.getLong("userId"),
            {
                binding.layoutUpline.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                Glide.with(this)
                    .load(ossUrl(it.headImage))
                    .transform(CircleCrop())
                    .into(binding.headerImg)
                binding.userName.text = it.userName
                binding.isVip.text = if (it.isVip) "是" else "否"
                // The bounty is formatted by humanPrice and given a leading plus sign.
                binding.bounty.text = "+${humanPrice(it.bounty)}"
            }, {
                binding.emptyView.visibility = View.VISIBLE
                binding.layoutUpline.visibility = View.GONE
            })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upline)
        binding.titleLayout.setHeaderBean(BaseHeaderBean("我的上线"))
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.addUpline.setOnClickListener {
            startActivity(Intent(this, AddUpLineActivity::class.java))
        }
    }
}
