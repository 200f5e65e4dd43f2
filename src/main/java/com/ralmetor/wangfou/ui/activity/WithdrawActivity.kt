/*
 * Hosts a withdraw tab and a limited-time task tab in a ViewPager, with a MagicIndicator tab strip
 * bound to it. The last chosen tab index is stored under "selectedWithDrawTabPosition", both when
 * a page is selected and when a title is clicked. It is read once when the activity is constructed
 * so the screen reopens on that tab. onCreate sets the adapter and restores the page before
 * setupIndicator binds the strip, so setupIndicator moves the strip to the restored tab by hand.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Context
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.databinding.ActivityWithdrawBinding
import com.ralmetor.wangfou.ui.fragment.IncentiveTaskFragment
import com.ralmetor.wangfou.ui.fragment.ResumeOnlyCurrentPagerAdapter
import com.ralmetor.wangfou.ui.fragment.WithdrawFragment

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class WithdrawActivity : BaseActivity() {

  lateinit var binding: ActivityWithdrawBinding

  /**
   * Index order has to match tabs: 0 is withdraw, 1 is the task list.
   */
  lateinit var mFragments: MutableList<Fragment>

  /**
   * The size drives the navigator's tab count, and each index names the fragment at the same
   * position in mFragments.
   */
  var tabs = listOf("提现", "限时任务")

  /**
   * Read when the activity is constructed; -1 means no tab has been saved yet.
   */
  val selectedWithDrawTabPosition = SPStaticUtils.getInt("selectedWithDrawTabPosition", -1)

  private val withdrawFragment = WithdrawFragment()

  private val incentiveTaskFragment = IncentiveTaskFragment()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    mFragments = mutableListOf(withdrawFragment, incentiveTaskFragment)

    val binding: ActivityWithdrawBinding =
      DataBindingUtil.setContentView(this@WithdrawActivity, R.layout.activity_withdraw)
    binding.viewPager.adapter =
      ResumeOnlyCurrentPagerAdapter(supportFragmentManager, mFragments)
    // The page is restored before the listener below is added, so restoring does not write the
    // preference again; only later page changes are saved.
    if (selectedWithDrawTabPosition != -1) {
      binding.viewPager.currentItem = selectedWithDrawTabPosition
    }
    binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        SPStaticUtils.put("selectedWithDrawTabPosition", position)
      }
    })

    this.binding = binding
    this.binding.titleLayout.back.setOnClickListener {
      finish()
    }
    this.binding.titleLayout.headerBean = BaseHeaderBean(
      title = "赚钱"
    )
    setupIndicator()
  }

  fun setupIndicator() {
    val commonNavigator = CommonNavigator(this)
    // Adjust mode spreads the titles evenly across the strip's width.
    commonNavigator.isAdjustMode = true
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
      override fun getCount(): Int {
        return tabs.size
      }

      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
        colorTransitionPagerTitleView.text = tabs[index]
        colorTransitionPagerTitleView.textSize = 16f
        colorTransitionPagerTitleView.normalColor =
          ContextCompat.getColor(context, R.color.unselected_tab_color)
        colorTransitionPagerTitleView.selectedColor =
          ContextCompat.getColor(context, R.color.theme_color)
        // A click saves the index directly, which also covers clicking the tab already showing,
        // where the pager's onPageSelected would not be called.
        colorTransitionPagerTitleView.setOnClickListener {
          binding.viewPager.currentItem = index
          SPStaticUtils.put("selectedWithDrawTabPosition", index)
        }
        return colorTransitionPagerTitleView
      }

      override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // The underline uses the fixed lineWidth below instead of following the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = 40f
        indicator.lineHeight = 6f
        indicator.yOffset = 16f
        indicator.setColors(
          ContextCompat.getColor(
            context,
            R.color.theme_color
          )
        )
        return indicator
      }
    }

    binding.magicIndicator.navigator = commonNavigator
    // The binding only passes on page events that happen later, so the page restored in onCreate
    // has to be pushed to the strip in the next line.
    ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    // -1 means no tab was saved yet, so start at the first one
    binding.magicIndicator.onPageSelected(selectedWithDrawTabPosition.takeIf { it != -1 } ?: 0)
  }

}
