/*
 * Pager adapter over a fixed list of fragments in which only the visible page reaches RESUMED; the
 * other pages stop at STARTED, so onResume marks the page actually on screen.
 */
package com.ralmetor.wangfou.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ResumeOnlyCurrentPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    /**
     * Positions run 0 until fragments.size.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
