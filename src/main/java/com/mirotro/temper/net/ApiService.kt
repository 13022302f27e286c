/*
 * Declares the server's endpoints as one Retrofit interface, which ApiFactory.createService can
 * turn into a callable proxy, with paths resolved against the base URL given there. Every endpoint
 * is a POST. Most send form-encoded bodies, either as named @Field values or as a whole @FieldMap,
 * while the ones with JSON Content-Type headers take a prebuilt RequestBody, and a few take no
 * arguments at all. All but two are suspend functions that return a BaseBean-wrapped result and
 * must be called from a coroutine. refreshToken and getOssToken instead return a Call, so their
 * callers choose between synchronous execute and asynchronous enqueue.
 */
package com.mirotro.temper.net

import com.mirotro.temper.bean.AttractBean
import com.mirotro.temper.bean.AttractListBean
import com.mirotro.temper.bean.AttractMeListData
import com.mirotro.temper.bean.AttractResult
import com.mirotro.temper.bean.AttracteachoterData
import com.mirotro.temper.bean.BaseBean
import com.mirotro.temper.bean.BlackListData
import com.mirotro.temper.bean.CMSListInfoBean
import com.mirotro.temper.bean.CalculationResultData
import com.mirotro.temper.bean.CommentLike
import com.mirotro.temper.bean.CommentListBean
import com.mirotro.temper.bean.ConfigInfo
import com.mirotro.temper.bean.Dianli
import com.mirotro.temper.bean.DoAttractResultData
import com.mirotro.temper.bean.FavoteData
import com.mirotro.temper.bean.IdeaLike
import com.mirotro.temper.bean.IdeaLikeBean
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.InviteTaskInfo
import com.mirotro.temper.bean.JustNumber
import com.mirotro.temper.bean.JustResult
import com.mirotro.temper.bean.ListBean
import com.mirotro.temper.bean.ListWrapperBean
import com.mirotro.temper.bean.LoginBean
import com.mirotro.temper.bean.LoginByThiedData
import com.mirotro.temper.bean.LoginInfo
import com.mirotro.temper.bean.MatchListBean
import com.mirotro.temper.bean.OSSBean
import com.mirotro.temper.bean.OtherDeatilInfoData
import com.mirotro.temper.bean.ResetChatResult
import com.mirotro.temper.bean.StartFlashChatResultData
import com.mirotro.temper.bean.SystemNoticeListData
import com.mirotro.temper.bean.TaskBean
import com.mirotro.temper.bean.Token
import com.mirotro.temper.bean.UnreadResult
import com.mirotro.temper.bean.UpdateInfo
import com.mirotro.temper.bean.UserDeatilInfoData
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

@JvmSuppressWildcards
interface ApiService {

    /** 登录 */
    @FormUrlEncoded
    @POST("login/mobile")
    suspend fun loginByPhoneAndCode( @FieldMap params: Map<String, Any?>): BaseBean<LoginInfo>

    /** qq第三方登录 */
    @FormUrlEncoded
    @POST("login/qq")
    suspend fun loginByQQ( @FieldMap params: Map<String, Any?>): BaseBean<LoginByThiedData>
    /** qq 第三方登录 后绑定 */
    @FormUrlEncoded
    @POST("login/loginBindQQ")
    suspend fun bindPhoneByQQ( @FieldMap params: Map<String, Any?>): BaseBean<LoginInfo>

    /** wechat第三方登录 */
    @FormUrlEncoded
    @POST("login/wechat")
    suspend fun loginByWechat( @FieldMap params: Map<String, Any?>): BaseBean<LoginByThiedData>
    /** wechat 第三方登录 后绑定 */
    @FormUrlEncoded
    @POST("login/loginBindWechat")
    suspend fun bindPhoneByWechat( @FieldMap params: Map<String, Any?>): BaseBean<LoginInfo>

    /** 本机号码吊起登录 */
    @FormUrlEncoded
    @POST("login/oneStep")
    suspend fun loginByMyphonenum( @FieldMap params: Map<String, Any?>): BaseBean<LoginInfo>

    /** 登出 */
    @POST("user/logOutUser")
    suspend fun doZhuxiao(): BaseBean<Any>

    /** token刷新 */
    @FormUrlEncoded
    @POST("refresh")
    fun refreshToken(@FieldMap params: Map<String, Any?>): Call<BaseBean<Token>>

    /** 验证码 */
    @FormUrlEncoded
    @POST("home/smscode")
    suspend fun getSmsCode( @FieldMap params: Map<String, Any?>): BaseBean<Any>

    /** 更新检测 */
    @POST("home/upgradle")
    suspend fun getUpdateInfo(): BaseBean<UpdateInfo>


    /** 重置性格测试接口初始化 */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("user/examinationInit")
    suspend fun doInitExamination( @Body requestBody: RequestBody): BaseBean<Any>

    /** 性格测试 */
    @FormUrlEncoded
    @POST("login/examination")
    suspend fun doCalculation( @FieldMap params: Map<String, Any?>): BaseBean<CalculationResultData>

    /** 性格测试 在APP中 */
    @POST("user/examination")
    suspend fun doCalculationInAPp(): BaseBean<CalculationResultData>

    /** 系统设置 广播列表 */
    @FormUrlEncoded
    @POST("notify/list")
    suspend fun getSystemNoticeList( @FieldMap params: Map<String, Any?>): BaseBean<SystemNoticeListData>



    /** 用户个人信息详情 */
    @POST("user/userDetailInfo")
    suspend fun getUserDetailInfo(): BaseBean<UserDeatilInfoData>

    /** 用户个人信息 */
    @FormUrlEncoded
    @POST("user/userinfo")
    suspend fun getUserInfo( @FieldMap params: Map<String, Any?>): BaseBean<LoginBean>

    /** 设置用户信息 */
    @FormUrlEncoded
    @POST("user/setUserinfo")
    suspend fun setUserInfo( @FieldMap params: Map<String, Any?>): BaseBean<Any>

    /** 未读数量 */
    @POST("notify/unread")
    suspend fun getUnreadSysTem(): BaseBean<UnreadResult>


    /** 动态评论点赞 */
    @FormUrlEncoded
    @POST("/ideacomment/praise")
    suspend fun ideaCommentLike(@Field("commentId") commentId: Int): BaseBean<CommentLike>

    /** 设置页面 意见反馈 */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("setting/feedback")
    suspend fun doFeedback( @Body requestBody: RequestBody): BaseBean<Any>

    /** 个人信息设置页面 修改生日 */
    @FormUrlEncoded
    @POST("setting/modifBirthday")
    suspend fun setBirthDay( @FieldMap params: Map<String, Any?>): BaseBean<Any>
    /** 个人信息设置页面 修改昵称 */
    @FormUrlEncoded
    @POST("setting/modifyNickname")
    suspend fun updateNick( @FieldMap params: Map<String, Any?>): BaseBean<Any>
    /** 个人信息设置页面 修改城市 */
    @FormUrlEncoded
    @POST("setting/modifyCity")
    suspend fun modifyCity( @FieldMap params: Map<String, Any?>): BaseBean<Any>

    /** 动态列表 */
    @FormUrlEncoded
    @POST("opinion/list")
    suspend fun ideaList(@Field("lastId") chatId: Int, @Field("type") type: Int): BaseBean<ListBean>


    /** 重置闪聊的时间 */
    @FormUrlEncoded
    @POST("chat/resetFlashChatExpired")
    suspend fun resetChatTime( @FieldMap params: Map<String, Any?>): BaseBean<ResetChatResult>



    /** 黑名单 列表分页 */
    @FormUrlEncoded
    @POST("backList/list")
    suspend fun getBlackList(@FieldMap params: Map<String, Any?>): BaseBean<BlackListData>

    /** 黑名单 全部 */
    @POST("backList/all")
    suspend fun getBlackAll(): BaseBean<ArrayList<String>>

    /** 添加黑名单 */
    @FormUrlEncoded
    @POST("backList/set")
    suspend fun setBlack(@FieldMap params: Map<String, Any?>): BaseBean<Any>
    /** 解除黑名单 */
    @FormUrlEncoded
    @POST("backList/unset")
    suspend fun setUnBlack(@FieldMap params: Map<String, Any?>): BaseBean<Any>


    /** 动态点赞列表 */
    @FormUrlEncoded
    @POST("opinion/likeList")
    suspend fun ideaLikeList(@Field("ideaId") ideaId: Int, @Field("page") page: Int): BaseBean<ArrayList<IdeaLikeBean>>

    /** 动态详情 */
    @FormUrlEncoded
    @POST("opinion/detail")
    suspend fun ideaDetail(@Field("id") id: Int): BaseBean<IdeaListBean>

    /** 动态评论列表 */
    @FormUrlEncoded
    @POST("ideacomment/getCommentList")
    suspend fun ideaCommentList(@Field("ideaId") ideaId: Int, @Field("lastId") lastId: Int): BaseBean<CommentListBean>

    /** 动态点赞 */
    @FormUrlEncoded
    @POST("opinion/like")
    suspend fun ideaLike(@Field("id") id: Int): BaseBean<IdeaLike>

    /** 评论回复 */
    @FormUrlEncoded
    @POST("ideacomment/replay")
    suspend fun commentReply(@Field("commentId") commentId: Int, @Field("content") content: String): BaseBean<Any>

     /** 动态详情 评论列表分页 */
    @FormUrlEncoded
    @POST("ideacomment/getReplyList")
    suspend fun replyList(@Field("commentId") commentId: Int, @Field("lastId") lastId: Int, @Field("size") size: Int): BaseBean<CommentListBean>

    /** 动态评论 */
    @FormUrlEncoded
    @POST("ideacomment/release")
    suspend fun comment(@Field("ideaId") ideaId: Int, @Field("content") content: String): BaseBean<Any>

    /** 获取动态未读评论数 */
    @POST("ideacomment/newBeCommentNumber")
    suspend fun getNewComment(): BaseBean<JustNumber>

    /** 清除点去的评论 */
    @POST("ideacomment/unsetNewBeCommentNumber")
    suspend fun clearNewComment(): BaseBean<Any>

    /** 闪聊邀请结束(拒绝) */
    @FormUrlEncoded
    @POST("chat/rejectInvitation")
    suspend fun rejectInvitation( @FieldMap params: Map<String, Any?>): BaseBean<Dianli>

    /** 闪聊结束 */
    @FormUrlEncoded
    @POST("chat/acceptInvitation")
    suspend fun acceptInvitation( @FieldMap params: Map<String, Any?>): BaseBean<Dianli>

    /** 我的任务列表 */
    @POST("task/electricityTaskList")
    suspend fun taskList(): BaseBean<ArrayList<TaskBean>>

    /** 个推绑定 */
    @FormUrlEncoded
    @POST("push/bind")
    suspend fun bindGtPush( @FieldMap params: Map<String, Any?>): BaseBean<Any>
    /** 闪聊绑定 */
    @FormUrlEncoded
    @POST("chat/bind")
    suspend fun bindChatCid( @FieldMap params: Map<String, Any?>): BaseBean<Any>
    /** 个推解绑 */
    @POST("push/cancel")
    suspend fun unbindGtPush(): BaseBean<Any>


    /** 签到接口 毛时功能s */
    @FormUrlEncoded
    @POST("chat/clockIn")
    suspend fun checkIn( @FieldMap params: Map<String, Any?>): BaseBean<Dianli>


    /** 好友关系详情 */
    @FormUrlEncoded
    @POST("user/favorabilityDetail")
    suspend fun getFavorabilityDetail(@FieldMap params: Map<String, Any?>): BaseBean<FavoteData>

    /** 修改聊天状态 */
    @FormUrlEncoded
    @POST("user/markChatStatus")
    suspend fun markChatStatus( @FieldMap params: Map<String, Any?>): BaseBean<Any>

    /**  提交动态  */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("opinion/release")
    suspend fun ideaRelease(@Body requestBody: RequestBody): BaseBean<Any>

    /** 我的动态列表 */
    @FormUrlEncoded
    @POST("opinion/myList")
    suspend fun myideaList(@FieldMap params: Map<String, Any?>): BaseBean<ListBean>

    /** 其他用户的动态列表 */
    @FormUrlEncoded
    @POST("opinion/otherList")
    suspend fun getOtherIdearList(@FieldMap params: Map<String, Any?>): BaseBean<ListBean>

    /** 流星索道接口 */
    @FormUrlEncoded
    @POST("chat/sendInvite")
    suspend fun sendInvite( @FieldMap params: Map<String, Any?>): BaseBean<JustResult>

    /**  修改心情 */
    @FormUrlEncoded
    @POST("user/modifyMoods")
    suspend fun doUpdateMood( @FieldMap params: Map<String, Any?>): BaseBean<Any>

    /** 我点了别人的接口  */
    @FormUrlEncoded
    @POST("user/attract")
    suspend fun doAttract( @FieldMap params: Map<String, Any?>): BaseBean<DoAttractResultData>

    /** 强制吸引 */
    @FormUrlEncoded
    @POST("user/forceAttract")
    suspend fun doForceAttract( @FieldMap params: Map<String, Any?>): BaseBean<AttractResult>


    /** 取消点了的操作 */
    @FormUrlEncoded
    @POST("user/deAttract")
    suspend fun doUnAtrract( @FieldMap params: Map<String, Any?>): BaseBean<JustResult>

    /** 我的动态删除 */
    @FormUrlEncoded
    @POST("opinion/del")
    suspend fun deleteIdear( @FieldMap params: Map<String, Any?>): BaseBean<Any>

    /**
     * Posts to the same user/attract path as doAttract, but sends only a userId field and parses
     * the reply as AttractBean instead of DoAttractResultData. As a result, one server call can be
     * read through two different models, and any change to that endpoint's response shape must
     * suit both classes.
     */
    @FormUrlEncoded
    @POST("user/attract")
    suspend fun attract(@Field("userId") userId:String): BaseBean<AttractBean>

    // 文件上传列表
    @FormUrlEncoded
    @POST("oss/token")
    fun getOssToken(@FieldMap params: Map<String, Any?>): Call<BaseBean<OSSBean>>
    /** 修改头像 */
    @FormUrlEncoded
    @POST("setting/modifyAvatar")
    suspend fun setHeadIcon(@FieldMap params: Map<String, Any?>): BaseBean<JustResult>

    /** 一键匹配 */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("attract/matchList")
    suspend fun matchList(@Body requestBody: RequestBody): BaseBean<MatchListBean>

    /** 启动闪聊邀请 */
    @FormUrlEncoded
    @POST("chat/TriggerFlashChat")
    suspend fun starFlashChat(@FieldMap params: Map<String, Any?>): BaseBean<StartFlashChatResultData>


    /** 把闪聊的状态改为结束 */
    @FormUrlEncoded
    @POST("chat/terminalFlashChat")
    suspend fun finishFlashChat(@FieldMap params: Map<String, Any?>): BaseBean<JustResult>

    /** 动态分享 */
    @FormUrlEncoded
    @POST("opinion/share")
    suspend fun shareIdea(@FieldMap params: Map<String, Any?>): BaseBean<StartFlashChatResultData>

    /** 举报 */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("setting/report")
    suspend fun doReport( @Body requestBody: RequestBody): BaseBean<Any>

    /** 获取首页或者设置页面的菜单信息 */
    @POST("home/config")
    suspend fun getConfig(): BaseBean<ConfigInfo>

    /** 获取邀请 */
    @FormUrlEncoded
    @POST("chat/currentInvitation")
    suspend fun getInvitationTaskInfo(@FieldMap params: Map<String, Any?>): BaseBean<InviteTaskInfo>

    /** 领取任务 */
    @FormUrlEncoded
    @POST("task/receive")
    suspend fun getTask(@Field("taskId") taskId:String): BaseBean<Any>

    /** 对方主页信息 */
    @FormUrlEncoded
    @POST("user/otherUserInfo")
    suspend fun getOtherDetailInfo(@FieldMap params: Map<String, Any?>): BaseBean<OtherDeatilInfoData>

    /** 我点过的人的列表 */
    @FormUrlEncoded
    @POST("user/myAttractList")
    suspend fun getAttractMeList( @FieldMap params: Map<String, Any?>): BaseBean<AttractMeListData>
    /**
     * Uses the same user/attractMeList path as getMyAtrract, but sends only lastId as its form
     * field and parses the reply as AttractListBean rather than AttractMeListData. The path, not
     * the method name, decides which list the server returns.
     */
    @FormUrlEncoded
    @POST("user/attractMeList")
    suspend fun meAttract( @Field("lastId") lastId:Int): BaseBean< AttractListBean>

    /** 点过我的人的列表 */
    @FormUrlEncoded
    @POST("user/attractMeList")
    suspend fun getMyAtrract( @FieldMap params: Map<String, Any?>): BaseBean<AttractMeListData>
    /**
     * Uses the same user/myAttractList path as getAttractMeList, but sends only lastId and reads
     * the reply as AttractListBean. As with meAttract, the path decides which list comes back, so
     * the two pairs cannot be told apart by name alone.
     */
    @FormUrlEncoded
    @POST("user/myAttractList")
    suspend fun attractMe( @Field("lastId") lastId:Int): BaseBean<AttractListBean>

    /** 关闭点赞提示 */
    @FormUrlEncoded
    @POST("attract/jumpOver")
    suspend fun attractClose(@Field("userId") userId:String): BaseBean<Any>

    /** 相互吸引列表 */
    @FormUrlEncoded
    @POST("user/attractEachotherList")
    suspend fun getattractEachotherList( @FieldMap params: Map<String, Any?>): BaseBean<AttracteachoterData>

    /** 有抉择页面对我和朋友的评论和点赞列表 模型是CMSListInfoBean 列表扩展的数据 */
    @FormUrlEncoded
    @POST("user/ideaDiscuss")
    suspend fun meLikeCommentShareList(@Field("lastId") lastId:Int): BaseBean< ListWrapperBean<CMSListInfoBean>>
}
