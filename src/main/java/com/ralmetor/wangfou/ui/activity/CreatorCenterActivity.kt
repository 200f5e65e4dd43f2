/*
 * Shows the creator centre screen with a back button, an entry that records a local statistic and
 * opens MyPublishActivity, and a switch that saves the "openContentViewChangeWH" flag to shared
 * preferences.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.ActivityCreatorCenterBinding

class CreatorCenterActivity : BaseActivity() {
    private lateinit var binding: ActivityCreatorCenterBinding

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before inflating the layout so the switch starts in the saved state. A missing key
        // reads as false.
        val currentIsOpen = SPStaticUtils.getBoolean("openContentViewChangeWH")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_creator_center)
        binding.back.setOnClickListener { finish() }
        binding.myPublish.setOnClickListener {
            App.statisticModel.statisticLocal("CreatorCenterActivity", "我的发布")
            startActivity(Intent(this, MyPublishActivity::class.java))
        }
        // The checked state is set before the listener is attached, so restoring the saved value
        // does not log a statistic or write the preference again.
        binding.switchSnap.isChecked = currentIsOpen
        binding.switchSnap.setOnCheckedChangeListener { _, isChecked ->
            App.statisticModel.statisticLocal("CreatorCenterActivity", "可调整内容宽高")
            // Each toggle is written at once, so the value survives the activity being destroyed.
            SPStaticUtils.put("openContentViewChangeWH", isChecked)
        }
    }
}
