/*
 * A view model for the home screen that registers push and chat ids with the server, tracks the
 * device location, and applies read receipts to stored chat messages. Each location fix writes
 * longitude, latitude, address, city and province into App.instance, and getOtherDetailInfo later
 * sends those coordinates as its lat and lng, so a fix must have arrived first. Read-receipt
 * commands, live or offline, mark each listed message read through xinleImUitls, which must be
 * assigned before any command arrives. Server calls go through request with a success and an error
 * callback, and their results land in fields, LiveData or App.
 */
package com.mirotro.temper.vm

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.freddy.im.protobuf.Probufxinleimmessage
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.AttracteachoterData
import com.mirotro.temper.bean.HaveReadMidsBean
import com.mirotro.temper.bean.OtherDeatilInfoData
import com.mirotro.temper.bean.UnreadResult
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityHomeBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

import org.greenrobot.eventbus.EventBus

import sdk.xinleim.bean.OfflineSingleMessageBean
import sdk.xinleim.data.MyMessageEvent
import sdk.xinleim.imconnect.XinleImUitls

class HomeActyVm : BaseViewModel() {

    var binding: ActivityHomeBinding? = null
    var ct: Context? = null
    /**
     * Filled only by getBlack, which replaces the whole list on each successful fetch.
     */
    var blackcids = ArrayList<String>()
    //未读系统消息
    var unreadResult = MutableLiveData<UnreadResult>()
    /**
     * Carries only the value 1 as a signal that App.instance.userDetailInfo has just been stored.
     */
    var havegetUserinfo = MutableLiveData<Int>()
    var attracthavechat = MutableLiveData<AttracteachoterData>()
    //对方详信息
    var otherDetailInfoData = MutableLiveData<OtherDeatilInfoData>()

    /**
     * Sends the chat cid under the key "cid"; both the success and the error callback are empty,
     * so a failed bind goes unnoticed.
     */
    fun bindCid(chatCid: String) {
        request({
            Out.out("cid===" + chatCid)
            var map = HashMap<String, String>()
            map["cid"] = chatCid
            NetworkService.api.bindChatCid(map)
        }, {
        }, {
        })
    }


    //声明mlocationClient对象
    var mlocationClient: AMapLocationClient? = null

    //声明mLocationOption对象
    var mLocationOption: AMapLocationClientOption? = null

    /**
     * 获取定位
     */
    fun getLocationg() {
        //初始化定位
        mlocationClient = AMapLocationClient(ct)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位回调监听
        var mLocationListener = AMapLocationListener {
            handleLocation(it)
        }
        // The listener and options are set before startLocation, and with the 2000 ms interval
        // each new fix overwrites the App location fields again. ct must be set first, since it is
        // passed to the client.
        mlocationClient!!.setLocationListener(mLocationListener)
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption!!.interval = 2000
        //给定位客户端对象设置定位参数
        mlocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mlocationClient!!.startLocation()
        Out.out("Home开始定位AAA==" + mlocationClient!!.isStarted + "=======" + (mlocationClient == null))
    }

    private fun handleLocation(location: AMapLocation?) {
        Out.out("定位糊掉2321："+location?.getErrorCode())
        // Error code 0 is a successful fix; a null location or any other code leaves the values
        // App already holds unchanged.
        if (location != null && location.getErrorCode() == 0) {
            var newLayLon=LatLonPoint(
                location.getLatitude(),
                location.getLongitude())
            Out.out("searchLatlonPoint=" + false)

            App.instance.jd=newLayLon.longitude.toString()
            App.instance.wd=newLayLon.latitude.toString()
            // The AOI name is preferred, and the full street address is used only when that name
            // is null or empty.
            if (!TextUtils.isEmpty(location.getAoiName())){
                App.instance.address=location.getAoiName()

            }else{
                App.instance.address=location.getAddress()

            }
            App.instance.city=location.getCity()
            App.instance.province=location.getProvince()


        }
    }

    /**
     * CMD 已读回执
     */
    var xinleImUitls: XinleImUitls? = null

    /**
     * Only the act "temperReadAck" is handled, and every other act is ignored. Its param is JSON
     * with messageIds. For example, two ids give two database updates, plus one "haveread@" event
     * for each message whose fromid equals App.app.currentChatCid, so the open chat can refresh.
     */
    fun doReciveCMD(fpMessage: Probufxinleimmessage.FPMessage) {
        var ac = fpMessage.body.act
        Out.out("收到CMD ac==" + ac)
        if (ac.equals("temperReadAck")) {
            Out.out("已读parm==" + fpMessage.body.param)

            var parm = JSON.parseObject(fpMessage.body.param, HaveReadMidsBean::class.java)
            parm.messageIds.forEach {
                Out.out("已读iDaa==" + it)
                var messageContentData = xinleImUitls!!.getMeesageByMsgIdForMe(it)
                Out.out("找到消息没有==" + it)
                messageContentData.isread = true;
                xinleImUitls!!.messageContentDatabase.messageConentDao.update(messageContentData);
                if (messageContentData.fromid.equals(App.app!!.currentChatCid)){
                    EventBus.getDefault().post(MyMessageEvent("haveread@"+JSON.toJSON(messageContentData)))
                }
                //处理完成发射消息给聊天页面已读了
                //刷新当前聊天页面
            }
        }
    }

    /**
     * Handles offline commands the same way as doReciveCMD but without logging the param or the
     * ids.
     */
    fun doReciveOfflineCMD(fpMessage: OfflineSingleMessageBean.OfflineSingle) {
        var ac = fpMessage.act
        Out.out("收到离线CMD ac==" + ac)
        if (ac.equals("temperReadAck")) {

            var parm = JSON.parseObject(fpMessage.param, HaveReadMidsBean::class.java)
            parm.messageIds.forEach {
                var messageContentData = xinleImUitls!!.getMeesageByMsgIdForMe(it)
                    messageContentData.isread = true;
                    xinleImUitls!!.messageContentDatabase.messageConentDao.update(messageContentData);
                if (messageContentData.fromid.equals(App.app!!.currentChatCid)){
                    EventBus.getDefault().post(MyMessageEvent("haveread@"+JSON.toJSON(messageContentData)))
                }
                //处理完成发射消息给聊天页面已读了
                //刷新当前聊天页面
            }
        }
    }

    /**
     * 获取用户配置
     */
    fun getConfig() {
        // On success the user detail goes to App.instance before havegetUserinfo fires, so
        // observers can read it there.
        request({
            NetworkService.api.getUserDetailInfo()
        }, {
            App.instance.userDetailInfo = it
            havegetUserinfo.postValue(1)
        }, {
            Out.out("获取配置报错：" + it.message)
        })

    }

    /**
     * 获取黑名单列表
     */
    fun getBlack() {
        // Clearing before addAll makes the list an exact copy of the server result rather than an
        // accumulation across calls.
        request({
            NetworkService.api.getBlackAll()
        }, {
            try {
                blackcids.clear()
            } catch (e: Exception) {


            }
            blackcids.addAll(it)
            // Tells every subscriber to refresh once the new blacklist is in place.
            EventBus.getDefault().post(MyMessageEvent("shuaxinall"))


        }, {
            Out.out("获取配置报错：" + it.message)
        })

    }

    fun getUnreadSystemMsg() {
        request({
            NetworkService.api.getUnreadSysTem()
        }, {
            unreadResult.postValue(it)
        }, {
            Out.out("获取配置报错：" + it.message)
        })

    }

    //获取对方用户详信息
    fun getOtherDetailInfo(uid: String) {
        // App.instance.wd and jd are asserted non-null here, so this must run only after
        // handleLocation has stored a fix.
        request({
            var map = HashMap<String, String>()
            map["lat"] = App.instance.wd!!
            map["lng"] = App.instance.jd!!
            map["userId"] = uid
            NetworkService.api.getOtherDetailInfo(map)
        }, {
            otherDetailInfoData.setValue(it);
        }, {
            Out.out("错误日志：" + it.message)

        })
    }

    /**
     * Registers the push cid under the same "cid" key as bindCid, but with the push endpoint;
     * errors are only logged.
     */
    fun bindGeTuiCid(cid: String) {
        request({
            var map = HashMap<String, String>()
            map["cid"] = cid
            NetworkService.api.bindGtPush(map)
        }, {
        }, {
            Out.out("错误日志：" + it.message)
        })

    }


}
