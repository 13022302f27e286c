/*
 * Builds analytics events as key/value maps and routes each one through submitData for batching,
 * offline persistence and upload. comData supplies the shared category, a time in seconds and an
 * optional current page, and the public methods then add type, name, page and ext. Page entry
 * times live in historyPage and custom duration starts live in flagList; a matching leave call
 * computes and attaches a duration. submitData queues events while offline or without a user id.
 * While the queue is under Comm.REQUEST_COUNT it mirrors it into SPUtilsPoint under a cache key,
 * and it uploads it through RequestUpload once full or forced. On its first online call it also
 * uploads whatever an earlier run left cached.
 */
package com.talmetec.android.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.talmetec.android.sdk.Comm;
import com.talmetec.android.sdk.SensorsDataAPI;
import com.talmetec.android.sdk.net.PageBean;
import com.talmetec.android.sdk.net.RequestUpload;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils {

    /**
     * Eagerly created single instance, so every caller shares its lists and queue.
     */
    private static DataUtils dataUtils = new DataUtils();

    public static DataUtils getInstance() {
        return dataUtils;
    }


    /**
     * Stack of entered pages, where time holds the entry time in seconds from comData.
     */
    public ArrayList<PageBean> historyPage = new ArrayList<>();

    /**
     * Open duration markers from enterDuration, where time holds milliseconds, unlike historyPage.
     */
    public ArrayList<PageBean> flagList = new ArrayList<>();
    private static final String CACHE_DATA = "cache_data";

    private Gson mGson;

    //Activity 页面数据
    public void pageData(Activity activity, boolean isEntry) {
        // activity must be non-null, because currentPage is read back from this map below.
        HashMap<String, Object> deviceInfo = comData(activity, Category.PAGE_EVENT);
        if (isEntry) {
            //进入页面
            deviceInfo.put("eventType", "entry");
            if (historyPage.size() != 0) {
                // The parent is the most recently entered page still on the stack, read before the
                // current page is pushed.
                deviceInfo.put("parentPage", historyPage.get(historyPage.size() - 1).page);
            }
            addPage(deviceInfo.get("currentPage").toString(), (Long) deviceInfo.get("time"));
        } else {
            //退出页面  1.时间  2.移除
            deviceInfo.put("eventType", "leave");
            // Adds a duration in seconds when a matching entry exists; e.g. entered at 1000 and
            // left at 1012 gives 12.
            removePage(deviceInfo.get("currentPage").toString(), (Long) deviceInfo.get("time"), deviceInfo);
        }
        //页面名称  e=事件名称
        deviceInfo.put("eventName", deviceInfo.get("currentPage").toString());
        submitData(deviceInfo);
    }

    //点击数据上传
    public void clickComm(String currentAct, String eventName) {
        HashMap<String, Object> deviceInfo = comData(null, Category.CLICK_EVENT);
        deviceInfo.put("eventType", "click");
        deviceInfo.put("eventName", eventName);
        deviceInfo.put("currentPage", currentAct);
        submitData(deviceInfo);
    }

    //自定义数据上传 Activity调用
    public void clickCustomAct(String event, Activity act) {
        HashMap<String, Object> deviceInfo = comData(act, Category.CUSTOM_EVENT);
        deviceInfo.put("eventType", "custom");
        deviceInfo.put("eventName", event);
        // act must be non-null, because currentPage is read back from the map that comData filled.
        deviceInfo.put("currentPage", deviceInfo.get("currentPage").toString());
        deviceInfo.put("ext", "{}");
        submitData(deviceInfo);
    }


    //自定义数据上传 Fragment调用
    public void clickCustom(String event, String act) {
        HashMap<String, Object> deviceInfo = comData(null, Category.CUSTOM_EVENT);
        deviceInfo.put("eventType", "custom");
        deviceInfo.put("eventName", event);
        deviceInfo.put("currentPage", act);
        deviceInfo.put("ext", "{}");
        submitData(deviceInfo);
    }

    //自定义数据上传 Fragment调用
    public void clickCustom(String event, String act, Map map) {
        HashMap<String, Object> deviceInfo = comData(null, Category.CUSTOM_EVENT);
        deviceInfo.put("eventType", "custom");
        deviceInfo.put("eventName", event);
        deviceInfo.put("currentPage", act);
        deviceInfo.put("ext", getGson().toJson(map));
        submitData(deviceInfo);
    }

    /**
     * Created on first use and reused for every later ext serialization.
     */
    private Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    // 停留时长 进入页面
    public void enterDuration(String flag, String act, String ext) {
        // Keyed by flag, which leaveDuration later looks up through its flag2 argument.
        PageBean page = new PageBean(flag, System.currentTimeMillis());
        flagList.add(page);
        HashMap<String, Object> deviceInfo = comData(null, Category.CUSTOM_EVENT);
        deviceInfo.put("eventType", "custom");
        deviceInfo.put("eventName", flag);
        deviceInfo.put("currentPage", act);
        deviceInfo.put("ext", ext);
        submitData(deviceInfo);
    }

    // 停留时长 离开页面
    public void leaveDuration(String flag, String act, String flag2, String ext) {
        HashMap<String, Object> deviceInfo = comData(null, Category.CUSTOM_EVENT);
        deviceInfo.put("eventType", "custom");
        deviceInfo.put("eventName", flag);
        deviceInfo.put("currentPage", act);
        deviceInfo.put("ext", ext);
        removeFlagPage(flag2, deviceInfo);
        submitData(deviceInfo);
        System.out.println("sample.user" + "  ---   " + deviceInfo.toString());
    }

    /**
     * time is stored as a long of whole seconds, so events within the same second share a time;
     * currentPage is added only for a non-null Activity, so callers passing null set it
     * themselves.
     */
    private HashMap<String, Object> comData(Activity act, String eventCategory) {
        HashMap<String, Object> deviceInfo = new HashMap<>();
        //e= 事件分类
        deviceInfo.put("eventCategory", eventCategory);
        //事件发生时间
        deviceInfo.put("time", System.currentTimeMillis() / 1000);
        if (act != null) {
            //事件发生的当前页面
            deviceInfo.put("currentPage", act.getClass().getCanonicalName());
        }
        return deviceInfo;
    }


    //页面缓存
    private void addPage(String page, long enterTime) {
        PageBean pageBean = new PageBean(page, enterTime);
        historyPage.add(pageBean);
    }

    //页面移除
    private void removePage(String page, long enterTime, HashMap deviceInfo) {
        try {
            // Scans from the newest entry, so a page entered more than once is matched to its
            // latest entry, and stops at the first match.
            for (int i = historyPage.size() - 1; i >= 0; i--) {
                if (historyPage.get(i).page.equals(page)) {
                    deviceInfo.put("duration", enterTime - historyPage.get(i).time);
                    historyPage.remove(historyPage.get(i));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //页面移除
    private void removeFlagPage(String flag, HashMap deviceInfo) {
        try {
            for (int i = flagList.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(flagList.get(i).page, flag)) {
                    // The millisecond difference is converted to whole seconds; e.g. 2500 ms
                    // elapsed gives 2.
                    deviceInfo.put("duration", (System.currentTimeMillis() - flagList.get(i).time) / 1000);
                    flagList.remove(flagList.get(i));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the latest uploader only weakly, so it does not keep that uploader reachable.
     */
    private WeakReference<RequestUpload> request;


    /**
     * In-memory queue of pending events, shared by the offline path and the batching path.
     */
    private ArrayList arrayList = new ArrayList<HashMap<String, Object>>();
    /**
     * Cleared on the first online submit, so the persisted cache is read only once per process.
     */
    private volatile boolean isFirst = true;

    public void submitData(HashMap<String, Object> deviceInfo) {
        //没有网络或没有用户id
        if (!isNetworkAvailable() || TextUtils.isEmpty(Comm.user_id)) {
            // Queued but not persisted here, and not subject to the batch size check.
            arrayList.add(deviceInfo);
            return;
        }

        //第一次数据先将缓存数据上传
        if (isFirst) {
            // Cleared before parsing, so a malformed cache is not retried.
            isFirst = false;
            String jsonArray = SPUtilsPoint.getInstance().getString(CACHE_DATA);
            if (!TextUtils.isEmpty(jsonArray)) {
                try {
                    JSONArray array = new JSONArray(jsonArray);
                    ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // Optional keys are copied only when present. A missing required key
                        // throws JSONException, which abandons the whole cached batch and leaves
                        // the cache unblanked.
                        if (!jsonObject.isNull("parentPage")) {
                            map.put("parentPage", jsonObject.getString("parentPage"));
                        }
                        map.put("eventCategory", jsonObject.getString("eventCategory"));
                        map.put("eventName", jsonObject.getString("eventName"));
                        map.put("time", jsonObject.getLong("time"));
                        map.put("eventType", jsonObject.getString("eventType"));
                        map.put("currentPage", jsonObject.getString("currentPage"));
                        if (!jsonObject.isNull("duration")) {
                            map.put("duration", jsonObject.getLong("duration"));
                        }
                        if (!jsonObject.isNull("ext")) {
                            map.put("ext", jsonObject.getString("ext"));
                        }
                        list.add(map);
                    }
                    // The cache is blanked before uploading, and the in-memory queue from this run
                    // is left untouched.
                    SPUtilsPoint.getInstance().put(CACHE_DATA, "");
                    RequestUpload uploader = new RequestUpload();
                    request = new WeakReference<>(uploader);
                    uploader.upload(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Below the limit the event is queued and the whole queue is persisted. E.g. with a limit
        // of 10, ten events are held and the eleventh sends all eleven.
        if (arrayList.size() < Comm.REQUEST_COUNT && !CustomBuriedPoint.uploadData) {//缓存在此
            arrayList.add(deviceInfo);
            cacheData();
        } else {
            //数据控制上传复位
            CustomBuriedPoint.uploadData = false;
            //先添加
            arrayList.add(deviceInfo);
            //复制
            ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) arrayList.clone();
            // 清除
            arrayList.clear();
            //上传
            SPUtilsPoint.getInstance().put(CACHE_DATA, "");
            // The uploader receives the cloned snapshot, leaving arrayList empty for new events;
            // the cache was blanked because everything is now in flight.
            RequestUpload uploader = new RequestUpload();
            request = new WeakReference<>(uploader);
            uploader.upload(list);
        }
        if (Comm.isDebug) {
            System.out.println(" RequestUpload: " + deviceInfo.toString());
        }
    }

    //缓存数据 重新开启应用使用
    private synchronized void cacheData() {
        JSONArray array = null;
        try {
            // JSONArray wraps each map as a JSONObject. Any failure is ignored, leaving the
            // previously cached string in place.
            array = new JSONArray(arrayList);
            SPUtilsPoint.getInstance().put(CACHE_DATA, array.toString());
        } catch (Exception e) {

        }
    }

    public boolean isNetworkAvailable() {
        // Reports offline until SensorsDataAPI.app is set, so events sent before initialization
        // are queued.
        if (SensorsDataAPI.app == null) {//没有初始化
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) SensorsDataAPI.app.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Returns true as soon as any reported network is CONNECTED, printing each network it
        // inspects first.
        NetworkInfo[] info = manager.getAllNetworkInfo();
        if (info != null && info.length > 0) {
            for (int i = 0; i < info.length; i++) {
                System.out.println(i + "===状态===" + info[i].getState());
                System.out.println(i + "===类型===" + info[i].getTypeName());
                // 判断当前网络状态是否为连接状态
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Annotation type used here only as a holder for the category constants placed in
     * eventCategory.
     */
    public @interface Category {

        //activity的生命周期String类型数据
        String PAGE_EVENT = "page_event";
        //点击事件
        String CLICK_EVENT = "click_event";
        //自定义事件
        String CUSTOM_EVENT = "custom_event";
    }
}
