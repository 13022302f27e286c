/*
 * Lets the user pick a place and returns it with a map snapshot. initData turns App's stored
 * location into the first row of shows and starts a nearby search that appends results. Tapping a
 * row, or a place returned from the search screen, sets choose and moves the marker. Sending
 * captures the map, saves it as a JPEG in cacheDir and uploads it through OssUtils. back then
 * finishes with result 41, with an empty mapimg when the upload fails or throws.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.AMapUtils
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.comm.OnOssInitSucessListener
import com.mirotro.temper.databinding.ActivityMaptomsgshowBinding
import com.mirotro.temper.utils.Out
import java.io.File
import java.io.FileOutputStream

/**
 * 选择位置：当前位置和附近地点，发送时附上地图快照。
 * Result 41 carries lon, la, address, title, mapimg, cityName, provinceName; 44 means no location.
 */
class SendLocationActivity : BaseActivity<BaseViewModel, ActivityMaptomsgshowBinding>() {
    var aMap: AMap? = null
    var marker: Marker? = null
    /**
     * Row 0 is the most recently chosen place; nearby results are appended after the rows already
     * there.
     */
    var shows = ArrayList<PoiItem>()
    /**
     * Index into shows of the checked row; setChosen resets it to 0.
     */
    var choose = 0
    lateinit var adapter: BaseQuickAdapter<PoiItem, BaseViewHolder>

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        mBinding.tb.tvTitle.text = "位置"
        mBinding.tb.tvMore.text = "发送"
        mBinding.tb.llMore.visibility = View.VISIBLE
        // Only the idea release (type 1) may go without a location.
        mBinding.rlShownotcheck.visibility = if (intent.getIntExtra("type", 0) == 1) View.VISIBLE else View.GONE
        adapter = object : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_locationchoosemsg, shows) {
            override fun convert(holder: BaseViewHolder, item: PoiItem) {
                holder.getView<TextView>(R.id.tx_title).text = item.title
                holder.getView<TextView>(R.id.tx_address).text = item.snippet
                // Straight-line metres from App's location to the place, truncated to int and
                // formatted by Out; blank when App holds no parsable location.
                holder.getView<TextView>(R.id.tx_juli).text =
                    myLatLng()?.let { Out.getDistanceStr(AMapUtils.calculateLineDistance(it, latLng(item)).toInt()) } ?: ""
                holder.getView<ImageView>(R.id.iv_close).visibility =
                    if (holder.layoutPosition == choose) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.rl_c).setOnClickListener {
                    // layoutPosition is read at click time, and redrawing every row moves the
                    // checkmark from the old row to this one.
                    choose = holder.layoutPosition
                    showOnMap(item)
                    notifyDataSetChanged()
                }
            }
        }
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        mBinding.rcv.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The MapView gets onCreate with the saved state before its map is read.
        mBinding.map.onCreate(savedInstanceState)
        aMap = mBinding.map.map
        // Without a parsable location the list stays empty and no search runs, so pressing send
        // only shows the toast asking for a location.
        val my = myLatLng() ?: return
        val app = App.getInstance()
        // The title is empty and the snippet holds App.address, which back() sends as the address.
        val here = PoiItem("", LatLonPoint(my.latitude, my.longitude), app.address ?: "", app.address ?: "")
        here.cityName = app.city
        here.provinceName = app.province
        setChosen(here)
        searchNearby(here)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.tb.llBack.setOnClickListener { finish() }
        mBinding.tb.llMore.setOnClickListener { doSend() }
        mBinding.rlTosearch.setOnClickListener {
            startActivityForResult(Intent(this, SearchLocationActivity::class.java), 101)
        }
        mBinding.ivGomylocaion.setOnClickListener {
            myLatLng()?.let { aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 16f)) }
        }
        mBinding.rlShownotcheck.setOnClickListener {
            setResult(44)
            finish()
        }
    }

    private fun myLatLng(): LatLng? {
        val la = App.getInstance().wd?.toDoubleOrNull() ?: return null
        val lon = App.getInstance().jd?.toDoubleOrNull() ?: return null
        return LatLng(la, lon)
    }

    private fun latLng(item: PoiItem) = LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude)

    private fun setChosen(item: PoiItem) {
        // Each chosen place is inserted at the top and pushes earlier rows down, so choose 0
        // points at it.
        shows.add(0, item)
        choose = 0
        adapter.notifyDataSetChanged()
        showOnMap(item)
    }

    private fun showOnMap(item: PoiItem) {
        val map = aMap ?: return
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng(item), 16f))
        // Removing the previous marker keeps a single marker on the map.
        marker?.remove()
        marker = map.addMarker(MarkerOptions().position(latLng(item))
            .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(mContext).inflate(R.layout.icondingwei, null))))
    }

    /** 附近的地点，排在当前位置之后 */
    private fun searchNearby(center: PoiItem) {
        try {
            // Empty keyword and category, limited to the centre's city, or "" when the city is
            // unknown.
            val poiSearch = PoiSearch(mContext, PoiSearch.Query("", "", center.cityName ?: ""))
            // Searches a circle of 1000 metres around the centre.
            poiSearch.bound = PoiSearch.SearchBound(center.latLonPoint, 1000)
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(poiResult: PoiResult?, code: Int) {
                    // Only code 1000 with a non-null list appends; any other result leaves the
                    // list unchanged.
                    if (code == 1000 && poiResult?.pois != null) {
                        shows.addAll(poiResult.pois)
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun onPoiItemSearched(poiItem: PoiItem?, code: Int) {
                }
            })
            poiSearch.searchPOIAsyn()
        } catch (e: Exception) {
            Out.out("附近搜索失败：" + e.message)
        }
    }

    private fun doSend() {
        // getOrNull covers an empty list as well as an out-of-range index.
        val item = shows.getOrNull(choose)
        if (item == null) {
            Out.toastShort(mContext, "请选择位置")
            return
        }
        showLoading()
        // aMap was assigned in initData before its early return; the snapshot arrives later in the
        // callback.
        aMap!!.getMapScreenShot { bitmap -> uploadShot(item, bitmap) }
    }

    /** 地图快照传到 OSS，失败时不带快照返回 */
    private fun uploadShot(item: PoiItem, bitmap: Bitmap?) {
        try {
            val file = File(cacheDir, "mapshot" + System.currentTimeMillis() + ".jpg")
            // Saved as JPEG at quality 80; a null bitmap or a write error throws into the catch,
            // which returns without a snapshot.
            FileOutputStream(file).use { bitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            // The upload starts only once OssUtils reports that its init succeeded.
            OssUtils.getInstance().init(0, object : OnOssInitSucessListener() {
                override fun initSucess() {
                    OssUtils.getInstance().uploadByPath("img/", file.path, object : OssUtils.IOssCallBack {
                        override fun progress(progress: Int) {
                        }

                        override fun success(url: String) {
                            // Upload callbacks switch to the UI thread before finishing; the image
                            // URL is the config's cdnAddress followed by the returned path.
                            runOnUiThread { back(item, App.getInstance().baseConfig!!.cdnAddress + url) }
                        }

                        override fun failure() {
                            runOnUiThread { back(item, "") }
                        }
                    })
                }
            })
        } catch (e: Exception) {
            back(item, "")
        }
    }

    private fun back(item: PoiItem, mapimg: String) {
        dismissLoading()
        // Coordinates go out as decimal strings; the address falls back to the title when the
        // snippet is empty, and city and province fall back to App's values.
        val intent = Intent()
            .putExtra("lon", "" + item.latLonPoint.longitude)
            .putExtra("la", "" + item.latLonPoint.latitude)
            .putExtra("address", if (item.snippet.isNullOrEmpty()) item.title else item.snippet)
            .putExtra("title", item.title)
            .putExtra("mapimg", mapimg)
            .putExtra("cityName", item.cityName ?: App.getInstance().city)
            .putExtra("provinceName", item.provinceName ?: App.getInstance().province)
        setResult(41, intent)
        finish()
    }

    /**
     * requestCode is not checked, so any result 41 with parsable la and lon adds a place; lon is
     * read from "lon", or else from "lo".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 搜索页选中的地点
        if (resultCode == 41 && data != null) {
            val la = data.getStringExtra("la")?.toDoubleOrNull() ?: return
            val lon = (data.getStringExtra("lon") ?: data.getStringExtra("lo"))?.toDoubleOrNull() ?: return
            val address = data.getStringExtra("address") ?: ""
            // The picked place becomes row 0 and is chosen; no new nearby search starts.
            setChosen(PoiItem("", LatLonPoint(la, lon), address, address))
        }
    }

    /**
     * Each MapView lifecycle call follows the matching activity call.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.map.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mBinding.map.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.map.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.map.onSaveInstanceState(outState)
    }
}
