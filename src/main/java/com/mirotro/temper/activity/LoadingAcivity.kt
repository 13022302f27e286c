/*
 * Runs the launch screen's startup chain, in which each step starts the next from a dialog, a
 * permission callback or a view-model observer. The chain first clears the saved filters and
 * copies stored login values into Constant. Next comes a first-run agreement dialog, then a check
 * that location is switched on, then dogetBanben. The updateInfo observer then shows an upgrade
 * dialog if needed and starts the permission check. A single location fix (or a failed one) leads
 * to getConfig, the configInfo observer picks login or getUserInfo, and the userDeatilInfoData
 * observer opens the next screen and finishes this one.
 */
package com.mirotro.temper.activity

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.content.Intent
import android.view.Window
import android.view.WindowManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.luck.picture.lib.tools.SPUtils
import com.mirotro.temper.App
import com.mirotro.temper.adapter.TestDataAdapter
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.TestData
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.LoadingActivityBinding
import com.mirotro.temper.dialog.CommonImgHeadDialog
import com.mirotro.temper.dialog.IsNewDialog
import com.mirotro.temper.dialog.ShowFirstXiyiDialog
import com.mirotro.temper.net.Constant
import com.mirotro.temper.utils.Out
import com.mirotro.temper.vm.LoadingVm
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask
import pub.devrel.easypermissions.EasyPermissions

class LoadingAcivity : BaseActivity<LoadingVm, LoadingActivityBinding>(),
    EasyPermissions.PermissionCallbacks {
    var hd: Handler? = null
    lateinit var adpater23: TestDataAdapter
    var datas: ArrayList<TestData>? = null
    var ti: Timer? = null
    var task: TimerTask? = null
    /**
     * Counts denied permission results in onRequestPermissionsResult; it is never reset, so the
     * full list is asked for at most twice per activity instance.
     */
    private var permissionAsks = 0
    /**
     * Created only in getLocationg, after the permission step, so onDestroy checks isInitialized
     * before using it.
     */
    lateinit var locationClientSingle: AMapLocationClient
    /**
     * Every one of these must be granted for checkBasePermission to skip the request and go
     * straight to location.
     */
    val permissions = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE)


    /**
     * Hides the title bar and status bar before content is set; isfull is a flag kept by
     * BaseActivity.
     */
    override fun initFullScreen() {
        super.initFullScreen()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        isfull = 1
    }
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        hd= Handler()
        // Clears the three saved filters on every launch, so filter choices do not outlive a
        // restart.
        SPUtils.getInstance("temper").put("filter_sex","")
        SPUtils.getInstance("temper").put("filter_mood","")
        SPUtils.getInstance("temper").put("filter_want","")

        var token = com.blankj.utilcode.util.SPUtils.getInstance().getString("token");

        Out.out("保存的token=="+ if (TextUtils.isEmpty(token)) "" else "***");
        var  refresh_token = com.blankj.utilcode.util.SPUtils.getInstance().getString("refreshToken")
        var  user_id = com.blankj.utilcode.util.SPUtils.getInstance().getString("uid")
        var  eid = com.blankj.utilcode.util.SPUtils.getInstance().getString("eid")
        // A stored value replaces the value in Constant only when it is non-empty, so Constant
        // keeps its current value for any key that was never saved.
        if (!TextUtils.isEmpty(user_id)) {
            Constant.USERID = user_id
        }
        if (!TextUtils.isEmpty(eid)) {
            Constant.EID = eid
        }
        if (!TextUtils.isEmpty(token)) {
            Constant.TOKEN = token
        }
        if (!TextUtils.isEmpty(refresh_token)) {
            Constant.REFRESH_TOKEN = refresh_token
        }
        // Fires once getConfig, called after the location attempt, delivers its result; a
        // non-empty token means a saved session, so user details are fetched instead of showing
        // login.
        mViewModel.configInfo.observe(this){
            hd!!.postDelayed(Runnable {
                if (!TextUtils.isEmpty(Constant.TOKEN)) {
                    mViewModel.getUserInfo()
                } else {
                    startActivity(Intent(this,LoginAcivity::class.java))
                    finish()
                }
            }, 0)
        }

        // Users whose isExamination is "1" go straight to the home screen, and all others go to
        // the mood picker; either way this screen closes.
        mViewModel.userDeatilInfoData.observe(this){
            if (it.isExamination=="1"){
                startActivity(Intent(this,HomeActivity::class.java))
            }else{
                startActivity(Intent(this,ChooseMoodActivity::class.java))
            }
            finish()

        }

        // A missing key reads as "1", so a fresh install counts as a first launch and sees the
        // agreement dialog.
        var  sharedPreferences=this.getSharedPreferences("temperisfirst", 0)
        if(sharedPreferences.getString("isfistapp","1").toString()=="1"){
            var dialog = ShowFirstXiyiDialog(mContext)
            dialog.show()
            // Declining the agreement closes the app screen without saving the flag, so the dialog
            // appears again on the next launch.
            dialog.tx_jujue.setOnClickListener {
                dialog.dismiss()
                finish()
            }
            // Saving "0" with a synchronous commit before going on means the agreement is shown
            // only until it is accepted once.
            dialog.tx_tongyi.setOnClickListener {
                // 存入数据
                var  editor=sharedPreferences.edit()
                editor.putString("isfistapp","0")
                editor.commit()
                dialog.dismiss()

                this.doGoon()
            }
        }else{
            this.doGoon()
        }

    }

    private fun doGoon() {
        //判断是否开启定位
        var isLocation = Out.isLocationEnabled(mContext)
        // With location off, startup still goes on, but only after the notice dialog is dismissed.
        if(!isLocation){
            var  dailog = CommonImgHeadDialog(mContext,"系统已关闭定位功能，部分功能可能无法正常使用，建议打开定位功能","取消","确认",0)
            dailog.setCanceledOnTouchOutside(false)
            // Any dismissal starts dogetBanben, including the confirm button's, which dismisses
            // first and then opens the system location settings.
            dailog.setOnDismissListener(DialogInterface.OnDismissListener {
               mViewModel!!.dogetBanben()
            })
            dailog.show()
            dailog.tx_right.setOnClickListener {
                dailog.dismiss()
                var  intent =  Intent ( Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
        }else
            mViewModel!!.dogetBanben()
    }

    /**
     * Reached from the updateInfo observer either straight away or after the upgrade dialog is
     * dismissed.
     */
    fun checkBasePermission() {
        var perList = Arrays.asList(*permissions)
        Out.out("是否有权限：）））")
        var goNext = EasyPermissions.hasPermissions(this, *permissions)
        Out.out("是否有权限www22=："+goNext)
       if(goNext) {
           this.getLocationg()
       }else{
            requestLocationPermission(perList)
        }
    }


    /**
     * This re-checks the permissions passed back to it, not the full list. Any denial shows a
     * notice; the first asks once more, a second goes on to location without asking again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val goNext = EasyPermissions.hasPermissions(this, *permissions)
        Out.out("授权回调BB==$goNext")
        if (goNext) {
            getLocationg()
        } else {
            Out.toastShort(mContext, "未同意相应权限，‘Temper’功能无法正常使用，请同意相应权限")
            // Example: the first denial makes permissionAsks 1, which is below 2, so the full list
            // is asked for again; a second denial makes it 2 and location starts anyway.
            if (++permissionAsks < 2) checkBasePermission() else getLocationg()
        }
    }

    /**
     * Request code 100 is passed to EasyPermissions along with every permission in the list, not
     * only the location ones.
     */
    private fun requestLocationPermission(perList:List<String>) {
        var ss =perList.toTypedArray()
        EasyPermissions.requestPermissions(this,
            "由于您没有提供读写存储空间以及相册和相机的访问权限，您可能将无法使用上传头像等功能。立即前往授权？",
            100, *ss)
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)

    }

    override fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.initView()

    }



    /**
     * Only logs; the chain continues from onRequestPermissionsResult, not from these
     * EasyPermissions callbacks.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Out.out("授权回调AAA："+requestCode)
    }


    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Out.out("授权回调CCC==$requestCode===${perms[0]}")

    }

    /**
     * Sends a restart event on every launch and an install event only while the firstLaunch flag
     * is still at its default of true.
     */
    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        //APP启动
        CustomBuriedPoint.event(PointInfo.APP_RESTART)
        //第一次启动
        if (com.blankj.utilcode.util.SPUtils.getInstance("temper").getBoolean("firstLaunch", true)) {
            CustomBuriedPoint.event(PointInfo.APP_INSTALL)
            com.blankj.utilcode.util.SPUtils.getInstance("temper").put("firstLaunch", false)
        }
    }

   private fun getLocationg() {
        // Each call builds a new client; the field keeps only the latest one for stopLocation and
        // onDestroy.
        locationClientSingle = AMapLocationClient(applicationContext)
        var  myListener = object :AMapLocationListener{
            override fun onLocationChanged(amapLocation: AMapLocation?) {
                Out.out("定位糊掉："+amapLocation?.errorCode)
                // A failed or null fix still calls getConfig, so startup goes on without
                // coordinates or address. Stopping after the first answer, good or not, means
                // startup goes on once per client.
                locationClientSingle.stopLocation()
                // An error code of 0 is the only case treated as a usable fix; all other codes and
                // a null result skip saving position data.
                if (amapLocation != null&& amapLocation!!.errorCode== 0) {
                        val searchLatlonPoint = LatLonPoint(amapLocation!!.latitude, amapLocation!!.longitude)
                        var isRang = false
                        Out.out("searchLatlonPoint=" + isRang)
                        // jd holds the longitude and wd the latitude, both stored as decimal
                        // strings in the shared App instance.
                        App.getInstance().jd = searchLatlonPoint!!.longitude.toString() + ""
                        App.getInstance().wd = searchLatlonPoint.latitude.toString() + ""
                        // The area-of-interest name is preferred as the display address, and the
                        // full address is used only when that name is empty.
                        if(!TextUtils.isEmpty(amapLocation!!.aoiName)) {
                            App.getInstance().address = amapLocation!!.aoiName
                        }else{
                            App.getInstance().address =   amapLocation!!.address
                        }

                        App.getInstance().city = amapLocation!!.city
                        App.getInstance().province = amapLocation!!.province

                        mViewModel.getConfig();

                } else {
                    mViewModel.getConfig()
                }
            }


        }
        locationClientSingle.setLocationListener(myListener)
        locationClientSingle.startLocation()
        Out.out("开始定位AAA")

    }

    override fun onDestroy() {
        // Location may never have started if the user left during the agreement or permission
        // step, so the lateinit field is checked first.
        if (::locationClientSingle.isInitialized) {
            locationClientSingle.onDestroy()
        }
        super.onDestroy()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        // Driven by the result of dogetBanben; a canUpgrade of "1" shows the upgrade dialog, and
        // dismissing it carries on to the permission check.
        mViewModel!!.updateInfo.observe(this) {
            if (it!!.canUpgrade
                    .equals("1")
            ) {
                val dialog = IsNewDialog(mContext, it)
                dialog.setOnDismissListener {
                    checkBasePermission()
                }
                dialog.show()
            } else {
                checkBasePermission()
            }
        }
    }




}
