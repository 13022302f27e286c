/*
 * Serves a fixed list of existing fragments to a ViewPager2, one page per fragment, and uses each
 * fragment's hashCode as its item id.
 */
package com.mirotro.temper.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mirotro.temper.base.BaseFragment

class ViewPagerAdapter(
    var fragmentManager: FragmentManager, var lifecycle: Lifecycle,
    var fragments: List<BaseFragment<*, *>>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val mFragmentHashCodes: MutableList<Int> = ArrayList<Int>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    /**
     * This and containsItem must agree, so the pager can tell which pages are still present after
     * the list changes and keep or drop their saved state.
     */
    override fun getItemId(position: Int): Long {
        return fragments.get(position).hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }
}
