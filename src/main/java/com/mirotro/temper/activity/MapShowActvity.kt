/*
 * Shows one location on a 2D map. It reads coordinate strings from the launching intent, centres
 * the camera on them at zoom 16 and places a fixed marker whose icon is drawn from an inflated
 * layout. The map view receives onCreate with the saved state in initData, before getMap is used.
 * Its pause, resume, save-state and destroy callbacks are then forwarded from the matching
 * activity callbacks so that the map follows the activity lifecycle.
 */
package com.mirotro.temper.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdate
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.databinding.ActivityMapshowBinding
import com.mirotro.temper.utils.Out

class MapShowActvity : BaseActivity<BaseViewModel, ActivityMapshowBinding>(){
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mBinding.tb.tvTitle.setText("位置")
        mBinding.map.onCreate(savedInstanceState)
        var jud=intent.getStringExtra("jd")
        var wd=intent.getStringExtra("wd")
        var dz=intent.getStringExtra("dz")
        aMap = mBinding.map.getMap()
        Out.out("jud==="+jud)
        Out.out("wd==="+wd)
        // "wd" carries the latitude, "jd" the longitude
        val coord = LatLng(wd!!.toDouble(), jud!!.toDouble())
        // The camera target is the coordinate at zoom 16, with tilt 0 and bearing 0, so the map
        // starts flat and north-up.
        cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition(coord, 16f, 0f, 0f))

        aMap!!.moveCamera(cameraUpdate)
        // fromView renders the inflated layout into a bitmap once, so later changes to that view
        // do not show on the marker.
        val options = MarkerOptions()
            .icon(BitmapDescriptorFactory
                .fromView(getFlagV()))
            .draggable(false)
        options.position(coord)
        aMap!!.addMarker(options)
    }
    var aMap: AMap?=null

    /**
     * A new view is inflated on each call, with no parent, only to serve as the marker bitmap
     * source.
     */
    fun getFlagV(): View {

        return LayoutInflater.from(mContext).inflate(R.layout.icondingwei, null)

    }
    var cameraUpdate: CameraUpdate?=null
    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.tb.llBack.setOnClickListener { finish() }
    }

    /**
     * Each lifecycle override calls the activity superclass first and then passes the same event
     * to the map view.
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
