/*
 * Loads a paged list of match candidates filtered by locally saved preferences and the app's
 * location, and sends attract or close actions for a given user. matchList builds a JSON body from
 * the stored filter lists and coordinates, then posts each page to matchs. lastId is the paging
 * cursor shared between matchList calls. attract records an analytics event keyed by both users'
 * sex codes before calling the API, then publishes the response to attractResult. attractClose
 * only sends the request.
 */
package com.mirotro.temper.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.luck.picture.lib.tools.SPUtils
import com.mirotro.temper.App
import com.mirotro.temper.bean.AttractBean
import com.mirotro.temper.bean.MatchListBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.comm.launch
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.net.Repository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AttractVM : CommVM() {
    /**
     * Paging cursor: reset to 0 on refresh, then replaced by the server's lastId, so each
     * non-refresh call continues from the previous page.
     */
    var lastId: Int = 0

    private val param: HashMap<String, Any> = hashMapOf()

    var attractResult: MutableLiveData<AttractBean> = MutableLiveData()

    var matchs: MutableLiveData<MatchListBean> = MutableLiveData()
    fun matchList(refresh: Boolean = false) {
        launch {
            if (refresh) {
                lastId = 0
            }

            // The map is shared across calls, so clearing it keeps filters that are no longer
            // stored from lingering from an earlier request.
            param.clear()

            // Each filter is stored as a JSON array of strings; an empty stored string means no
            // filter, and its key is left out of the request entirely.
            val strSex = SPUtils.getInstance("temper").getString("filter_sex")
            if (strSex.isNotEmpty()) {
                val sex = Gson().fromJson<ArrayList<String>>(
                    strSex,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
                param.put("sex", sex)
            }

            val strWant = SPUtils.getInstance("temper").getString("filter_want")
            if (strWant.isNotEmpty()) {
                val want = Gson().fromJson<ArrayList<String>>(
                    strWant,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
                param.put("wannaIds", want)
            }

            val strMood = SPUtils.getInstance("temper").getString("filter_mood")
            if (strMood.isNotEmpty()) {
                val mood = Gson().fromJson<ArrayList<String>>(
                    strMood,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
                param.put("moodIds", mood)
            }

            // Unknown coordinates are sent as empty strings; if App.app is null, both keys are
            // omitted.
            App.app?.let {
                param.put("lat", it.wd ?: "")
                param.put("lng", it.jd ?: "")
            }
            // Values are sent as strings, with the page size fixed at 20.
            param["lastId"] = lastId.toString()
            param["size"] = "20"

            val jsonString = Gson().toJson(param)
            val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaType())

            val response = NetworkService.api.matchList(requestBody)
            val responseData = Repository.preprocessData(response).data
            // Null data posts nothing, so observers get no update for that call.
            responseData?.let {
                if (refresh) {
                    it.isRefresh = true
                }
                lastId = it.lastId
                // A null or empty list posts a new empty bean marked isRefresh, even on a
                // non-refresh load, so observers can clear the list. lastId is already updated
                // from the response at this point.
                if (it.list == null || it.list.isEmpty()) {
                    val matchListBean = MatchListBean(arrayListOf(), 0)
                    matchListBean.isRefresh = true
                    matchs.postValue(matchListBean)
                } else {
                    matchs.postValue(it)
                }

            }
        }
    }

    fun attract(userId: String, sex: Int) {
        launch {
            val prop = HashMap<String, String>()
            // The event type pairs the current user's sex ("1" gives man, "2" woman, else other)
            // with the target's code (1, 2, else other). For example, a current "2" and target 1
            // give "woman_man".
            if (App.app?.userDetailInfo?.sex == "1") {
                when (sex) {
                    1 -> {
                        prop["type"] = "man_man"
                    }

                    2 -> {
                        prop["type"] = "man_woman"
                    }

                    else -> {
                        prop["type"] = "man_other"
                    }
                }
            } else if (App.app?.userDetailInfo?.sex == "2") {
                when (sex) {
                    1 -> {
                        prop["type"] = "woman_man"
                    }

                    2 -> {
                        prop["type"] = "woman_woman"
                    }

                    else -> {
                        prop["type"] = "woman_other"
                    }
                }
            } else {
                when (sex) {
                    1 -> {
                        prop["type"] = "other_man"
                    }

                    2 -> {
                        prop["type"] = "other_woman"
                    }

                    else -> {
                        prop["type"] = "other_other"
                    }
                }
            }
            // The event is recorded before the request, so it is logged even if the call fails.
            CustomBuriedPoint.event(PointInfo.ATTRACT_CLICK_LIKE, prop)

            val response = NetworkService.api.attract(userId)
            val responseData = Repository.preprocessData(response).data
            // Stamps the target id onto the result so observers can tell which user it belongs to;
            // a null result is still posted.
            responseData?.userId = userId
            attractResult.postValue(responseData)
        }
    }

    fun attractClose(userId: String) {
        launch {
            val response = NetworkService.api.attractClose(userId)
            // The response is only preprocessed; nothing is published to observers.
            Repository.preprocessData(response).data
        }
    }
}
