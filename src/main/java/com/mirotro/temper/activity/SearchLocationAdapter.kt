/*
 * Binds each POI result to a row showing its title, its address and the straight-line distance
 * from the user's stored coordinates. Tapping a row returns the chosen place to the hosting
 * activity with result code 41 and closes it.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.maps2d.AMapUtils
import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.utils.Out

/**
 * description : 位置
 */
class SearchLocationAdapter(
    private val activity:SearchLocationActivity,
    data: ArrayList<PoiItem>?
) : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_locationchoosemsg,data) {

    override fun convert(helper: BaseViewHolder, item: PoiItem) {
        var rl_c = helper.getView<RelativeLayout>(R.id.rl_c)
        var tx_title = helper.getView<TextView>(R.id.tx_title)
        var tx_address = helper.getView<TextView>(R.id.tx_address)
        var tx_juli = helper.getView<TextView>(R.id.tx_juli)
        // App.instance.wd is passed as latitude and jd as longitude; both must be parseable
        // numbers, or binding throws.
        var distance = AMapUtils.calculateLineDistance(
            LatLng( java.lang.Double.parseDouble(App.instance.wd!!),
                java.lang.Double.parseDouble(App.instance.jd!!)),
            LatLng(item.latLonPoint.latitude,item.latLonPoint.longitude))


        // The distance is truncated to whole meters before it is formatted.
        tx_juli.setText(Out.getDistanceStr(distance.toInt()))
        tx_title.setText(item.title)
        tx_address.setText(item.snippet)
        rl_c.setOnClickListener {
            var intent: Intent = Intent()
            // The coordinates are sent as strings, so the receiver must parse la and lon back into
            // numbers.
            intent.putExtra("address", item.title)
            intent.putExtra("la", "" + item.latLonPoint.latitude)
            intent.putExtra("lon", "" + item.latLonPoint.longitude)
            activity.setResult(41,intent)
            activity.finish()
        }
    }
}
