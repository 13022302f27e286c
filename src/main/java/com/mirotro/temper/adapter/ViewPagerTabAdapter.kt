/*
 * Supplies a pager with fragments and titles taken from two parallel lists by position, so mTitle
 * needs at least as many entries as fragments.
 */
package com.mirotro.temper.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle

import com.mirotro.temper.base.BaseFragment

class ViewPagerTabAdapter(
    var fragmentManager: FragmentManager,
    var lifecycle: Lifecycle,
    var fragments: List<BaseFragment<*, *>>,
    var mTitle: Array<String>,
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitle[position]
    }
}
