/*
 * A settings screen that shows the user's birthday, nickname, account and city from App's shared
 * user info, and lets the user edit the nickname, birthday and city. Each edit is sent through
 * SettingVm with updateNick, setBirthday or modifyCity. The observer on flagbz then treats 1 as
 * nickname, 2 as birthday and 3 as city, and copies the pending value from view, birthdayStr or
 * ccity into both the label and App's user info. City choices come from a raw JSON resource that
 * is parsed once in initValue and shown as provinces and cities in a two-wheel dialog. Logout
 * blanks the stored token, posts an event, leaves IM and opens the login screen.
 */
package com.mirotro.temper.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import cn.qqtheme.framework.picker.DatePicker
import com.aigestudio.wheelpicker.WheelPicker
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.lxj.xpopup.XPopup
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.BaseCityConfig
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivitySettiingBinding
import com.mirotro.temper.databinding.InputsingleDialogviewBinding
import com.mirotro.temper.dialog.CommonDialog
import com.mirotro.temper.utils.DialogUtils
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.PickerSetUtils
import com.mirotro.temper.view.TwoSelectDialog
import com.mirotro.temper.vm.SettingVm
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import sdk.xinleim.data.MyMessageEvent

class SettingActivity : BaseActivity<SettingVm, ActivitySettiingBinding>() {
    /**
     * City picked most recently, either from the wheel dialog or copied from App.app.city; the
     * flagbz 3 branch shows and stores it.
     */
    var ccity: String? = null
    /**
     * Birthday built by the date picker's confirm button; the flagbz 2 branch shows and stores it.
     */
    var birthdayStr: String? = null
    /**
     * Binding of the most recently opened nickname dialog; the flagbz 1 branch reads its text
     * field.
     */
    var view: InputsingleDialogviewBinding? = null
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mBinding.tb.tvTitle.text = "设置"
        mViewModel.ct = mContext
        mViewModel.binding = mBinding
        val userDetailInfo = App.instance.userDetailInfo
        mBinding.txAge.text = userDetailInfo?.birthday
        mBinding.txNickName.text = userDetailInfo?.nickname
        // If userDetailInfo is null, the safe call yields null and toString() on that produces the
        // text "null".
        mBinding.txId.text = userDetailInfo?.account.toString()
        mBinding.txCity.text = userDetailInfo?.city
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)

    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // Parses the citysshow raw resource into baseCityConfig once per screen; a Gson parse
        // failure is not caught here, and only IOException from closing is printed.
        val `is` = resources.openRawResource(R.raw.citysshow)
        val reader = InputStreamReader(`is`)
        val jsonReader = JsonReader(reader)
        baseCityConfig = Gson().fromJson(jsonReader, BaseCityConfig::class.java)
        try {
            `is`.close()
            jsonReader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The lists start empty; the city row's click handler clears and refills them on every
        // open.
        datasleft = ArrayList()
        datasright = ArrayList()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.tb.llBack.setOnClickListener { finish() }
        // Every emitted value shows the success toast, including values other than 1, 2 and 3; the
        // three branches differ only in which pending field they copy.
        mViewModel.flagbz.observe(this) { t ->
            if (t == 1) {
                // The nickname is read again from the dialog's field at this point, trimmed the
                // same way as the text sent to updateNick.
                mBinding.txNickName.text = view!!.etC.text.toString().trim()
                App.instance.userDetailInfo!!.nickname = view!!.etC.text.toString().trim()
                dialog.dismiss()
            }else if (t==2){
                mBinding.txAge.text = birthdayStr
                App.instance.userDetailInfo!!.birthday = birthdayStr.toString()
            }else if (t==3){
                mBinding.txCity.text=ccity
                App.instance.userDetailInfo!!.city= ccity.toString()
                Out.out("设置城市=="+ccity)
            }
            Out.toastShort(mContext, "修改成功！")
        }
        mBinding.txCopy.setOnClickListener {
            Out.copyText(App.instance.userDetailInfo?.account, mContext)
        }
        mBinding.rlAbout.setOnClickListener {
            startActivity(Intent(mContext, AboutUsAcivity::class.java))
        }

        mBinding.rlTzgl.setOnClickListener {
            startActivity(Intent(mContext, NoticeManaterActivity::class.java))
        }
        mBinding.rlBlacklist.setOnClickListener {
            startActivity(Intent(mContext, BlackListActivity::class.java))
        }
        mBinding.rlFeedback.setOnClickListener {
            startActivity(Intent(mContext, FeedBackActivity::class.java))
        }
        // Flag 0 is the only flag doShowDialog acts on, meaning nickname editing.
        mBinding.rlNickname.setOnClickListener {
            doShowDialog(0, mBinding.txNickName.text.toString())
        }
        mBinding.rlCity.setOnClickListener {
            // Three cases: the user has no city and App has none either, so the picker opens; the
            // user has no city but App has one, so that city is saved directly with no dialog; the
            // user already has a city, so the picker opens.
            if (TextUtils.isEmpty(App.app!!.userDetailInfo!!.city)) {
                if (TextUtils.isEmpty(App.app!!.city)) {
                    try {
                        // Clearing first keeps repeated opens from appending duplicate provinces
                        // and cities.
                        datasright?.clear()
                        datasleft?.clear()
                    } catch (e: Exception) {
                    }
                    for (i in baseCityConfig!!.data.indices) {
                        datasleft?.add(baseCityConfig!!.data[i].province)
                    }
                    // The right column starts with the first province's cities, matching the left
                    // list's first entry.
                    for (i in baseCityConfig!!.data[0].citys.indices) {
                        datasright?.add(baseCityConfig!!.data[0].citys[i])
                    }
                    showCityDialog("地区", datasleft!!, datasright!!)
                }else{
                    mBinding.txCity.text=App.app!!.city
                    ccity=App.app!!.city
                    // ccity is set before modifyCity so the flagbz 3 branch has the value to
                    // display.
                    mViewModel.modifyCity(App.app!!.city!!)
                }

            } else {
                try {
                    datasright?.clear()
                    datasleft?.clear()
                } catch (e: Exception) {
                }
                for (i in baseCityConfig!!.data.indices) {
                    datasleft?.add(baseCityConfig!!.data[i].province)
                }
                for (i in baseCityConfig!!.data[0].citys.indices) {
                    datasright?.add(baseCityConfig!!.data[0].citys[i])
                }
                showCityDialog("地区", datasleft!!, datasright!!)
            }
        }
        mBinding.rlAge.setOnClickListener {
            showBirthday()
        }
        mBinding.txExit.setOnClickListener {
            doExit()

        }
    }

    /**
     * Logs the logout click, then asks for confirmation; analytics events are sent for the click,
     * for confirm (with an extra true argument) and for cancel.
     */
    private fun doExit() {
        val pString = mapOf("type" to "logout_click")
        CustomBuriedPoint.event(PointInfo.LOGOUT, pString)
        val commonDialog = CommonDialog(mContext)
        commonDialog.setTittle2("确定要退出吗？")
        commonDialog.setContent("退出后，将会进行重新测算流程，是否确认退出？")
        commonDialog.show()
        commonDialog.tv_ok.setOnClickListener{
            val pStringSure = mapOf("type" to "logout_sure")
            CustomBuriedPoint.event(PointInfo.LOGOUT, pStringSure, true)
            // Blank token with SPUtils' commit flag set to true, so the write is committed
            // synchronously before moving on.
            SPUtils.getInstance().put("token", "", true)
            commonDialog.dismiss()
            EventBus.getDefault().post(MyMessageEvent("zhuxiao"))
            // Errors from leaving IM are swallowed so they cannot stop the jump to the login
            // screen; this activity itself is not finished here.
            try {
                App.instance.xinleImUitls!!.exitIm()
            }catch (e:java.lang.Exception){

            }
            startActivity(Intent(this, LoginAcivity::class.java))
        }
        commonDialog.tv_cancel.setOnClickListener{
            val pStringCancle= mapOf("type" to "logout_cancel")
            CustomBuriedPoint.event(PointInfo.LOGOUT, pStringCancle)
            commonDialog.dismiss()
        }

    }

    /**
     * Assigned only in doShowDialog; the flagbz 1 branch dismisses it, so it must have been
     * assigned before that value arrives.
     */
    lateinit var dialog: Dialog
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed dialog setups run on that thread.
     */
    var hd: Handler= Handler()
    var baseCityConfig: BaseCityConfig? = null
    var datasleft: ArrayList<String>? = null
    var datasright: ArrayList<String>? = null

    private fun showCityDialog(
        city: String,
        dleft: ArrayList<String>,
        dright: ArrayList<String>
    ) {
        val twoSelectDialog = TwoSelectDialog(mContext, dleft, dright)
        XPopup.Builder(mContext)
            .asCustom(twoSelectDialog)
            .show()
        // Titles, hidden rows and listeners are set 200 ms after show(), once the popup has been
        // shown.
        hd.postDelayed({
            twoSelectDialog.txTitle.text = city
            twoSelectDialog.rl1.visibility=View.GONE
            twoSelectDialog.rl2.visibility=View.GONE
            twoSelectDialog.wheelleft.setOnItemSelectedListener { picker, data, position ->
            }
            twoSelectDialog.wheelleft.setOnWheelChangeListener(object:
                WheelPicker.OnWheelChangeListener {
                override fun onWheelScrolled(offset: Int) {
                }

                // Rebuilds the right column for the chosen province; for example, selecting
                // position 2 refills dright with data[2].citys and hands that list to the right
                // wheel.
                override fun onWheelSelected(position: Int) {
                    try {
                        dright.clear()
                        twoSelectDialog.wheelright.data.clear()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    for (i in baseCityConfig!!.data.get(position).citys.withIndex()) {
                        dright.add(i.value)
                    }
                    twoSelectDialog.wheelright.data = dright
                }

                override fun onWheelScrollStateChanged(state: Int) {
                }

            })

            twoSelectDialog.tvSave.setOnClickListener {
                // The city comes from the right wheel's position and the province from the left.
                // Only the city goes to modifyCity, while analytics get "province,city", e.g. left
                // "P" and right "C" give "P,C".
                ccity = dright.get(twoSelectDialog.wheelright.currentItemPosition)
                mViewModel.modifyCity(ccity!!)
                var leftc = dleft.get(twoSelectDialog.wheelleft.currentItemPosition)
                val map = mapOf("content" to leftc+","+ccity)
                CustomBuriedPoint.event(PointInfo.BROWSE_EDIT_ADDRESS, map)
                twoSelectDialog.dismiss()

            }

        }, 200)
    }


    private fun doShowDialog(flag: Int, str: String) {
        // A fresh binding is inflated on every open, replacing the one the flagbz 1 branch reads.
        view = InputsingleDialogviewBinding.inflate(layoutInflater)
        dialog = DialogUtils.showBottomDialog(
            view!!.root
        )
        dialog.setOnDismissListener {
            // Hides the keyboard 100 ms after dismissal, using the field's window token.
            hd.postDelayed({
                val property = getSystemService(
                    INPUT_METHOD_SERVICE
                ) as InputMethodManager
                property.hideSoftInputFromWindow(view!!.etC.windowToken, 0)
            }, 100)

        }
        hd.postDelayed({
            // After 100 ms, shows the keyboard, focuses the field and puts the caret at position
            // 0.
            showInputsoft(view!!.etC)
            view!!.etC.requestFocus()
            view!!.etC.setSelection(0)
            // Returning "" drops the whole inserted chunk if it contains any listed symbol, and
            // null keeps it; pasting "ab!" therefore inserts nothing. The length filter added next
            // caps the field at 10 characters.
            val filter =
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx = "[`~!@#￥¥$%……^&*()+=|{}':;',\\[\\].<>/?~！@#￥¥%……^&*（）——+|{}【】‘；：”“'。，、？]"
                    val p = Pattern.compile(regEx)
                    val m = p.matcher(source.toString())
                    if (m.find()) "" else null
                }
            view!!.etC.filters = arrayOf<InputFilter>(filter)+InputFilter.LengthFilter(
                10
            )
            view!!.etC.maxEms = 10
            view!!.etC.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // The counter counts trimmed text, so " ab " shows "2/10" while the length
                    // filter counts all four characters.
                    view!!.txIndex.text = view!!.etC.text.toString().trim().length.toString() + "/10"
                }
            })
            view!!.txSure.setOnClickListener {
                // With empty input and flag 0, a toast appears and the dialog stays open;
                // otherwise the dialog closes, after sending updateNick for non-empty input with
                // flag 0.
                if (TextUtils.isEmpty(
                        view!!.etC.text.toString().trim()
                    )
                ) {
                    if (flag == 0) {
                        Out.toastShort(mContext, "请输入新昵称！")
                        return@setOnClickListener
                    }
                } else {
                    if (flag == 0) {
                        //更改昵称
                        mViewModel.updateNick(
                            view!!.etC.text.toString().trim())
                    }
                }
                dialog.dismiss()
            }
        }, 100)
    }

    /**
     * Opens a DatePicker whose header holds the confirm button; PickerSetUtils receives the
     * current birthday text so it can configure the picker from it.
     */
    private fun showBirthday() {
        //显示时间
        val headView: View = View.inflate(mContext, R.layout.birthday_select_head_layout, null)
        val tv_confirm = headView.findViewById<TextView>(R.id.tv_confirm)
        val picker =
            DatePicker(this, 0)
        picker.setLabel("年", "月", "日")
        val date = mBinding.txAge.text.toString().trim()
        picker.setHeaderView(headView)
        PickerSetUtils.setDatePicker(
            picker, mContext,  date
        )
        tv_confirm.setOnClickListener({
            val selectedYear = picker.selectedYear
            val selectedMonth = picker.selectedMonth
            val selectedDay = picker.selectedDay
            // The selected year, month and day are joined with hyphens and kept in birthdayStr
            // before setBirthday, so the flagbz 2 branch can display the same string.
            birthdayStr="${selectedYear}-${selectedMonth}-$selectedDay"
            mViewModel.setBirthday(birthdayStr!!)
            picker.dismiss()
        })
        picker.show()

    }


}
