/*
 * Shows a profile page, either the signed-in user's own (type extra 0 or missing) or another
 * user's, found by the "uid" extra. initData starts the view-model requests, and the observers set
 * up in initListener bind the results into the layout. The list `shows` is shared with the
 * adapter: observers append pages to it, and pull-to-refresh clears it and resets the view model's
 * lastId to "0". Other-user details arriving through otherDetailInfoData fill chatCid, chatUname
 * and otherDeatilInfoData, which the chat, attract and match-dialog paths read later.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.adapter.IdeaAdapterHomeShow
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.NotifiMessageEvent
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.OtherDeatilInfoData
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityPersonhomepageformeBinding
import com.mirotro.temper.dialog.LikeDialog
import com.mirotro.temper.pop.AttractChatDialog
import com.mirotro.temper.utils.Out
import com.mirotro.temper.vm.ActivityPersonHomePageVm
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的主页，另外一个人的主页
 */

class PersonHomePageActivity : BaseActivity<ActivityPersonHomePageVm, ActivityPersonhomepageformeBinding>(){
    /**
     * Other values are read too: 100 hides the chat and attract buttons after details load, and 1
     * picks the shorter empty-list text.
     */
    var typeOther : Int=0//0，自己  1，他人
    var chatUid:String?=null
    var chatUname:String?=null
    var chatCid:String?=null

    /**
     * Backing list of the adapter; it must stay the same instance after initWidget or adapter
     * notifications would refer to a stale list.
     */
    var shows:ArrayList<IdeaListBean> = ArrayList()
    /**
     * Assigned only in the otherDetailInfoData observer; the attract-result observer reads it to
     * fill the match dialog.
     */
    lateinit var otherDeatilInfoData:OtherDeatilInfoData
    lateinit var adapter: IdeaAdapterHomeShow
    /**
     * Start time in milliseconds of viewing another user's page.
     */
    var enterTime=0L


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel!!.binding = mBinding
        mBinding?.tb?.llMore?.visibility=View.VISIBLE
        mBinding?.tb?.ivMore?.visibility=View.VISIBLE

        // Defaults to 0, so an intent without "type" opens the own page.
        typeOther=intent.getIntExtra("type",0)

        if (typeOther==0){//查看自己的主页
            bindMyInfo()
            mBinding?.tb?.tvTitle?.text="我的"
            mBinding?.tb?.ivMore?.setBackgroundResource(R.drawable.iconseetblack)

            mViewModel!!.getIdeaList(mBinding.smr)
        }else{
            mBinding?.tb?.tvTitle?.text=""
            mBinding?.tb?.ivMore?.setBackgroundResource(0)
            // chatUid!! throws when the "uid" extra is absent; the catch shows a toast and no
            // request is made.
            try {
                chatUid=intent.getStringExtra("uid")
                mViewModel!!.getOtherDetailInfo(chatUid!!)

                mViewModel!!.getOtherIdersList(chatUid!!,mBinding.smr)


            }catch (e:Exception){
                Out.toastShort(mContext,"用户不存在！")

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun enventMsg(event: NotifiMessageEvent) {
        event.getMessage()

    }
    /**
     * 绑定自己的信息
     */
    fun bindMyInfo() {
        val userDetailInfo = App.app!!.userDetailInfo
        mBinding.txName.text=""+userDetailInfo?.nickname+"，"
        mBinding.txAge.text=userDetailInfo?.age
        checkSex(userDetailInfo!!.sex)

        // An empty mood or wanna list leaves the tag without its colours or title.
        val co1 = userDetailInfo.mood.firstOrNull()?.color
        val co2 = userDetailInfo.wanna.firstOrNull()?.color
        val title = userDetailInfo.wanna.firstOrNull()?.title
        checkMood(co1, co2, title)


        // The own page hides the match percentage, the online icon, the distance and the attract
        // button.
        mBinding.txPpd.visibility=View.GONE
        mBinding.txPpd0.visibility=View.GONE
        mBinding.iv3.visibility=View.GONE


        mBinding.txJuli.visibility=View.GONE

        mBinding.txDianlizhi.text=userDetailInfo.electricity
        mBinding.txXiyincount.text=userDetailInfo.likeCount
        mBinding.ivAddxiyin.visibility=View.GONE

        Glide.with(mContext).load(userDetailInfo.avatar)
            .into(mBinding.ivHead)

        Glide.with(mContext).load(userDetailInfo.mood.firstOrNull()?.icon)
            .placeholder(R.drawable.loading).into(mBinding.ivTag)

    }

    /**
     * 心情标签显示
     */

    fun checkMood(co1:String?,co2:String?,title:String?){
        val drawable = Out.getTwoColorBackGround(mContext, co1, co2)
        // A null drawable leaves the current tag background unchanged.
        if (drawable!=null) {
            mBinding.rlBacktag.background =drawable
        }

        mBinding.txTag.text=title
    }

    /**
     * 性别显示
     */
    fun checkSex(sex:String){
        // "1" and "2" pick dedicated icons; any other string, including empty, gets the third one.
        if (sex.equals("1")){//男
            mBinding.ivsex.setBackgroundResource(R.drawable.sex_boy)
        }else if (sex.equals("2")){
            mBinding.ivsex.setBackgroundResource(R.drawable.sex_girl)
        }else{
            mBinding.ivsex.setBackgroundResource(R.drawable.sex_other)

        }
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        // Replaced before the adapter is created, so adapter and activity hold the same list.
        shows= ArrayList()

        mBinding.rcv.layoutManager=LinearLayoutManager(mContext)
        adapter = IdeaAdapterHomeShow(shows, mContext)
        // Overwrites the layout manager set two lines above.
        mBinding!!.rcv.layoutManager=LinearLayoutManager(this)
        mBinding!!.rcv.adapter=adapter

        mViewModel!!.ct=mContext
        mViewModel!!.binding = mBinding
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // Any non-zero type, 100 included, logs the browse-in event and starts the timer used in
        // onDestroy.
        if (intent.getIntExtra("type",0)!=0){
            CustomBuriedPoint.event(PointInfo.BROWSE_IN_OTHERS)
            enterTime=System.currentTimeMillis()
        }
    }

    override fun onDestroy() {
        // Drops a pending delayed reload from onActivityResult so it cannot run after destruction.
        hd.removeCallbacksAndMessages(null)
        // enterTime stays 0 unless initValue ran for another user's page, and no exit event is sent in that case.
        if (enterTime>0){
            // Integer division truncates, e.g. 95,400 ms becomes "95" seconds.
            var newTimeLong=System.currentTimeMillis() - enterTime
            var mapInfo= mapOf(Pair("seconds",((newTimeLong)/1000).toString()))
            CustomBuriedPoint.event(PointInfo.BROWSE_OUT_OTHERS,mapInfo)

        }

        super.onDestroy()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mViewModel!!.startFlashChatResultData.observe(this,{
            // Only result "1" opens the quick chat; the ids come from the details observer and
            // stay null if details never arrived.
            if (it.result.equals("1")){
                startActivity(Intent(mContext,QuicklyChatAcivity::class.java)
                .putExtra("chatCid",chatCid)
                .putExtra("chatUid",chatUid)
                .putExtra("chatUname",chatUname)
                .putExtra("endtime",it.expired)
                    .putExtra("starttime",it.startTime)
                    )
            }
        })



        mViewModel!!.doaddatrracresultdata.observe(this,{
            // Every attract result hides the attract button and toasts; only relationship 3 also
            // hides the chat icon and opens the match dialog.
            mBinding.ivAddxiyin.visibility=View.GONE
Out.toastShort(mContext,"吸引成功！")
            if (it.relationship==3){
                mBinding.ivRight.visibility=View.GONE


                var ld=LikeDialog(mContext)
                var bean=LikeDialog.MatchSuccessBean()
                bean.avatar=otherDeatilInfoData.avatar
                bean.chatId=otherDeatilInfoData.chatCid
                bean.friendShip=it.relationship.toString()
                bean.matchRate=otherDeatilInfoData.match
                bean.matchSuccess=true
                bean.nickname=otherDeatilInfoData.nickname
                bean.userId=otherDeatilInfoData.userId
                // Indexing [0] throws on an empty mood or wanna list, unlike the firstOrNull reads
                // used when binding.
                bean.mood=otherDeatilInfoData.mood[0]
                bean.wanna=otherDeatilInfoData.wanna[0]
                bean.wannaSelf= App.app!!.userDetailInfo!!.wanna[0]
                bean.moodSelf= App.app!!.userDetailInfo!!.mood[0]

                ld?.setInfo(bean)
                ld?.show()



            }
        })

            // Runs on the initial load and again on each refresh, overwriting the stored chat ids
            // each time.
            mViewModel!!.otherDetailInfoData.observe(this,{
                otherDeatilInfoData=it
                chatCid=it.chatCid
                chatUname=it.nickname
                mBinding.txName.text=""+it.nickname+"，"
                mBinding.txAge.text=it.age
                checkSex(it.sex)

                val co1 = it.mood.firstOrNull()?.color
                val co2 = it.wanna.firstOrNull()?.color
                val title = it.wanna.firstOrNull()?.title
                checkMood(co1, co2, title)


                mBinding.txPpd.visibility=View.VISIBLE
                mBinding.txPpd0.visibility=View.VISIBLE
                mBinding.txPpd.text=it.match+"%"

                mBinding.txDianlizhi.text=it.electricity


                if (it.isOnline==1){
                    mBinding.iv3.visibility=View.VISIBLE


                    mBinding.txJuli.visibility=View.VISIBLE
                    val ds = it.distance
                    // Above 20000 the city is shown instead, e.g. 25000 shows the city and 800
                    // shows "≤" plus Out.getDistanceStr(800).
                    if (ds>20000){
                        mBinding.txJuli.text=it.city
                    }else{
                        mBinding.txJuli.text="≤"+Out.getDistanceStr(ds)
                    }
                }else{
                    mBinding.iv3.visibility=View.GONE
                    mBinding.txJuli.visibility=View.GONE

                }


                mBinding.txXiyincount.text=it.likeCount
                // Relationships 0 and 2 show both the chat icon and the attract button, 1 shows
                // only the chat icon, and any other value hides both.
                if (it.relationship==0){
                    mBinding.ivRight.visibility=View.VISIBLE
                    mBinding.ivRight.setBackgroundResource(R.drawable.ic_ph_shanliao)
                    mBinding.ivAddxiyin.visibility=View.VISIBLE
                }else if (it.relationship==1){
                    mBinding.ivRight.visibility=View.VISIBLE
                    mBinding.ivRight.setBackgroundResource(R.drawable.ic_ph_shanliao)
                    mBinding.ivAddxiyin.visibility=View.GONE
                }else if (it.relationship==2){
                    mBinding.ivRight.visibility=View.VISIBLE
                    mBinding.ivRight.setBackgroundResource(R.drawable.ic_ph_shanliao)
                    mBinding.ivAddxiyin.visibility=View.VISIBLE
                }else{
                    mBinding.ivRight.visibility=View.GONE
                    mBinding.ivRight.setBackgroundResource(R.drawable.ic_ph_shanliao)
                    mBinding.ivAddxiyin.visibility=View.GONE
                }

                // Checked after the relationship branch so type 100 overrides whatever it set.
                if (typeOther==100){
                    mBinding.ivRight.visibility=View.GONE
                    mBinding.ivRight.setBackgroundResource(R.drawable.ic_ph_shanliao)
                    mBinding.ivAddxiyin.visibility=View.GONE
                }

                Glide.with(mContext).load(it.avatar)
                    .into(mBinding.ivHead)

                Glide.with(mContext).load(it.mood.firstOrNull()?.icon)
                    .placeholder(R.drawable.loading).into(mBinding.ivTag)

            })

        mViewModel!!.ideaList.observe(this,{
            // Appends each page; the empty check runs after appending, so an empty later page
            // keeps an already filled list visible.
            shows.addAll(it)
            if(shows.size==0){
                mBinding.llNodata.visibility=View.VISIBLE
                mBinding.rcv.visibility=View.GONE
                Out.out("typeother==${typeOther}")

                // Only type 1 gets the shorter text; 0, 100 and all other values get the prompt to
                // publish.
                if (typeOther==1){
                    mBinding.txNodata.setText("暂时没有想法")

                }else{
                    mBinding.txNodata.setText("暂时没有想法，快去发布吧～")

                }

            }else{
                mBinding.llNodata.visibility=View.GONE
                mBinding.rcv.visibility=View.VISIBLE
            }

            adapter.notifyDataSetChanged()

        })


        mBinding.tb.llBack.setOnClickListener {
            finish()
        }
        mBinding.tb.llMore.setOnClickListener {
            // The more button does nothing on another user's page.
            if (typeOther==0){
                startActivity(Intent(mContext,SettingActivity::class.java))
            }
        }

        mBinding.ivRight.setOnClickListener {
            if (typeOther==0){
                // onActivityResult reacts to resultCode 101 without checking this request code
                // 100.
                startActivityForResult(Intent(mContext,IdeaReleaseActivity::class.java),100)
            }else{
                var aattractChatDialog=AttractChatDialog(this@PersonHomePageActivity)
                // Missing ids are passed as empty strings, and the third argument is always empty.
                aattractChatDialog.setShowInfo(chatUid?:"",chatUname?:"","",chatCid?:"")
                val asCustom =
                    XPopup.Builder(mContext).maxWidth(ScreenUtils.getScreenWidth())
                        .asCustom(aattractChatDialog)
                asCustom?.show()
            }
        }


        mBinding.ivAddxiyin.setOnClickListener {
            // The button is made visible only by the details observer, which runs for another
            // user's page.
            mViewModel!!.doAddAttract(chatUid!!)
        }

        if (mBinding != null && mBinding.smr != null) {
            mBinding.smr.setRefreshHeader(ClassicsHeader(mContext))
        }
        if (mBinding != null && mBinding.smr != null) {
            mBinding.smr.setRefreshFooter(ClassicsFooter(mContext))
        }



        mBinding.smr.setOnRefreshListener {
            // Clearing and notifying before the request keeps the adapter consistent with the
            // emptied list while loading.
            shows.clear()
            adapter.notifyDataSetChanged()
            if (typeOther==0){
                // Resetting lastId to "0" makes the next request start from the first page.
                mViewModel!!.lastId="0"
                mViewModel!!.getIdeaList(mBinding.smr)
            }else{
                mViewModel!!.lastId="0"
                val uid=chatUid
                if (uid!=null){
                    mViewModel!!.getOtherDetailInfo(uid)

                    mViewModel!!.getOtherIdersList(uid,mBinding.smr)
                }else{
                    // Without a uid no request runs, so the refresh indicator is stopped here.
                    mBinding.smr.finishRefresh()
                }
            }

        }
        // Load more keeps lastId, so the view model continues from where the previous page ended.
        mBinding.smr.setOnLoadMoreListener {
            if (typeOther==0){
                mViewModel!!.getIdeaList(mBinding.smr)
            }else{
                val uid=chatUid
                if (uid!=null){
                    mViewModel!!.getOtherIdersList(uid,mBinding.smr)
                }else{
                    mBinding.smr.finishLoadMore()
                }
            }

        }

    }
    /**
     * Created with the no-argument constructor, it posts to the looper of the thread that builds
     * the activity.
     */
    var hd= Handler()
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // The 1500 ms delay defers the reload of the own list, restarting from the first page with
        // the list cleared.
        if (resultCode==101 ){

            hd.postDelayed(object :Runnable{
                override fun run() {
                    mViewModel!!.lastId="0"
                    shows.clear()
                    adapter.notifyDataSetChanged()
                    mViewModel!!.getIdeaList(mBinding!!.smr)

                }
            },1500)
        }
    }


}
