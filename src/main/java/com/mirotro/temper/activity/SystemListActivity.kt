/*
 * Shows a paged list of system notices in a RecyclerView inside a pull-to-refresh layout. initData
 * asks the view model for the first page with lastId "0". The observer in initValue appends each
 * page to datas, keeps the page's lastId as the cursor for load-more, and switches to the empty
 * view when the first page is empty. Pull-to-refresh and a "getpushmsg@" event both reset the
 * cursor to "0" and clear the list before fetching again. bindConvert draws each row either as an
 * image or text notice, or as a clickable "nickname + action" line.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.liji.circleimageview.CircleImageView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.NotifiMessageEvent
import com.mirotro.temper.bean.BizExtInfo
import com.mirotro.temper.bean.SystemNoticeDetail
import com.mirotro.temper.databinding.ActivitySystemlistBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.TimeUtil
import com.mirotro.temper.vm.SystemMessageListVm
import sdk.xinleim.data.MyMessageEvent
import sdk.xinleim.roomdata.ConversationData

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SystemListActivity : BaseActivity<SystemMessageListVm, ActivitySystemlistBinding>() {
    /**
     * The same list instance is handed to the adapter in initWidget, so clearing or adding here
     * and then calling notifyDataSetChanged changes the rows shown.
     */
    var datas: ArrayList<SystemNoticeDetail>? = null
    var adapter: BaseQuickAdapter<*, *>? = null
    /**
     * Paging cursor. "0" requests the first page, and the observer replaces it with the server's
     * lastId after each non-empty page. While it is still "0", an empty or failed result shows the
     * no-data view instead of the "all loaded" toast.
     */
    var lastId:String="0"
    lateinit var cdatas: List<ConversationData>
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.getNoticeList(lastId)
    }


    /**
     * Delivered on the main thread. Only event names starting with "getpushmsg@" trigger a full
     * reload from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enventMsg(event: MyMessageEvent) {
        if (event.name.startsWith("getpushmsg@")) {
            // The list is cleared and the cursor is reset before fetching, so the new first page
            // is not appended after the old rows.
            datas?.clear()
            adapter?.notifyDataSetChanged()
            lastId="0"
            mViewModel.getNoticeList(lastId)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts "shuaxinall" for other subscribers to refresh, then marks the "systemtemper"
        // conversation as read through the app-wide IM helper.
        EventBus.getDefault().post(MyMessageEvent("shuaxinall"))
        App.app!!.xinleImUitls!!.setHaveReadMessage("systemtemper")
    }
    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        datas= arrayListOf()
        // The adapter wraps datas directly and sends every row to bindConvert.
        adapter = object :
            BaseQuickAdapter<SystemNoticeDetail, BaseViewHolder>(
                R.layout.item_systemnotice,
                datas
            ) {
            override fun convert(holder: BaseViewHolder, item: SystemNoticeDetail) {
                bindConvert(holder, item)
            }
        }
        mBinding.rcv.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcv.adapter = adapter
    }

    /**
     * Binds one notice row. It hides every optional view first, then shows only those the item's
     * type needs. It reads datas by holder position to compare each row's time with the previous
     * row's.
     */
    fun bindConvert(holder: BaseViewHolder, item: SystemNoticeDetail) {
        //设置数据
        val tx_time = holder.getView<TextView>(R.id.tx_time)
        //头像
        val iv_head = holder.getView<CircleImageView>(R.id.iv_head)
        //文本类型的内容
        val tx_content_text = holder.getView<TextView>(R.id.tx_content_text)
        //图片
        val ll_imgc = holder.getView<LinearLayout>(R.id.ll_imgc)

        //内容
        val iv_content = holder.getView<ImageFilterView>(R.id.iv_content)

        //图片的字体内容
        val tx_content_img = holder.getView<TextView>(R.id.tx_content_img)

        //人名内容
        val ll_personname = holder.getView<LinearLayout>(R.id.ll_personname)

        //人名内容
        val tx_p_name = holder.getView<TextView>(R.id.tx_p_name)
        // Recycled holders keep the previous row's visibility, so every optional part is reset to
        // GONE here.
        tx_time.setVisibility(View.GONE)
        tx_content_text.visibility = View.GONE
        ll_imgc.visibility = View.GONE
        ll_personname.visibility = View.GONE
        try {
            // The avatar always comes from the view model's sysUser, not from the item. A null
            // sysUser throws inside the try, so the row still binds without a picture.
            if (!TextUtils.isEmpty(mViewModel.sysUser!!.avatar)) {

                Glide.with(mContext).load(mViewModel.sysUser!!.avatar).placeholder(R.drawable.loading).into(iv_head)
            }
        } catch (e: Exception) {
        }

        // pushTime is in seconds; multiplying by 1000 gives the milliseconds getAgo takes.
        tx_time.text = TimeUtil.getAgo(item.pushTime.toLong() * 1000)
        //判断是否展示时间
        val type = item.type
        var bitext = item.bizExt

        var bitype = item.bizType
        var postion = holder.position
        iv_head.setOnClickListener {
            startActivity(
                Intent(mContext, PersonHomePageActivity::class.java)
                    .putExtra("type", 100)
                    .putExtra(
                        "uid",
                        (bitext as BizExtInfo).userId
                    )
            )
        }

        // The first row always shows its time. Any other row shows it only when its pushTime is
        // more than 60 s earlier than the row above. For example, 1000 then 900 gives -100, so the
        // time is shown; 1000 then 970 gives -30, so it is hidden.
        if (postion == 0) {
            tx_time.setVisibility(View.VISIBLE)
        } else {
            val interval: Long =
                (datas!![postion].pushTime.toLong() - datas?.get(postion - 1)?.pushTime!!.toLong())
            if (interval < -60) {
                tx_time.setVisibility(View.VISIBLE)
            } else {
                tx_time.setVisibility(View.GONE)
            }

        }




        // Type "0" is a system notice with an image or plain text. Any other type is drawn as a
        // person-action line and needs bizExt to be a BizExtInfo.
        if (type == "0") {
//系统消息
            var timage = ""
            try {
                item.images!!.size
            } catch (e: Exception) {
            }
            // Takes the first image. A null or empty list, or a non-String entry, throws and is
            // ignored, so timage stays empty and the plain-text layout is used.
            try{
                timage=item.images!![0] as String
                timage=timage.trim()
            }catch (e:Exception){

            }
            if (!TextUtils.isEmpty(timage)) {
                ll_imgc.visibility = View.VISIBLE
                Glide.with(mContext).load(timage).placeholder(R.drawable.loading).into(iv_content)
                // In the image layout the caption is hidden when content is empty.
                if (TextUtils.isEmpty(item.content)) {
                    tx_content_img.visibility = View.GONE

                } else {
                    tx_content_img.visibility = View.VISIBLE
                    tx_content_img.text = item.content
                }

                // A tap opens the notice's link in WebViewShowAcivity, but only when the link is
                // non-empty.
                ll_imgc.setOnClickListener {
                    try {
                        if(!TextUtils.isEmpty(item.link)){
                            startActivity(
                                Intent(mContext, WebViewShowAcivity::class.java)
                                    .putExtra("loadurl", item.link)
                            )
                        }
                    } catch (e: Exception) {
                    }

                }

            } else {
//纯文本格式
                ll_imgc.visibility = View.GONE
                tx_content_text.visibility = View.VISIBLE
                tx_content_text.text = item.content
                // Empty content hides the text view, so an image-less, text-less notice shows only
                // the header.
                if (TextUtils.isEmpty(item.content)) {
                    tx_content_text.visibility = View.GONE
                } else {
                    tx_content_text.visibility = View.VISIBLE
                    tx_content_text.text = item.content
                }

            }


        } else {
            ll_personname.visibility = View.VISIBLE
            Out.out("bitext==" + bitext)
            // The cast assumes bizExt is a BizExtInfo. The plain nickname set here is replaced by
            // the styled text at the end of this branch.
            tx_p_name.text = (bitext as BizExtInfo).nickname
            var content=""
            // bizType "5", "6" and "7" map to comment, forward and like wording. Any other value
            // leaves content empty, so only the nickname and four spaces show.
            if(bitype=="5"){
                content="评论了你的想法"
            }else if(bitype=="6"){
                content="转发了你的想法"
            }else if(bitype=="7"){
                content="点赞了你的想法"
            }

            // Builds one line from two spans. The nickname is orange and opens the person page
            // with type 1. The spaced action text is dark grey and opens IdeaDetailActivity for
            // the idea.
            val style = SpannableStringBuilder("")


            val str = SpannableString(bitext.nickname)
            str.setSpan(
                Clickable(View.OnClickListener {
                    startActivity(
                        Intent(mContext, PersonHomePageActivity::class.java)
                            .putExtra("type", 1)
                            .putExtra(
                                "uid",
                                (bitext as BizExtInfo).userId
                            )
                    )
                }),
                0,
                bitext.nickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) //设置点击拿出来的效果
            str.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF9100")),
                0,
                bitext.nickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) //设置颜色

            style.append(str)

            val strTwo = SpannableString("    "+content)
            strTwo.setSpan(
                Clickable(View.OnClickListener {
                    // ideaId is converted with toInt() for the integer "idea_id" extra.
                    startActivity(Intent(mContext, IdeaDetailActivity::class.java).putExtra("idea_id", (bitext as BizExtInfo).ideaId.toInt()))

                }),
                0,
                strTwo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) //设置点击拿出来的效果
            strTwo.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                strTwo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) //设置颜色
            style.append(strTwo)
            tx_p_name.text = style
            //设置事件监听要设置这个才能有效果
            tx_p_name.movementMethod = LinkMovementMethod.getInstance()

        }


        // This listener replaces the one set earlier in bindConvert, so tapping the head opens
        // sysUser's home page with type 100.
        iv_head.setOnClickListener {

            startActivity(
                Intent(mContext, PersonHomePageActivity::class.java)
                    .putExtra("type", 100)
                    .putExtra(
                        "uid",
                        mViewModel.sysUser!!.userId
                    )
            )
        }
    }

    override fun initView() {
        super.initView()
    }

    /**
     * Lets a span run an ordinary View.OnClickListener. updateDrawState paints the span in the
     * paint's link color without an underline.
     */
    open inner class Clickable(val mListener: View.OnClickListener) : ClickableSpan(), View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onClick(v)
            Out.out("“点击")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.setUnderlineText(false) // 设置超链接去下划线
        }

    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // Called for every result from getNoticeList, whether it came from the first load, a
        // refresh, a push event or load-more.
        mViewModel.bld.observe(this, androidx.lifecycle.Observer { entity ->
            try {
                // Both refresh and load-more are finished, with a 1000 ms delay, because either
                // one may have started this fetch. Errors from either call are ignored.
                mBinding.smrv.finishRefresh(1000)
            } catch (e: Exception) {
            }
            try {
                mBinding.smrv.finishLoadMore(1000)
            } catch (e: Exception) {
            }
            // A null entity gives a null isNoData and falls to the else branch. There entity!!
            // throws, and the catch block treats it like an empty page.
            var isNoData: Int? = null
            try {
                isNoData = if (entity != null) entity.list?.size else null
                // An empty first page ("0") shows the no-data view. An empty later page only shows
                // a toast that everything is loaded.
                if (isNoData == 0) {
                    if ("0" == lastId) {
                        mBinding.rcv.visibility = View.GONE
                        mBinding.rlNodata.visibility = View.VISIBLE
                    } else {
                        Out.toastShort(mContext, "已加载完所有数据")
                    }
                } else {
                    // The cursor moves forward before rows are appended, so the next load-more
                    // asks for the page after this one.
                    lastId=entity!!.lastId

                    datas?.addAll(entity!!.list!!)
                    adapter!!.notifyDataSetChanged()
                    mBinding.rcv.visibility = View.VISIBLE
                    mBinding.rlNodata.visibility = View.GONE

                }
            } catch (e: java.lang.Exception) {
                // Any failure while reading the page is handled like an empty result, again chosen
                // by whether lastId is still "0".
                e.printStackTrace()
                if ("0" == lastId) {
                    mBinding.rcv.visibility = View.GONE
                    mBinding.rlNodata.visibility = View.VISIBLE
                } else {
                    Out.toastShort(mContext, "已加载完所有数据")
                    Out.out("观察EEE")
                }
                Out.out("观察CC")
            }
        })
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.llBack.setOnClickListener {
            finish()
        }
        // The classic header and footer supply the pull-to-refresh and load-more UI of the smart
        // refresh layout.
        mBinding?.smrv?.setRefreshHeader(ClassicsHeader(mContext))
        mBinding?.smrv?.setRefreshFooter(ClassicsFooter(mContext))
        // Refresh resets the cursor and clears the rows before asking again for the first page.
        mBinding.smrv.setOnRefreshListener(OnRefreshListener {
            lastId="0"
            datas?.clear()
            adapter?.notifyDataSetChanged()
            mViewModel.getNoticeList(lastId)

        })
        // Load-more reuses the current cursor, which the observer last set from the server's
        // lastId.
        mBinding.smrv.setOnLoadMoreListener(OnLoadMoreListener {
            mViewModel.getNoticeList(lastId)
        })


    }

}
