/*
 * Collects a sex choice and a nickname for the DoCalculationRequestData received under the "data"
 * extra, then asks the view model to run the calculation. The view model's calucaltionResultData
 * observer logs analytics events and opens CalculationResultActivity with the result and the
 * nickname. Every listener reads the lateinit request, so initValue must assign it before any of
 * them runs; otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.DoCalculationRequestData
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityInputsexandnickBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.vm.InputSexAndNameVm
import java.util.regex.Pattern

/**
 * 输入昵称  页面
 */
class InputSexAndNameActivity : BaseActivity<InputSexAndNameVm, ActivityInputsexandnickBinding>() {
    lateinit var doCalculationRequestData: DoCalculationRequestData
    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        // Next starts disabled. Only the text watcher enables it, once both a nickname and a sex
        // are present.
        mBinding.txNext.isEnabled = false
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val aMgr = assets
        val tf = Typeface.createFromAsset(aMgr, "fonts/zitiw04.ttf");
        mBinding.tx1.typeface = tf
        mBinding.tx2.typeface = tf

    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        mViewModel.ct = mContext
        mViewModel.binding = mBinding
        // The non-null cast throws if the extra is missing, so the caller must always pass a
        // serializable request under "data".
        doCalculationRequestData =
            intent.getSerializableExtra("data") as DoCalculationRequestData
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)

        // This runs each time the view model posts a result, so all three events are logged again
        // on every posted result.
        mViewModel.calucaltionResultData.observe(this) {
            CustomBuriedPoint.event(PointInfo.BROWSE_EDIT_SEX,
                mapOf("content" to doCalculationRequestData.sex))
            CustomBuriedPoint.event(PointInfo.BROWSE_EDIT_NICKNAME,
                mapOf("content" to doCalculationRequestData.nickname))
            // Sex "1" maps to man, "2" to woman, and anything else maps to other, including "0"
            // from the secret option.
            CustomBuriedPoint.event(PointInfo.REGISTER_APP,
                mapOf(
                    "sex" to
                        if (doCalculationRequestData.sex == "1") "man" else if (doCalculationRequestData.sex == "2") "woman" else "other"
                ),
                true
            )

            startActivity(
                Intent(this, CalculationResultActivity::class.java)
                    .putExtra("data", it)
                    .putExtra("uname", doCalculationRequestData.nickname)

            )
        }
        //禁止输入特殊字符
        mBinding.edName.filters = arrayOf(InputFilter.LengthFilter(10))
        // The pattern is tested against the whole inserted chunk. Returning "" drops that chunk
        // and null keeps it, so pasting "ab!" inserts nothing at all, not just "ab".
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            val patten = Pattern.compile("[`~!@#￥¥$%……^&*()+=|{}':;',\\[\\].<>/?~！@#￥¥%……^&*（）——+|{}【】‘；：”“'。，、？]")
            val mat = patten.matcher(source.toString())
            if (mat.find()) "" else null
        }
        // This replaces the length-only array set just above, so the special-character filter runs
        // before the 10-character limit.
        mBinding.edName.filters = arrayOf(filter, InputFilter.LengthFilter(10))

        mBinding.edName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // This only changes the button when the trimmed text is non-blank, so clearing the
            // name leaves the button as it was. Picking a sex after typing does not re-run this
            // check, which is why the Next handler validates both fields again.
            override fun afterTextChanged(p: Editable) {
                val nicheng = mBinding.edName.text.toString()
                if (!TextUtils.isEmpty(nicheng.trim())) {
                    if (!TextUtils.isEmpty(doCalculationRequestData.sex)) {
                        mBinding.txNext.isEnabled = true
                        mBinding.txNext.setBackgroundResource(R.drawable.backsendidear)
                    } else {
                        mBinding.txNext.isEnabled = false
                        mBinding.txNext.setBackgroundResource(R.drawable.backcannotedit107)
                    }
                }

            }

        })
        // The request's sex codes "1", "2" and "0" pair with the checkSex indexes 0, 1 and 2.
        mBinding.ivBoy.setOnClickListener {
            doCalculationRequestData.sex = "1"
            mViewModel.checkSex(0)
        }
        mBinding.ivGirl.setOnClickListener {
            doCalculationRequestData.sex = "2"
            mViewModel.checkSex(1)
        }
        mBinding.ivSecreat.setOnClickListener {
            doCalculationRequestData.sex = "0"
            mViewModel.checkSex(2)
        }
        // Sex is checked before the nickname, so only the first missing field gets a toast.
        mBinding.txNext.setOnClickListener {
            if (TextUtils.isEmpty(doCalculationRequestData.sex)) {
                Out.toastShort(mContext, "请选择性别!")
                return@setOnClickListener
            }
            val nicheng = mBinding.edName.text.toString()
            if (TextUtils.isEmpty(nicheng.trim())) {
                Out.toastShort(mContext, "请填写昵称!")
                return@setOnClickListener
            }
            doCalculationRequestData.nickname = mBinding.edName.text.toString().trim()
            // The result comes back through the calucaltionResultData observer set up above.
            mViewModel.doCalculation(doCalculationRequestData)

        }
    }
}
