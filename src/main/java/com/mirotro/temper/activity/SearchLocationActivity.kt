/*
 * Lets the user search places by keyword and pick one. Each edit to the search box starts an
 * asynchronous POI search in the app's current city. Results refill the shows list that the
 * adapter displays, and a tapped row, handled in the adapter, returns the choice to the caller.
 * Replies for a keyword the user has since changed are dropped, so only the latest keyword's
 * results appear.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.databinding.ActivityNewsSelectLocationBinding

class SearchLocationActivity : BaseActivity<BaseViewModel, ActivityNewsSelectLocationBinding>() {

    private var adapter: BaseQuickAdapter<*, *>? = null
    var locationClientSingle: AMapLocationClient? = null
    private var poisearch: PoiSearch? = null
    var poiItemsshow: ArrayList<PoiItem> = ArrayList()
    /**
     * The adapter's backing list. It is cleared and refilled in place, so the adapter keeps seeing
     * the same instance.
     */
    var shows: ArrayList<PoiItem> = ArrayList()
    private var city: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        mBinding.tb.tvTitle.text = "所在位置"
        // Replaced before the adapter is built, so the adapter and this field share one list;
        // reassigning it after this point would detach them.
        shows = ArrayList()
        adapter = SearchLocationAdapter(this, shows)
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        mBinding.rcv.adapter = adapter
    }

    private fun doSearchkey() {
        city = App.app!!.city.toString()
        // An empty city falls back to a fixed default, so the query always names a city.
        if (TextUtils.isEmpty(city)) {
            city = "成都"
        }
        val cn = mBinding.etC.text.toString()
        // The trimmed keyword is kept so the callback can compare it with the box's text when the
        // results arrive.
        val if_replace = cn.trim()
        val query = PoiSearch.Query(if_replace, "", city)// 第一个参数表示搜索字符串，第二个参数表示POI类型，第三个参数表示城市区号或者城市名
        val poiSearch = PoiSearch(mContext, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResult?, i: Int) {
                // Drops replies for a keyword that has since changed. For example, typing "ab"
                // fires searches for "a" and "ab"; if the "a" reply arrives last, it is ignored.
                if (if_replace != mBinding.etC.text.toString().trim()) {
                    return
                }
                // Cleared before the status check, so a failed or empty search also empties the
                // shown results.
                shows.clear()
                adapter!!.notifyDataSetChanged()
                // 1000 is the only status this listener treats as success; any other code shows a
                // failure toast.
                if (i == 1000) {
                    if (poiResult!!.pois.size > 0) {
                        shows.addAll(poiResult.pois)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        Toast.makeText(mContext, "无搜索结果", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(mContext, "搜索失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onPoiItemSearched(poiItem: PoiItem, i: Int) {

            }
        })
        poiSearch.searchPOIAsyn()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)

        mBinding.etC.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val kw = mBinding.etC.text.toString()
                // Blank or whitespace-only input clears the results without searching, so no query
                // is ever sent with an empty keyword.
                if (TextUtils.isEmpty(kw.trim())) {
                    shows.clear()
                    adapter!!.notifyDataSetChanged()
                } else {
                    doSearchkey()
                }
            }

            override fun beforeTextChanged(editable: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(editable: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })
        mBinding.tb.llBack.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (null != locationClientSingle) {
                /**
                 * 如果AMapLocationClient是在当前Activity实例化的，
                 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
                 */
                locationClientSingle!!.onDestroy()
                locationClientSingle = null
            }
        } catch (e: Exception) {
        }
    }
}
