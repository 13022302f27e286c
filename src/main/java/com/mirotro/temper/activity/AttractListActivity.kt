/*
 * Shows three attraction lists as tabs and opens on the tab the caller asks for. initValue builds
 * the fragments and the tab adapter and reads the start index from the intent. initWidget then
 * attaches the adapter to the pager, links the tab bar and selects that tab, so initValue must run
 * first because vpTabAdapter is lateinit. The view model's user detail data fills in the
 * attractiveness value whenever it changes.
 */
package com.mirotro.temper.activity

import android.os.Bundle
import com.mirotro.temper.adapter.ViewPagerTabAdapter
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.databinding.ActivityAttractListBinding
import com.mirotro.temper.fragment.mineAttract.AttractMineFragment
import com.mirotro.temper.fragment.mineAttract.MineAttractFragment
import com.mirotro.temper.fragment.mineAttract.WantFragment
import com.mirotro.temper.vm.CommVM

/**
 * 我的吸引列表
 */
class AttractListActivity : BaseActivity<CommVM, ActivityAttractListBinding>() {

    private var fragments = ArrayList<BaseFragment<*, *>>()
    lateinit var vpTabAdapter: ViewPagerTabAdapter
    /**
     * Titles line up by index with the fragments added in initValue: tab 0, 1 and 2 each take the
     * title at the same position.
     */
    val mTitle = arrayOf("吸引我","被我吸引","想法")

    var selectIndex = 0

    companion object{
        /**
         * Values callers pass under TYPE; only indexes 0 to 2 have a tab.
         */
        const val XI_YIN_LI = 0; const val XI_YIN = 1; const val PRAISE = 2; const val COMMENT = 3
        const val TYPE = "type"
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        fragments.add(MineAttractFragment())
        fragments.add(AttractMineFragment())
        fragments.add(WantFragment())
        vpTabAdapter = ViewPagerTabAdapter(
            supportFragmentManager, lifecycle, fragments, mTitle
        )
        selectIndex = intent.getIntExtra(TYPE, 0)
        // Only the top is clamped, so a TYPE of COMMENT (3) opens tab 2, the same tab as PRAISE.
        if (selectIndex > 2)selectIndex = 2
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        with(viewBinding){
            tb.tvTitle.text = "吸引"
            viewPager.adapter = vpTabAdapter
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.getTabAt(selectIndex)!!.select()
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        viewModel.userDeatilInfoData.observe(this){
            viewBinding.tvDl.text = it.attractiveness.toString()
        }
        viewBinding.tb.llBack.setOnClickListener { finish() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.getConfig()
    }
}
