/*
 * Runs one-off app setup on a JobIntentService background worker. `start` queues an intent tagged
 * with the init action. `onHandleWork` acts only on that action and then runs the push setup step
 * through `initApplication`.
 */
package com.mirotro.temper.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.blankj.utilcode.util.ProcessUtils
import com.tencent.bugly.crashreport.CrashReport
import com.mirotro.temper.App

class InitializeService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // Intents with any other action are ignored, so enqueuing this service without `start`
        // does nothing.
        if (ACTION_INIT == intent.action) {
            initApplication()
        }
    }

    private fun initApplication() {
        initPush()
    }

    //初始化推送
    private fun initPush(){

    }


    //初始化bugly
    private fun initBugly() {
        val context = App.app
        val strategy = CrashReport.UserStrategy(context)
        strategy.isUploadProcess = ProcessUtils.isMainProcess()
        strategy.appReportDelay=10000
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", App.isDebugMode, strategy)
    }

    companion object {
        private val ACTION_INIT = "initApplication"

        fun start(context: Context) {
            val intent = Intent(context, InitializeService::class.java)
            intent.action = ACTION_INIT
            // JobIntentService expects every enqueue for one service class to use the same job id,
            // so 10 must stay the same everywhere this service is queued.
            enqueueWork(context, InitializeService::class.java, 10, intent)
        }

    }

}
