/*
 * Keeps process-wide state in the single Application instance, reached statically through the
 * companion's app, and runs start-up work. onCreate stores app before any other step, sets the map
 * search privacy flags, and registers lifecycle callbacks that keep AppManager's activity list and
 * the foreground counter. It then starts InitializeService. Screens read and write user info,
 * config, the open chat and the location strings on this object.
 */
package com.mirotro.temper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.amap.api.services.core.ServiceSettings
import com.mirotro.temper.bean.ConfigInfo
import com.mirotro.temper.bean.UserDeatilInfoData
import com.mirotro.temper.service.InitializeService
import com.mirotro.temper.utils.AppManager
import com.talmetec.android.sdk.SensorsDataAPI
import sdk.xinleim.imconnect.XinleImUitls

/**
 * The Application: process-wide state shared by the screens, plus start-up work.
 * Fields that callers read both as properties and through get/set are @JvmField with explicit accessors.
 */
class App : Application(), ActivityLifeCallbacks {

    @JvmField
    var userDetailInfo: UserDeatilInfoData? = null
    @JvmField
    var baseConfig: ConfigInfo? = null
    @JvmField
    var currentChatCid: String? = null
    @JvmField
    var currentChatName: String? = null

    var xinleImUitls: XinleImUitls? = null
    //经度
    var jd: String? = null
    //纬度
    var wd: String? = null
    var city: String? = null
    var province: String? = null
    var address: String? = null
    /** local ms minus server ms, from home/config's sysTime */
    var timecha: Long = 0
    /** 1 while no activity of the app is started (app in background) */
    var isbackApp: Int = 0
    /**
     * Counts activities that are started but not yet stopped. For example, A starts (1), B starts
     * (2), A stops (1), then B stops (0) and sets isbackApp to 1; the next start resets it to 0.
     */
    private var startedCount = 0

    fun getUserDetailInfo(): UserDeatilInfoData? = userDetailInfo
    fun setUserDetailInfo(info: UserDeatilInfoData?) { userDetailInfo = info }
    fun getBaseConfig(): ConfigInfo? = baseConfig
    fun setBaseConfig(config: ConfigInfo?) { baseConfig = config }
    fun getCurrentChatCid(): String? = currentChatCid
    fun setCurrentChatCid(cid: String?) { currentChatCid = cid }
    fun getCurrentChatName(): String? = currentChatName
    fun setCurrentChatName(name: String?) { currentChatName = name }

    //渠道
    fun channel(): String = BuildConfig.FLAVOR

    override fun onCreate() {
        super.onCreate()
        // Set first so App.getInstance works for everything started below; reading app before this
        // throws, because it is lateinit.
        app = this
        SensorsDataAPI.init(this)
        // The map search SDK served today refuses every search until its privacy notice is marked shown and agreed.
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Forwards to this class's own onActvityCreated, which adds the activity to
            // AppManager; onActivityDestroyed removes it.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                onActvityCreated(activity, savedInstanceState)

            override fun onActivityStarted(activity: Activity) {
                startedCount++
                isbackApp = 0
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                startedCount--
                if (startedCount <= 0) isbackApp = 1
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                AppManager.getAppManager().removeActivity(activity)
            }
        })
        InitializeService.start(this)
    }

    override fun onActvityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppManager.getAppManager().addActivity(activity)
    }

    companion object {
        lateinit var app: App

        @JvmField
        val isDebugMode: Boolean = BuildConfig.DEBUG

        val instance: App
            @JvmName("instance") get() = app

        @JvmStatic
        fun getInstance(): App = app

        /**
         * Kotlin callers use this function, while Java reads the static field.
         */
        fun isDebugMode(): Boolean = isDebugMode
    }
}
