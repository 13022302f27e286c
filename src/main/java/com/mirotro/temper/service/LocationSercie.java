/*
 * Runs an AMap location client while the service is started and copies each successful fix into
 * the shared App object. Every start command tears down any previous client and builds a new one,
 * so only one client reports at a time. Its listener writes longitude, latitude, address, city and
 * province, then posts a refreshLocaiton event on the default EventBus so subscribers can reread
 * them. onDestroy stops and releases the current client.
 */
package com.mirotro.temper.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.mirotro.temper.App;
import com.mirotro.temper.utils.Out;

import org.greenrobot.eventbus.EventBus;

import sdk.xinleim.data.MyMessageEvent;

public class LocationSercie extends Service {

    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption = null;
    LatLonPoint searchLatlonPointLast;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Out.out("执行定位");
        // Runs on every start, so repeated startService calls restart location tracking rather
        // than adding a second listener.
        getLocationg();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mlocationClient != null) {
                mlocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                mlocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
                // Nulling the field after release keeps a later getLocationg from releasing the
                // same client again; any exception from teardown is swallowed.
                mlocationClient = null;
            }
        } catch (Exception e) {
        }
    }

    private void getLocationg() {

        // Stops and releases the previous client before the field is overwritten, so the old
        // instance does not keep running alongside the new one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    // Error code 0 is the success case; a fix with any other code leaves the
                    // stored values unchanged and sends no event.
                    if (aMapLocation.getErrorCode() == 0) {
                        LatLonPoint searchLatlonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // Coordinates are stored as strings by concatenation, longitude through
                        // setJd and latitude through setWd.
                        App.app.setJd(searchLatlonPoint.getLongitude() + "");
                        App.app.setWd(searchLatlonPoint.getLatitude() + "");
                        // Prefers the area-of-interest name and falls back to the full address
                        // when it is null or empty.
                        if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                            App.app.setAddress(aMapLocation.getAoiName());
                        } else {
                            App.app.setAddress(aMapLocation.getAddress());
                        }
                        App.app.setCity(aMapLocation.getCity());
                        App.app.setProvince(aMapLocation.getProvince());
                        /*
                         * 得到了地址信息
                         * */
                        EventBus.getDefault().post(new MyMessageEvent( "refreshLocaiton"));
                    }
                }
            }
        });
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // In high-accuracy mode a fix is requested every 10000 ms, that is every 10 seconds.
        mLocationOption.setInterval(10000);//单位毫秒
        //单位米
        mLocationOption.setDeviceModeDistanceFilter(2.0F);
        mlocationClient.setLocationOption(mLocationOption);
        //开启定位
        mlocationClient.startLocation();
    }

    private void dogetOuyuPerson() {
    }
}
