/*
 * Centre popup that offers a quick chat with one user. Call setShowInfo before the popup is
 * created: onCreate uses that data to show the avatar and bold nickname, and the click handlers
 * use it too. Tapping the chat row asks CommVM to start a fast chat. Its result observer then
 * opens QuicklyChatAcivity when the result is "1" and ChatAcivity otherwise, and dismisses the
 * popup. The charge link opens TaskListActivity. Cost and balance text come from App.app's base
 * config and user detail info.
 */
package com.mirotro.temper.pop

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.lxj.xpopup.core.CenterPopupView
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.activity.ChatAcivity
import com.mirotro.temper.activity.QuicklyChatAcivity
import com.mirotro.temper.activity.TaskListActivity
import com.mirotro.temper.bean.EventQuickChat
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.image.GlideUtils
import com.mirotro.temper.vm.CommVM

class AttractChatDialog(ct: Context) : CenterPopupView(ct) {

    var tvCharge: TextView? = null
    var llChat: LinearLayout? = null
    var ct: Context = ct
    var tv_cost: TextView? = null
    var txShengyuDianli: TextView? = null
    /**
     * Each dialog has its own view model, whose result and toast LiveData are observed in
     * onCreate.
     */
    var commVM = CommVM()

    var eventQuickChat: EventQuickChat? = null
    var ivAvatar: ImageFilterView? = null
    var txUname: TextView? = null
    override fun onCreate() {
        super.onCreate()

        llChat = findViewById(R.id.ll_chat)
        tvCharge = findViewById(R.id.tv_charge)
        ivAvatar = findViewById<ImageFilterView>(R.id.iv_avatar)
        txUname = findViewById(R.id.tx_uname)
        tv_cost = findViewById(R.id.tv_cost)
        txShengyuDianli = findViewById(R.id.tx_shengyu)

        // The click acts only when Out.isFastClick() returns true. Starting the chat also needs a
        // user set through setShowInfo; the tracking events fire either way.
        llChat!!.setOnClickListener {
            if(Out.isFastClick()){
                CustomBuriedPoint.event(PointInfo.LIGHT_CLICK)
                // Records the configured flash-chat cost as a string. Kotlin's toString gives
                // "null" when the config is missing.
                CustomBuriedPoint.event(PointInfo.ELECTRIC_CALL, mapOf("type" to (App.app?.baseConfig?.startFlashChatCost).toString()))
                eventQuickChat?.let {
                    commVM.doStartFastChat(it.userId)
                }
            }

        }

        tvCharge!!.setOnClickListener {
            ct.startActivity(Intent(ct, TaskListActivity::class.java))
            dismiss()
        }
        // If config or user info is null, the views show the text "null" instead of failing. The
        // catch logs any other exception so the dialog still opens.
        try {
            if(tv_cost!=null){
                tv_cost!!.text   =  App.app?.baseConfig?.startFlashChatCost.toString()
            }
            if(txShengyuDianli!=null){
                txShengyuDianli!!.text = "剩余电力：" + App.app?.userDetailInfo?.electricity
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

        // Result "1" means the fast chat started. Its expired and startTime values are passed on
        // as endtime and starttime. Any other result opens the regular chat screen with the same
        // ids.
        commVM.startFastChatResultData.observeForever { data ->
            if(data.result == "1"){//获取成功
                eventQuickChat?.let {
                    context.startActivity(Intent(context,QuicklyChatAcivity::class.java).putExtra("chatCid", it.chatId).putExtra("chatUid",it.userId).putExtra("chatUname",it.nickname).putExtra("endtime",data.expired).putExtra("starttime",data.startTime))
                }
            }else{//获取失败
                eventQuickChat?.let {
                    context.startActivity(Intent(context, ChatAcivity::class.java).apply {
                        putExtra("chatCid",it.chatId)
                        putExtra("chatUid",it.userId)
                        putExtra("chatUname",it.nickname)
                    })
                }
            }
            dismiss()
        }

        // Shows view-model toast messages using the context the dialog was built with.
        commVM.defUI.toastEvent.observeForever {
            Out.toastShort(ct,it)
        }

        // Skipped when setShowInfo was not called, leaving the avatar and title as defined in the
        // layout.
        eventQuickChat?.let {
            setNickNameShow(it.nickname.toString())
            GlideUtils.showAvatar(ivAvatar!!, it.avatar)
        }
    }

    /**
     * Only stores the values, which onCreate reads. Note that EventQuickChat takes them in the
     * order nickname, avatar, userId, chatId.
     */
    fun setShowInfo(userId:String,nickname:String,avatar:String,chatId:String){
        eventQuickChat= EventQuickChat(nickname,avatar,userId,chatId)
    }

    /**
     * For nickname "abc" the span covers indices 0 to 3 of that string alone, so the title reads
     * "和 abc 闪电会话" with only "abc" in bold.
     */
    private fun setNickNameShow(nickName: String) {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("和 ")

        val nickNameString = SpannableString(nickName)
        val boldSpan = StyleSpan(Typeface.BOLD)
        nickNameString.setSpan(boldSpan, 0, nickNameString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 设置为加粗
        stringBuilder.append(nickNameString)

        stringBuilder.append(" 闪电会话")

        txUname!!.text = stringBuilder
    }

    /**
     * CenterPopupView inflates this layout, and it must contain every id looked up with !! in
     * onCreate.
     */
    override fun getImplLayoutId(): Int {

        return R.layout.dialog_chat_dianli
    }
}
