/*
 * Sends the chosen mood and wanna ids to the server and logs two tracking events first. When the
 * update succeeds, it opens the calculation result screen and closes the editing activity.
 */
package com.mirotro.temper.vm

import android.content.Context
import android.content.Intent
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.activity.CalculationResultInAppActivity
import com.mirotro.temper.activity.UpdateMoodAndWantActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityUpdatemoodandwantBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

class UpdateMoodAndWantVm : BaseViewModel() {

    /**
     * The owning screen sets these before doUpdate; if ct or acty is null, the safe calls skip the
     * navigation or finish.
     */
    var ct : Context? = null
    var acty : UpdateMoodAndWantActivity? = null
    var binding : ActivityUpdatemoodandwantBinding? = null


    fun doUpdate(moodId : String,wannaId : String){
        request({
            // The events come before the API call in the block, so they are logged even if the
            // update then fails.
            CustomBuriedPoint.event(PointInfo.BROWSE_EDIT_WANT,
                mapOf("content" to wannaId))
            CustomBuriedPoint.event(PointInfo.BROWSE_EDIT_MOOD,
                mapOf("content" to moodId))
            NetworkService.api.doUpdateMood(
                HashMap<String,String>().apply {
                    put("moodId",moodId)
                    put("wannaId",wannaId)
                }
            )
        },{
            ct?.startActivity( Intent(ct,CalculationResultInAppActivity::class.java) )
            acty?.finish()
        },{
            Out.out("获取配置报错："+it.message)
        },false,false,"修改中...")
    }

}
