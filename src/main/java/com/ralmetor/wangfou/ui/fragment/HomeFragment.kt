/*
 * Shows a tabbed home screen with one RecommendFragment page per category (each page gets the
 * category id as a string), a search box and a tutorial entry. onCreate builds the page list and
 * marks the saved tab as selected. onCreateView wires the two entries, builds the ViewPager, then
 * builds the MagicIndicator title strip and binds it to that pager. The selected tab index is kept
 * in SPStaticUtils under "selectedTabPosition": both page swipes and title taps write it, and it
 * is read once when the fragment is constructed. An observer on tabsArrived rebuilds the pager and
 * strip only while the page list is empty.
 */
package com.ralmetor.wangfou.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.LayoutFragmentHomeBinding
import com.ralmetor.wangfou.ui.activity.SearchActivity
import com.ralmetor.wangfou.ui.activity.VideoListActivity

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import unnamed.Category

/**
 * The system recreates it through the no-argument constructor, with the app's category tabs; it
 * reads the context it is attached to.
 */
class HomeFragment(
    val tabs: List<Category> = App.categoryModel.tabs
) : Fragment() {
    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this is
     * used only from attached callbacks such as onCreateView and the click listeners.
     */
    val mContext: Context get() = requireContext()

    /**
     * Holds one page per entry of tabs, in the same order, so pager index i shows tabs[i].
     * setupViewPager empties and refills it.
     */
    var mFragments: MutableList<Fragment> = mutableListOf()
    lateinit var binding: LayoutFragmentHomeBinding

    /**
     * This is read once at construction, and -1 means no position has been saved. Later swipes and
     * taps write the preference but never this field, so a new value takes effect only in the next
     * instance.
     */
    val selectedTabPosition: Int = SPStaticUtils.getInt("selectedTabPosition", -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tabs.forEach {
            mFragments.add(RecommendFragment(it.id.toString()))
        }

        // For example, a saved value of 2 with four tabs sets isSelected true on tabs[2] and false
        // on tabs 0, 1 and 3. A value of -1 leaves every flag as it was.
        if (selectedTabPosition != -1) {
            tabs.forEachIndexed { index, v ->
                v.isSelected = index == selectedTabPosition
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate<LayoutFragmentHomeBinding>(
            inflater,
            R.layout.layout_fragment_home, container, false
        ).also {
            it.search.setOnClickListener {
                // 统计
                App.statisticModel.statisticLocal("HomeFragment", "搜索框")
                startActivity(Intent(mContext, SearchActivity::class.java))
            }
            it.guild.setOnClickListener {
                App.statisticModel.statisticLocal("HomeFragment", "使用教程")
                val intent = Intent(mContext, VideoListActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("title", "使用教程")
                startActivity(intent)
            }
        }
        // setupIndicator binds the strip to the pager that setupViewPager has just configured.
        setupViewPager()
        setupIndicator()
        // HomeActivity may be built before the categories answered: rebuild the tabs when they arrive.
        App.categoryModel.tabsArrived.observe(viewLifecycleOwner) { if (mFragments.isEmpty()) { setupViewPager(); setupIndicator() } }
        return binding.root
    }


    private fun setupViewPager() {
        // onCreate has already filled the list. Without clearing it first, each tab would get a
        // second page and the page count would no longer match tabs.size.
        mFragments.clear()
        tabs.forEach {
            mFragments.add(RecommendFragment(it.id.toString()))
        }
        binding.viewPager.adapter =
            ResumeOnlyCurrentPagerAdapter(childFragmentManager, mFragments)
        // 预加载前2页，缓存用
        binding.viewPager.offscreenPageLimit = 2

        if (selectedTabPosition != -1) {
            // ViewPager clamps the item to the adapter's range. A stale saved index beyond the
            // current tab count therefore lands on the last page.
            binding.viewPager.currentItem = selectedTabPosition
        }
        // Each page selection, whether from a swipe or a title tap, overwrites the saved index.
        // The next HomeFragment opens on that tab.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                SPStaticUtils.put("selectedTabPosition", position)
            }
        })
    }


    private fun setupIndicator() {
        // The navigator adapter's count and titles come from tabs, so the strip has exactly one
        // title per pager page.
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabs.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val colorTitleView: ColorTransitionPagerTitleView =
                    ColorTransitionPagerTitleView(context)
                colorTitleView.text = tabs[index].title
                colorTitleView.textSize = 16f

                colorTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.unselected_tab_color)
                colorTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.theme_color)

                // A tap both moves the pager and saves the index directly.
                colorTitleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                    SPStaticUtils.put("selectedTabPosition", index)
                }

                return colorTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In MODE_EXACTLY the underline keeps the fixed lineWidth of 40 under every title,
                // whatever the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = 40f
                indicator.lineHeight = 6f
                indicator.yOffset = 16f
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color))
                return indicator
            }
        }

        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // A saved value of -1 highlights the first title.
        val selectedIndex = if (selectedTabPosition == -1) 0 else selectedTabPosition

        // The pager's currentItem was set before ViewPagerHelper.bind attached its listener. The
        // strip therefore never received that selection and must be told explicitly, or it would
        // highlight a title other than the shown page.
        binding.magicIndicator.onPageSelected(selectedIndex)
    }
}
