/*
 * Shows the signed-in user's profile page: counts, sex icon, mood background, avatar, a row of
 * users attracted to them and a paged list of their ideas. Data comes from LiveData on
 * FragmentMineVm (profile, idea pages, unread count, attract-me list, delete result), and
 * observers copy each value into the binding. The fragment owns the shows list that backs the
 * adapter, and the view model's lastId drives paging, so every reload resets lastId to "0" and
 * clears shows together. Event-bus messages open the delete dialog, refresh the profile or set a
 * new head icon.
 */
package com.mirotro.temper.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.activity.AttractListActivity
import com.mirotro.temper.activity.IdeaReleaseActivity
import com.mirotro.temper.activity.PersonHomePageActivity
import com.mirotro.temper.activity.SettingActivity
import com.mirotro.temper.activity.TaskListActivity
import com.mirotro.temper.activity.UpdateHeadIconActivity
import com.mirotro.temper.activity.UpdateMoodAndWantActivity
import com.mirotro.temper.adapter.IdeaAdapterMe
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.UserDeatilInfoData
import com.mirotro.temper.comm.OnOssInitSucessListener
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.FragmentMineBinding
import com.mirotro.temper.databinding.IderdeletedialogBinding
import com.mirotro.temper.utils.DialogUtils
import com.mirotro.temper.utils.Out
import com.mirotro.temper.view.PersonHeadView26
import com.mirotro.temper.vm.FragmentMineVm

import sdk.xinleim.data.MyMessageEvent

class MineFragment : BaseFragment<FragmentMineVm, FragmentMineBinding>() {

    /**
     * The adapter holds this exact instance, so reloads clear and refill it in place rather than
     * replacing it.
     */
    var shows = ArrayList<IdeaListBean>()
    lateinit var adapter: IdeaAdapterMe
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; it is used for the delayed reload and the dialog wiring.
     */
    var hd = Handler()
    var lastId = "0"
    /**
     * Time in milliseconds of the last reload accepted in onActivityResult; 0 lets the first one
     * through.
     */
    var timeresult: Long = 0
    /**
     * Stays 0 until the first onResume, so onPause sends no browse-out event before that.
     */
    var enterTime: Long = 0
    override fun showStatusBar(): Boolean = false
    override fun initValue() {
    }

    /**
     * Each return to this page reloads config and the unread count, and starts a new timing for
     * the browse events.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getConfig()
        mViewModel.getUnread()
        CustomBuriedPoint.event(PointInfo.BROWSE_IN_ME)
        enterTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Integer division truncates: resumed at 10,000 ms and paused at 73,500 ms reports "63".
        if (enterTime > 0) {
            CustomBuriedPoint.event(
                PointInfo.BROWSE_OUT_ME, mapOf(
                    "seconds" to ((System.currentTimeMillis() - enterTime) / 1000).toString()
                )
            )
        }
    }

    override fun initData() {
        // Starts the OSS uploader used by upload; the listener adds nothing beyond the default.
        OssUtils.getInstance().init(0, object :OnOssInitSucessListener(){
            override fun initSucess() {
                super.initSucess()
            }
        })
        mViewModel.userDeatilInfoData.observe(this) {
            bindData(it)
        }
        // The list is replaced before the adapter is built, so the adapter and the observers share
        // this one list.
        shows = ArrayList()
        adapter = IdeaAdapterMe(shows, requireContext())
        mBinding!!.rcv.layoutManager = LinearLayoutManager(activity)
        mBinding!!.rcv.adapter = adapter
        // The view model gets the activity and binding before the first page request.
        mViewModel.ct = activity
        mViewModel.setBinding(mBinding)
        mViewModel.getIdeaList(mBinding!!.smr)
        Out.out("请求想法列表A")
    }

    private fun bindData(it: UserDeatilInfoData?) {
        // ideaCount arrives as a decimal string; a null profile or count leaves i null.
        val i = it?.ideaCount?.let { Integer.parseInt(it) }
        Out.out("想法数量AA==" + i)
        mBinding!!.txName.text = it?.nickname
        mBinding!!.txZan.text = it?.likeCount
        mBinding!!.txId.text = "ID:" + it?.account
        mBinding!!.txDianlizhi.text = it?.electricity
        mBinding!!.txXiyin.text = it?.attractiveMeCount
        mBinding!!.txXiyinli.text = it?.attractiveness
        mBinding!!.txWanna.text = it?.wanna?.firstOrNull()?.title
        // "1" and "2" choose the boy and girl icons; any other value shows sex_other.
        if (it!!.sex.equals("1")) {
            mBinding!!.ivSex.setBackgroundResource(R.drawable.sex_boy)
        } else if (it.sex.equals("2")) {
            mBinding!!.ivSex.setBackgroundResource(R.drawable.sex_girl)
        } else {
            mBinding!!.ivSex.setBackgroundResource(R.drawable.sex_other)
        }

        // A positive count shows the row and fetches the heads that the attractmeList observer
        // puts into llHeadxy.
        if (Integer.parseInt(it.attractiveMeCount) > 0) {
            mBinding!!.rlh.visibility = View.VISIBLE

            mViewModel.getAttractMeList()
        } else {
            mBinding!!.rlh.visibility = View.GONE
        }

        // The colors are taken from the first mood and the first wanna; an empty list makes get(0)
        // throw, and the catch then keeps the current background.
        try {
            val fir = it.mood?.get(0)?.color
            val sec = it.wanna?.get(0)?.color
            // The background is built twice and is set only when it is non-null.
            if (Out.getTwoColorBackGround(activity, fir, sec) != null) {
                mBinding!!.rlMood.background = Out.getTwoColorBackGround(activity, fir, sec)
            }
        } catch (e: Exception) {

        }

        Glide.with(activity!!)
            .load(it.mood?.firstOrNull()?.icon)
            .placeholder(R.drawable.loading)
            .into(mBinding!!.ivMood);

        Glide.with(activity!!).load(it.avatar).placeholder(R.drawable.loading).into(mBinding!!.cvhead);
        // A positive idea count shows the list; otherwise the empty-state header replaces it.
        if (i!! > 0) {
            mBinding!!.rlDthead.visibility = View.GONE
            mBinding!!.llHaveidear.visibility = View.VISIBLE
            Out.out("隐藏动态")
            mBinding!!.rcv.visibility = View.VISIBLE
        } else {
            mBinding!!.rlDthead.visibility = View.VISIBLE
            mBinding!!.llHaveidear.visibility = View.GONE
            mBinding!!.rcv.visibility = View.GONE
            Out.out("显示动态")
        }
        mBinding!!.txComments.text = it.commentCount

    }

    /**
     * Registers click handlers and the remaining observers, then sets up pull-to-refresh and
     * load-more.
     */
    override fun initListener() {
        mBinding!!.rlh.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(), AttractListActivity::class.java
                ).putExtra("type", 1)       //魅力值的列表
            )
        }
        mBinding!!.rlHavenewcomment.setOnClickListener {
            // Hands the reset of the unread count to the view model; the isunred observer below
            // then hides or updates the badge.
            mViewModel.setUnread0()
        }
        // Badge text is capped: 5 gives "5 新评论", 100 or more gives "99+ 新评论"; 0 or less hides the
        // badge.
        mViewModel.isunred.observe(this) {
            if (it > 0) {
                mBinding!!.rlHavenewcomment.visibility = View.VISIBLE
                if (it < 100) {
                    mBinding!!.txNewcooment.text = "" + it + " 新评论"
                } else {
                    mBinding!!.txNewcooment.text = "99+ 新评论"
                }

            } else {
                mBinding!!.rlHavenewcomment.visibility = View.GONE
            }
        }
        // The row is rebuilt on each emission so heads never pile up; each head opens that user's
        // home page with type 1.
        mViewModel.attractmeList.observe(this) {
            mBinding!!.llHeadxy.removeAllViews();
            for (item in it) {
                val pv = PersonHeadView26(activity!!, item.avatar);
                pv.setOnClickListener {
                    startActivity(
                        Intent(
                            activity,
                            PersonHomePageActivity::class.java
                        )
                            .putExtra("type", 1)
                            .putExtra("uid", item.userId)
                    )
                }
                mBinding!!.llHeadxy.addView(pv);
            }
        }
        mBinding!!.txCopy.setOnClickListener {
            // Copies the account from the app-wide profile rather than from the bound data.
            val userDetailInfo = App.app!!.userDetailInfo!!
            Out.copyText(userDetailInfo.account, activity)
        }
        mBinding!!.txGotohomepage.setOnClickListener {
            // Request code 100; onActivityResult ignores the code and reacts only to result code
            // 101.
            startActivityForResult(
                Intent(
                    activity,
                    PersonHomePageActivity::class.java
                ), 100
            )
        }

        mBinding!!.cvhead.setOnClickListener {
            startActivityForResult(
                Intent(
                    activity,
                    UpdateHeadIconActivity::class.java
                ), 100
            )
        }
        mBinding!!.rlAdddt.setOnClickListener {
            startActivityForResult(
                Intent(
                    activity,
                    IdeaReleaseActivity::class.java
                ), 100
            )
        }
        mBinding!!.txSendidear.setOnClickListener {
            startActivityForResult(
                Intent(
                    activity,
                    IdeaReleaseActivity::class.java
                ), 100
            )
        }
        mBinding!!.ivset.setOnClickListener {
            startActivity(Intent(activity, SettingActivity::class.java))
        }
        mBinding!!.rlMood.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    UpdateMoodAndWantActivity::class.java
                )
            )
        }

        // Each page is appended; refresh and result handlers clear shows first so the first page
        // is not duplicated.
        mViewModel.ideaList.observe(this) {
            shows.addAll(it)
            adapter.notifyDataSetChanged()
        }
        // The value is the removed row's position, and a negative value is ignored. It dismisses
        // the dialog created in doSHowDelete and, when the last idea is gone, switches to the
        // empty state.
        mViewModel.flagdelete.observe(this) {
            if (it >= 0) {
                dialog.dismiss()
                shows.remove(shows[it]);
                adapter.notifyItemRemoved(it)
                try {
                    if (shows.size == 0) {
                        mBinding!!.rlDthead.visibility = View.VISIBLE
                        mBinding!!.llHaveidear.visibility = View.GONE
                        mBinding!!.rcv.visibility = View.GONE
                    }
                } catch (e: java.lang.Exception) {
                    Out.out("剩余数量+报错==" + e.message)
                }

            }
        }
        mBinding?.smr?.setRefreshHeader(ClassicsHeader(activity))
        mBinding!!.smr.setEnableRefresh(true)
        mBinding?.smr?.setRefreshFooter(ClassicsFooter(activity))
        mBinding!!.smr.setEnableLoadMore(true)
        viewBinding.apply {
            // Restarts paging at lastId "0", empties the list and reloads config, the unread count
            // and the first page.
            smr.setOnRefreshListener {
                Out.out("执行刷新xx")
                mViewModel.lastId = "0"
                shows.clear()
                adapter.notifyDataSetChanged()
                mViewModel.getConfig()
                mViewModel.getUnread()
                mViewModel.getIdeaList(mBinding!!.smr)
                Out.out("请求想法列表B")
            }
            // Continues from whatever lastId the view model kept after the previous page.
            smr.setOnLoadMoreListener {
                Out.out("BB执行加载更多AAA")
                mViewModel.getIdeaList(mBinding!!.smr)
                Out.out("请求想法列表C")
            }
        }
        mBinding?.apply {
            // Each entry opens AttractListActivity with its own type: 0, 1, 2 or 3.
            rlXyb.setOnClickListener {
                startActivity(
                    Intent(
                        requireContext(),
                        AttractListActivity::class.java
                    ).putExtra("type", 0)       //魅力值的列表
                )
            }
            llXiyin.setOnClickListener {
                startActivity(
                    Intent(
                        requireContext(),
                        AttractListActivity::class.java
                    ).putExtra("type", 1)       //魅力值的列表
                )
            }
            llZan.setOnClickListener {
                startActivity(
                    Intent(
                        requireContext(),
                        AttractListActivity::class.java
                    ).putExtra("type", 2)       //点赞的列表
                )
            }
            llComments.setOnClickListener {
                startActivity(
                    Intent(
                        requireContext(),
                        AttractListActivity::class.java
                    ).putExtra("type", 3)       //评论的列表
                )
            }
            // Opens the task list from the row that shows the electricity value.
            rlDianli.setOnClickListener {
                startActivity(Intent(requireContext(), TaskListActivity::class.java))
            }
        }
    }

    /**
     * Shows a loading indicator and uploads the file at the path into "img/"; only success
     * dismisses the indicator.
     */
    private fun upload(headImgPath: String) {
        showLoading("上传中...")

        OssUtils.getInstance().uploadByPath("img/", headImgPath, object : OssUtils.IOssCallBack {
            override fun failure() {

            }

            override fun progress(progress: Int) {

            }

            override fun success(url: String) {
                dismissLoading()
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 101 triggers a reload, whatever the request code.
        if (resultCode == 101) {
            Out.out("刷新ABC")
            val timenow = System.currentTimeMillis()
            // reload the idea list at most once every 6 seconds
            if (timenow - timeresult > 6000) {
                timeresult = timenow
                // Example: results at 10,000 ms and 14,000 ms; the first passes (10,000 > 6,000)
                // and reloads at 11,500 ms, while the second is 4,000 ms later and is dropped.
                hd.postDelayed(Runnable {
                    timeresult = timenow
                    mViewModel.lastId = "0"
                    shows.clear()
                    adapter.notifyDataSetChanged()
                    mViewModel.getIdeaList(mBinding!!.smr)
                    Out.out("请求想法列表D")
                }, 1500)

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Dispatches on name prefixes. "showdelete@3" opens the delete dialog for position 3, and a
     * suffix that is not a number makes toInt throw. "updatehead@" passes the rest of the name to
     * the view model as the new head URL.
     */
    override fun myEventBusMessage(myMessageEvent: MyMessageEvent) {
        super.myEventBusMessage(myMessageEvent)
        val name = myMessageEvent.name
        if (name.startsWith("showdelete@")) {
            doSHowDelete(name.replace("showdelete@", "").toInt())
        }
        if (name.startsWith("refreshUser")) {
            mViewModel.getConfig()
            mViewModel.getUnread()
        }
        if (name.startsWith("updatehead@")) {
            val url = name.replace("updatehead@", "")
            mViewModel.doSetHeadIcon(url)
        }
    }


    /**
     * Assigned only in doSHowDelete; the flagdelete observer dismisses it, so a delete result
     * before any dialog was shown would hit an uninitialized property.
     */
    lateinit var dialog: Dialog
    private fun doSHowDelete(position: Int) {
        val mDialogBinding = IderdeletedialogBinding.inflate(getLayoutInflater());
        dialog = DialogUtils.showBottomDialog(mDialogBinding.root)
        Out.out("开始show")
        // Clicks are wired 100 ms after showing. Delete sends the idea's id and its position, and
        // the view model reports that position back through flagdelete.
        hd.postDelayed({
            mDialogBinding.txCancle.setOnClickListener {
                dialog.dismiss()
            }
            mDialogBinding.llDelete.setOnClickListener {
                mViewModel.deleteIdear(shows[position].id.toString(), position)
            }
        }, 100)
    }

    private var mVideoUrl: String? = null
    private var mVoiceUrl: String? = null
    private var animDrawable: AnimationDrawable? = null

}
