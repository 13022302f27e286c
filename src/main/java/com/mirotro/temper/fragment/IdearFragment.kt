/*
 * Runs a three-page tab screen. initValue fills a ViewPager2 with the IdeaMeFragment,
 * IdeaNewFragment and IdeaHotFragment pages, in the order of the TAB_ constants, and opens on
 * selectTab. Header clicks and pager swipes both end in setTabSelect, which keeps selectTab and
 * the header styling in step with the shown page. onResume and onPause send enter and leave
 * tracking events, and the leave event carries the whole seconds spent on screen. The release
 * button opens IdeaReleaseActivity.
 */
package com.mirotro.temper.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.R
import com.mirotro.temper.activity.IdeaReleaseActivity
import com.mirotro.temper.adapter.ViewPagerAdapter
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.FragmentIdearBinding
import com.mirotro.temper.fragment.idea.IdeaHotFragment
import com.mirotro.temper.fragment.idea.IdeaMeFragment
import com.mirotro.temper.fragment.idea.IdeaNewFragment

//想法
class IdearFragment: BaseFragment<BaseViewModel, FragmentIdearBinding>() {

    /**
     * These constants are also ViewPager2 page indices, so they must match the order in which
     * initValue adds the fragments.
     */
    companion object {
        const val TAB_ATTRACT = 0
        const val TAB_NEW = 1
        const val TAB_HOT = 2
    }

    override fun initWidget() {
    }

    private val fragments = arrayListOf<BaseFragment<*, *>>()
    /**
     * Defaults to TAB_HOT (index 2). initValue reads it to pick the first page and initData reads
     * it to style the header, so changing it moves both.
     */
    var selectTab = TAB_HOT
    override fun initValue() {
        fragments.add(IdeaMeFragment())
        fragments.add(IdeaNewFragment())
        fragments.add(IdeaHotFragment())
        val pagerAdapter = ViewPagerAdapter(childFragmentManager, lifecycle, fragments)
        mBinding!!.viewPager.adapter = pagerAdapter
        // Setting the page limit to the page count keeps all three pages alive, so switching tabs
        // does not rebuild them.
        mBinding!!.viewPager.offscreenPageLimit = fragments.size
        mBinding!!.viewPager.setCurrentItem(selectTab)
    }

    @SuppressLint("ResourceAsColor")
    override fun initListener() {
        mBinding?.run {
            llAttract.setOnClickListener {
                setTabSelect(TAB_ATTRACT)
                // The click styles the header right away. setCurrentItem then fires
                // onPageSelected, which calls setTabSelect again with the same index and changes
                // nothing further.
                mBinding!!.viewPager.setCurrentItem(TAB_ATTRACT)
            }
            llNew.setOnClickListener {
                setTabSelect(TAB_NEW)
                mBinding!!.viewPager.setCurrentItem(TAB_NEW)
            }
            llHot.setOnClickListener {
                setTabSelect(TAB_HOT)
                mBinding!!.viewPager.setCurrentItem(TAB_HOT)
            }
            ivRelease.setOnClickListener {
                startActivity(Intent(requireContext(), IdeaReleaseActivity::class.java))
            }
        }

        // Swipes reach setTabSelect only through this callback, and the page position is used
        // directly as the tab index.
        mBinding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setTabSelect(position)
            }
        })
    }

    override fun initData() {
        setTabSelect(selectTab)
    }

    /**
     * Zero means onResume has not yet run, and onPause then skips the leave event.
     */
    var enterTime: Long = 0

    override fun onResume() {
        super.onResume()
        // 进入想法标签
        CustomBuriedPoint.event(PointInfo.BROWSE_IN_IDEA)
        enterTime = System.currentTimeMillis()
    }

    override fun onPause() {
        // The elapsed milliseconds are integer-divided to whole seconds, so 2500 ms on screen is
        // reported as "2".
        super.onPause()
        // 退出想法标签
        if(enterTime > 0) CustomBuriedPoint.event(PointInfo.BROWSE_OUT_IDEA, mapOf("seconds" to ((System.currentTimeMillis()-enterTime)/1000).toString()))
    }

    /**
     * First resets all three headers to the plain look: text_999 colour, sp_17 size, normal weight
     * and hidden indicator. It then raises only the chosen header to text_333, sp_20, bold and a
     * visible indicator. An index outside 0..2 leaves every header plain. mBinding?.run turns the
     * whole call into a no-op when the binding is null.
     */
    @SuppressLint("ResourceAsColor")
    private fun setTabSelect(index: Int) {
        selectTab = index
        mBinding?.run {
            ivAttract.visibility = View.INVISIBLE
            ivNew.visibility = View.INVISIBLE
            ivHot.visibility = View.INVISIBLE
            tvAttract.setTextColor(resources.getColor(R.color.text_999))
            tvNew.setTextColor(resources.getColor(R.color.text_999))
            tvHot.setTextColor(resources.getColor(R.color.text_999))
            // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size as is
            // instead of scaling it again as sp.
            tvAttract.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_17))
            tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_17))
            tvHot.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_17))
            tvAttract.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            tvNew.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            tvHot.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            when (index) {
                TAB_ATTRACT -> {
                    tvAttract.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_20))
                    ivAttract.visibility = View.VISIBLE
                    tvAttract.setTextColor(resources.getColor(R.color.text_333))
                    tvAttract.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                TAB_NEW -> {
                    tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_20))
                    ivNew.visibility = View.VISIBLE
                    tvNew.setTextColor(resources.getColor(R.color.text_333))
                    tvNew.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                TAB_HOT -> {
                    tvHot.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_20))
                    ivHot.visibility = View.VISIBLE
                    tvHot.setTextColor(resources.getColor(R.color.text_333))
                    tvHot.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
        }
    }

    override fun showStatusBar(): Boolean = false
}
