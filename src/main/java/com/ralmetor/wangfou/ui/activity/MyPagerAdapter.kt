/*
 * Serves a fixed list of fragments to a pager by position; the count is the list size, and
 * position must fall inside it.
 */
package com.ralmetor.wangfou.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyPagerAdapter(private val fragments: List<Fragment>, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
