/*
 * Binds a phone number to a QQ or WeChat login, chosen by the intent's type, after an SMS code
 * check. The page reads the ids from the intent and hands its context and binding to
 * BindPhonenumVm, which makes the requests. Text watchers restyle the send button and hide the
 * keyboard once the number has 11 characters, and they submit the code once it is complete.
 * Sending a code starts a timer whose ticks are posted through hd2, so the countdown label updates
 * on the thread that created it. hd2 is made in initData, and onDestroy stops the timer and clears
 * hd2.
 */
package com.mirotro.temper.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.databinding.ActivityBindphonenumBinding
import com.mirotro.temper.utils.CommonUtils
import com.mirotro.temper.utils.Out
import com.mirotro.temper.view.PhoneCodeView
import com.mirotro.temper.vm.BindPhonenumVm
import java.util.Timer
import java.util.TimerTask

/**
 * 绑定手机号页面
 */
class BindPhonenumActivity :
    BaseActivity<BindPhonenumVm, ActivityBindphonenumBinding>() {

    /**
     * Set to 1 once the keyboard has been hidden for the current 11-character number, so it is
     * hidden only once until the length changes again.
     */
    var flaginput = 0
    /**
     * Set to 1 when PhoneCodeView reports a complete code, which blocks a second submit until
     * onInput resets it.
     */
    var flaginputyz = 0
    var hd: Handler? = null
    var hd2: Handler? = null
    var ti: Timer? = null
    var task: TimerTask? = null
    var examinationId = ""
    /**
     * Seconds left in the resend countdown; 60 means no countdown is running.
     */
    var count = 60
    /**
     * 0 binds QQ; any other value, including the default -1, binds WeChat.
     */
    var bindtype = -1
    var openId = ""
    var wxuid = ""

    /**
     * 初始化数据
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        hd2 = Handler()
    }

    /**
     * 初始化控件
     */
    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        val typeface = Typeface.createFromAsset(assets, "fonts/xiaowei.otf")
        val typeface1 =
            Typeface.createFromAsset(assets, "fonts/zitiw04.ttf")
        mBinding.txQvhao.typeface = typeface
        mBinding.edPhone.typeface = typeface
        mBinding.edtYzm.typeface = typeface
        mBinding.txTitle.typeface = typeface1
        mBinding.phonecodeview.et_code.typeface = typeface
    }

    override fun initView() {
        super.initView()
    }

    /**
     * 读取传入参数
     * @param savedInstanceState Bundle?
     */
    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        mViewModel.ct = mContext
        mViewModel.binding = mBinding
        // A missing extra becomes the text "null" here, because toString on a null String? gives
        // that word rather than an empty string.
        examinationId = (intent.getStringExtra("eid") as String?).toString()
        bindtype = intent.getIntExtra("type", -1)
        openId = (intent.getStringExtra("oid") as String?).toString()
        wxuid = (intent.getStringExtra("wxuid") as String?).toString()
        mViewModel.exid = examinationId
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.phonecodeview.setOnInputListener(object : PhoneCodeView.OnInputListener {
            override fun onSucess(code: String?) {
                if (flaginputyz == 0) {
                    flaginputyz = 1
                    if (bindtype == 0){
                        mViewModel.doBindQQ(code.toString(),openId)
                    }else{
                        mViewModel.doBindWechat(code.toString(),openId, wxuid)
                    }
                }
            }

            override fun onInput() {
                flaginputyz = 0
            }
        })
        mBinding.edtYzm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Six characters count as a full code, and each change that leaves six trimmed
                // characters sends a bind request.
                if (mBinding.edtYzm.text.toString().trim().length == 6) {
                    Out.hideKeyboard(mBinding.phonecodeview.et_code)
                    if (bindtype == 0){
                        mViewModel.doBindQQ(mBinding.edtYzm.text.toString().trim(),openId)
                    }else{
                        mViewModel.doBindWechat(mBinding.edtYzm.text.toString().trim(),openId,
                            wxuid)
                    }
                } else {
                    mBinding.llErroryzm.visibility = View.INVISIBLE
                }

            }
        })
        mBinding.edPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any length other than 11 resets flaginput, so shortening and retyping the number
                // hides the keyboard again; the error row is cleared only when the field is
                // emptied.
                if (s == null || s.length != 11){
                    flaginput = 0
                    mBinding.txGetyzm.setBackgroundResource(R.drawable.backcannotedit107)
                    if (s!= null && s.length == 0){
                        mBinding.llErrormobie.visibility = View.INVISIBLE
                    }
                }else{
                    mBinding.txGetyzm.setBackgroundResource(R.drawable.backsendidear)
                    if (flaginput == 0){
                        val softInputImm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        softInputImm.hideSoftInputFromWindow(
                            mBinding.edPhone.windowToken, 0
                        )
                        flaginput = 1
                    }
                }
            }
        })
        mBinding.txGetyzm.setOnClickListener {
            // Numbers under 11 characters return here with no message.
            if (mBinding.edPhone.text.toString().trim().length < 11) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mBinding.edPhone.text.toString().trim())) {
                Out.toastShort(mContext, "请输入手机号！")
                return@setOnClickListener
            }
            if (!CommonUtils.isPhoneNum(mBinding.edPhone.text.toString().trim())) {
                mBinding.llErrormobie.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // A value below 60 or a set ti means a countdown is running, so repeated taps do not
            // request another code.
            if (count == 60 && ti == null) {
                mBinding.llErrormobie.visibility = View.INVISIBLE
                doGetYzm()
            }
        }
    }

    /**
     * 获取验证码
     */
    fun doGetYzm() {
        mViewModel.doGetCode()
        hd = @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    // The timer task calls handleMessage directly on the timer's thread, so the
                    // counter and label change is posted to hd2; if hd2 is null nothing runs and
                    // the countdown does not move.
                    hd2?.post {
                        count--
                        mBinding.txGetyzm.text = count.toString() + "s"
                        // With one tick a second, count reaches 0 after 60 ticks: the label reads
                        // 59s, 58s and so on down to 0s, then shows the resend text. The timer is
                        // dropped and count goes back to 60, so the next tap can send again.
                        if (count <= 0) {
                            ti?.cancel()
                            ti = null
                            task?.cancel()
                            task = null
                            mBinding.txGetyzm.text = "重新获取"
                            count = 60
                        }
                    }

                } catch (e: Exception) {
                }
            }
        }
        ti = object : Timer() {}
        task = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.arg1 = 101
                message.obj = "wwwww"
                hd?.handleMessage(message)
            }
        }
        // The first tick comes after one second, then one follows every second.
        ti?.schedule(task, 1000, 1000)
    }

    override fun onDestroy() {
        ti?.cancel()
        ti = null
        task?.cancel()
        task = null
        // Clears posts already queued on hd2 so no label update runs after the page is gone.
        hd2?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
