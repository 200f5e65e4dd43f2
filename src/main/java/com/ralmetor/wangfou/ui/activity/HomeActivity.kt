/*
 * Hosts three bottom tabs (home, review and me) as fragments in a ViewPager driven by three tab
 * layouts. Each tab click logs a statistic, moves the pager and calls tabSelected, which marks the
 * chosen layout and saves its index under selected_tab_index; onCreate reads that index back to
 * pick the starting page. onCreate also fetches binding info, and for an unconsumed knowledge set
 * it shows an invitation popup and then consumes the binding. onStart refreshes use-count and
 * membership data each time the screen becomes visible.
 */
package com.ralmetor.wangfou.ui.activity

import android.os.Bundle
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.lxj.xpopup.XPopup
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.ActivityHomeBinding
import com.ralmetor.wangfou.ui.fragment.HomeFragment
import com.ralmetor.wangfou.ui.fragment.MeFragment
import com.ralmetor.wangfou.ui.fragment.ReviewFragment
import com.ralmetor.wangfou.viewModel.SignModel

class HomeActivity : BaseActivity() {


    lateinit var binding: ActivityHomeBinding
    lateinit var mFragments: List<Fragment>
    /**
     * Built when the activity object is constructed, so it takes App.categoryModel.tabs as they
     * are at that moment.
     */
    private val homeFragment = HomeFragment(App.categoryModel.tabs)
    private val reviewFragment = ReviewFragment()
    private val meFragment = MeFragment()


    override fun onStart() {
        super.onStart()
        App.knowledgeSetViewModel.getUseCount_2()
        // The review gate (KnowledgeSetAdapter) reads the membership order beside the use count.
        App.memberCardOrderModel.getMyMembershipCardOrderByUserId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The popup needs both a non-empty knowledgeSetId and consumed == 0. consumeBindingData is
        // called with the binding's id right after show.
        SignModel.getBindingInfo {
            LogUtils.d("")
            // 如果有绑定数据且未消费
            if (it.knowledgeSetId.isNotEmpty() && it.consumed == 0) {
                App.knowledgeSetViewModel.getKnowledgeSet(it.knowledgeSetId){knowledgeSet ->
                    LogUtils.d("")
                    XPopup.Builder(this)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(InvitationCardPopup(this,knowledgeSet))
                        .show()
                    SignModel.consumeBindingData(it.id)
                }
            }
        }
        mFragments = listOf(homeFragment, reviewFragment,meFragment)
        val binding: ActivityHomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        binding.viewPager.adapter = MyPagerAdapter(mFragments,supportFragmentManager)
        binding.viewPager.setScroll(false)
        // A limit of 4 with only three pages keeps every fragment retained while switching tabs.
        binding.viewPager.offscreenPageLimit = 4
        binding.llHome.setOnClickListener {
            App.statisticModel.statisticLocal("HomeActivity","首页")
            // Reads this.binding, which is assigned at the end of onCreate, before any click can
            // arrive.
            this.binding.viewPager.currentItem = 0
            tabSelected(this.binding.llHome, 0)
        }
        binding.llReview.setOnClickListener {
            App.statisticModel.statisticLocal("HomeActivity","复习")
            this.binding.viewPager.currentItem = 1
            tabSelected(this.binding.llReview, 1)
        }
        binding.llMine.setOnClickListener {
            App.statisticModel.statisticLocal("HomeActivity","我的")
            this.binding.viewPager.currentItem = 2
            tabSelected(this.binding.llMine, 2)
        }
        // A stored 0 selects home and 1 selects review; any other value falls through to me.
        when (SPStaticUtils.getInt("selected_tab_index", 0)) {
            0 -> {
                binding.llHome.isSelected = true
                binding.viewPager.currentItem = 0
            }

            1 -> {
                binding.llReview.isSelected = true
                binding.viewPager.currentItem = 1
            }

            else -> {
                binding.llMine.isSelected = true
                binding.viewPager.currentItem = 2
            }
        }
        this.binding = binding
    }


    private fun tabSelected(linearLayout: LinearLayout, index: Int) {
        // Clears all three before setting one, so exactly one tab shows as selected.
        binding.llHome.isSelected = false
        binding.llReview.isSelected = false
        binding.llMine.isSelected = false
        linearLayout.isSelected = true
        SPStaticUtils.put("selected_tab_index", index)
    }
}
