/*
 * Holds the event-name strings the app uses for its events, each value equal to its own property
 * name except where TEST_FIND_STAY reuses another name's value. It also has matchState, which
 * combines the signed-in user's sex with another user's sex into one label. Callers read the
 * constants directly. matchState reads App.app's userDetailInfo at call time, so its result
 * depends on whichever user details are loaded at that moment.
 */
package com.mirotro.temper.comm

import com.mirotro.temper.App

/**
 * As a Kotlin object there is a single shared instance, and the names are plain val properties
 * rather than const, so each is read through that instance.
 */
object PointInfo {
    /** App安装事件 */
    val APP_INSTALL = "APP_INSTALL"
    /** App启动事件 */
    val APP_RESTART = "APP_RESTART"
    /** App退出事件 */
    val APP_LOGOUT = "APP_LOGOUT"

    /** Socket进入事件 */
    val SOCKET_IN = "SOCKET_IN"
    /** Socket退出事件 */
    val SOCKET_OUT = "SOCKET_OUT"

    /** 停留测试事件 */
    val TEST_STAY = "TEST_STAY"
    /** 与TEST_STAY上报同一事件名 */
    val TEST_FIND_STAY = "TEST_STAY"

    /** 验证码登录事件 */
    val LOGIN_YZM = "LOGIN_YZM"
    /** 手机号登录事件 */
    val LOGIN_PHONE = "LOGIN_PHONE"
    /** 微信登录事件 */
    val LOGIN_WX = "LOGIN_WX"
    /** QQ登录事件 */
    val LOGIN_QQ = "LOGIN_QQ"
    /** App注册事件 */
    val REGISTER_APP = "REGISTER_APP"

    /** 吸引【点赞】点击事件 */
    val ATTRACT_CLICK_LIKE = "ATTRACT_CLICK_LIKE"
    /** 吸引【下一条】点击事件 */
    val ATTRACT_CLICK_NEXT = "ATTRACT_CLICK_NEXT"
    /** 吸引匹配成功事件 */
    val MATCH_SUCCESS = "MATCH_SUCCESS"

    /** Light用户主动点击事件 */
    val LIGHT_CLICK = "LIGHT_CLICK"
    /** Light接受事件 */
    val LIGHT_ACCEPT = "LIGHT_ACCEPT"
    /** Light开始事件 */
    val LIGHT_START = "LIGHT_START"
    /** Light重置事件 */
    val LIGHT_RESET = "LIGHT_RESET"
    /** Light吸引事件 */
    val LIGHT_ATTRACT = "LIGHT_ATTRACT"
    /** Light吸引成功事件 */
    val LIGHT_ATTRACT_SUCCESS = "LIGHT_ATTRACT_SUCCESS"

    /** 私聊主动发送事件 */
    val PRIVATE_CHAT_SEND = "PRIVATE_CHAT_SEND"
    /** 私聊邀请事件 */
    val PRIVATE_CHAT_INVITATION = "PRIVATE_CHAT_INVITATION"
    /** 私聊被动接受事件 */
    val PRIVATE_CHAT_ACCEPT = "PRIVATE_CHAT_ACCEPT"
    /** 私聊召唤半卡成功事件 */
    val PRIVATE_CHAT_CARD_SUCCESS = "PRIVATE_CHAT_CARD_SUCCESS"
    /** 私聊召唤半卡失败事件 */
    val PRIVATE_CHAT_CARD_FAILED = "PRIVATE_CHAT_CARD_FAILED"

    /** 今日登录获得通电事件 */
    val ELECTRIC_GET_TODAY_LOGIN = "ELECTRIC_GET_TODAY_LOGIN"
    /** 评论通电事件 */
    val ELECTRIC_GET_COMMENT = "ELECTRIC_GET_COMMENT"
    /** 发布通电事件 */
    val ELECTRIC_GET_RELEASE = "ELECTRIC_GET_RELEASE"
    /** 分享通电事件 */
    val ELECTRIC_GET_SHARE = "ELECTRIC_GET_SHARE"
    /** 明日登录获得通电事件 */
    val ELECTRIC_GET_TOMORROW_LOGIN = "ELECTRIC_GET_TOMORROW_LOGIN"
    /** 通电消耗事件 */
    val ELECTRIC_USE = "ELECTRIC_USE"
    /** 通电通话事件 */
    val ELECTRIC_CALL = "ELECTRIC_CALL"
    /** 通电时间事件 */
    val ELECTRIC_TIME = "ELECTRIC_TIME"

    /** 发布点事件 */
    val IDEA_RELEASE = "IDEA_RELEASE"
    /** 回应点事件 */
    val IDEA_REPLY = "IDEA_REPLY"
    /** 评论点事件 */
    val IDEA_COMMENT = "IDEA_COMMENT"
    /** 点赞点事件 */
    val IDEA_GOOD = "IDEA_GOOD"
    /** 收藏点事件 */
    val IDEA_COLLECT = "IDEA_COLLECT"
    /** 投递点事件 */
    val IDEA_SEND = "IDEA_SEND"
    /** 分享点事件 */
    val IDEA_SHARE = "IDEA_SHARE"

    /** 进入吸引首页界面事件 */
    val BROWSE_IN_ATTRACT = "BROWSE_IN_ATTRACT"
    /** 退出吸引首页界面事件 */
    val BROWSE_OUT_ATTRACT = "BROWSE_OUT_ATTRACT"
    /** 进入点首页界面事件 */
    val BROWSE_IN_IDEA = "BROWSE_IN_IDEA"
    /** 退出点首页界面事件 */
    val BROWSE_OUT_IDEA = "BROWSE_OUT_IDEA"
    /** 进入消息列表首页界面事件 */
    val BROWSE_IN_MSG = "BROWSE_IN_MSG"
    /** 退出消息列表首页界面事件 */
    val BROWSE_OUT_MSG = "BROWSE_OUT_MSG"
    /** 进入自己首页界面事件 */
    val BROWSE_IN_ME = "BROWSE_IN_ME"
    /** 退出自己首页界面事件 */
    val BROWSE_OUT_ME = "BROWSE_OUT_ME"
    /** 进入他人首页界面事件 */
    val BROWSE_IN_OTHERS = "BROWSE_IN_OTHERS"
    /** 退出他人首页界面事件 */
    val BROWSE_OUT_OTHERS = "BROWSE_OUT_OTHERS"

    /** 自己首页昵称修改成功事件 */
    val BROWSE_EDIT_NICKNAME = "BROWSE_EDIT_NICKNAME"
    /** 自己首页头像修改成功事件 */
    val BROWSE_EDIT_AVATAR = "BROWSE_EDIT_AVATAR"
    /** 自己首页想见到事件 */
    val BROWSE_EDIT_WANT = "BROWSE_EDIT_WANT"
    /** 自己首页心情修改成功事件 */
    val BROWSE_EDIT_MOOD = "BROWSE_EDIT_MOOD"
    /** 自己首页所在地修改成功事件 */
    val BROWSE_EDIT_ADDRESS = "BROWSE_EDIT_ADDRESS"
    /** 自己首页年龄修改成功事件 */
    val BROWSE_EDIT_AGE = "BROWSE_EDIT_AGE"
    /** 自己首页性别修改成功事件 */
    val BROWSE_EDIT_SEX = "BROWSE_EDIT_SEX"

    /** 用户主动退出登录事件 */
    val LOGOUT = "LOGOUT"

    /** 吸引首次匹配事件 */
    val MATCH_SUCCESS_FIRST = "MATCH_SUCCESS_FIRST"

    /**
     * Returns "self_other", where self comes from the stored sex string ("1" man, "2" woman,
     * anything else other) and other from the sex argument (1 man, 2 woman, any other Int other);
     * for example, stored sex "2" with sex = 1 gives "woman_man".
     */
    fun matchState(sex: Int): String {
        // The safe-call chain yields null when App.app or userDetailInfo is absent, and null never
        // equals "1", so that case falls through to the else branch; the comparison is exact, so
        // values such as "01" or " 1" do not match.
        return when (App.app?.userDetailInfo?.sex == "1") {
            true ->
                when (sex) {
                    1 -> "man_man"
                    2 -> "man_woman"
                    else -> "man_other"
                }
            else ->
                if (App.app?.userDetailInfo?.sex == "2") {
                    // Reached only when the stored sex is exactly "2".
                    when (sex) {
                        1 -> "woman_man"
                        2 -> "woman_woman"
                        else -> "woman_other"
                    }
                } else {
                    // Covers a stored sex that is null, empty or anything other than "1" and "2";
                    // with sex = 0 here the result is "other_other".
                    when (sex) {
                        1 -> "other_man"
                        2 -> "other_woman"
                        else -> "other_other"
                    }
                }
        }
    }
}
