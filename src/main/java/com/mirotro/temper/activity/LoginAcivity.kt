/*
 * Drives the login screen, which offers SMS-code login, one-key phone login through SecVerify, and
 * QQ or WeChat login. LoginVm makes all the requests. initValue gives the view model the context,
 * binding and examinationId, and creates hd2 on the UI thread. The listeners set up in
 * initListener read the flag fields to decide when to call the view model, and every login path
 * first checks flagyhxy. Requesting a code starts a 60-second countdown: a Timer ticks and posts
 * each update to hd2, and onDestroy stops the timer and clears hd2.
 */
package com.mirotro.temper.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.mob.MobSDK
import com.mob.secverify.OperationCallback
import com.mob.secverify.SecVerify
import com.mob.secverify.VerifyCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.VerifyResult
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.databinding.ActivityLoginBinding
import com.mirotro.temper.dialog.FengjinDialog
import com.mirotro.temper.utils.CommonUtils
import com.mirotro.temper.utils.Out
import com.mirotro.temper.view.PhoneCodeView
import com.mirotro.temper.vm.LoginVm
import java.util.Timer
import java.util.TimerTask

class LoginAcivity : BaseActivity<LoginVm, ActivityLoginBinding>() {

    /**
     * Goes to 1 once the phone field reaches 11 characters and the keyboard has been hidden. It
     * goes back to 0 on any other length, so the keyboard is hidden once each time 11 is reached.
     */
    var flaginput: Int = 0
    /**
     * Goes to 1 when PhoneCodeView reports a complete code, so that report starts at most one
     * login. The view's onInput callback resets it to 0.
     */
    var flaginputyz: Int = 0
    /**
     * 0 shows llStatus1 and 1 shows llStatus2. ivMobile flips between them.
     */
    var flaglogin: Int = 0

    var hd: Handler? = null
    var hd2: Handler? = null
    var ti: Timer? = null
    var task: TimerTask? = null
    /**
     * Seconds left on the code-request countdown. It is 60 only while no countdown is running.
     */
    var count = 60
    lateinit var dialogfj: FengjinDialog
    var examinationId = ""

    /**
     * 1 while the agreement checkbox is ticked, which is the starting state. Every login and
     * code-request handler returns early with a toast when it is 0.
     */
    var flagyhxy = 1
    /**
     * Pre-verification state: 0 while doForLogin's preVerify is still pending, 1 after it
     * succeeds, -1 after it fails.
     */
    var flagyudl = 0

    /**
     * The "showtype" extra, or -1 when it is absent.
     */
    var type = -1

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Called before doForLogin so the grant is submitted before pre-verification starts.
        MobSDK.submitPolicyGrantResult(true, null)
        doForLogin()
        type = intent.getIntExtra("showtype", -1)
        if (type == 1) {
            try {
                // Reading the lateinit dialogfj before its first assignment throws, and the empty
                // catch absorbs that. The first show therefore continues to the new dialog.
                if (dialogfj != null && dialogfj.isShowing) {
                    dialogfj.dismiss()
                }
            } catch (e: Exception) {

            }
            dialogfj = FengjinDialog(mContext)
            dialogfj.show()
        }

    }

    /**
     * Starts SecVerify pre-verification as soon as the screen opens. Only the result flag is
     * recorded, and the one-key button reads it later.
     */
    fun doForLogin() {

        SecVerify.preVerify(object : OperationCallback<Void>() {
            override fun onComplete(data: Void?) {
                Out.out("完成预登陆")
                flagyudl = 1
            }

            override fun onFailure(e: VerifyException) {
                Out.out("失败预登陆")
                flagyudl = -1
            }
        })
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        //从assest创建一个字体对象
        val typeface: Typeface = Typeface.createFromAsset(assets, "fonts/xiaowei.otf");
        mBinding.txQvhao.typeface = typeface
        mBinding.edPhone.typeface = typeface
        mBinding.edtYzm.typeface = typeface
        mBinding.phonecodeview.et_code.typeface = typeface
        val typefaceTaoBaoNormal: Typeface = Typeface.createFromAsset(assets, "fonts/zitiw04.ttf")
        mBinding.tx1.typeface = typefaceTaoBaoNormal

    }

    override fun initView() {
        super.initView()

    }


    /**
     * Must run before doGetYzm, because the countdown posts through hd2, which is created here on
     * the UI thread.
     */
    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        mViewModel.ct = mContext
        hd2 = Handler()
        mViewModel.binding = mBinding
        // If the extra is missing, the null is turned into the text "null" by toString, and that
        // text is what reaches the view model.
        examinationId = (intent.getStringExtra("examinationId") as String?).toString()
        mViewModel.exid = examinationId
        Out.out("测算ID" + "AAA==" + examinationId)

    }


    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)

        val cc = object : PhoneCodeView.OnInputListener {
            override fun onSucess(code: String?) {
                // flaginputyz is set before the agreement check. If the agreement is unticked,
                // later completions do nothing until onInput resets the flag.
                if (flaginputyz == 0) {
                    flaginputyz = 1
                    Out.hideKeyboard(mBinding.phonecodeview.et_code)

                    if (flagyhxy == 0) {
                        Out.toastShort(mContext, "请勾选同意用户使用协议！")
                        return
                    }
                    mViewModel.doLoginbycode(code.toString())

                    Out.out("获取到的验证码=${code}")

                }
            }

            override fun onInput() {
                flaginputyz = 0
                mBinding.llErroryzm.visibility = View.INVISIBLE
            }

        }
        mBinding.phonecodeview.setOnInputListener(cc)
        // The view model reports 1005 through flagfj. Any dialog already open is dismissed first,
        // so only one FengjinDialog stays on screen.
        mViewModel.flagfj.observe(this, Observer {
            if (it != null && it == 1005) {
                try{
                    if (dialogfj != null&&dialogfj.isShowing) {
                        dialogfj.dismiss()
                    }
                }catch (e:Exception){

                }

                dialogfj = FengjinDialog(mContext)
                dialogfj.show()
            }
        })
        mBinding.edtYzm.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val code = mBinding.edtYzm.text.toString()
                // Fires on every edit that leaves exactly six trimmed characters. For example,
                // typing the sixth digit calls doLoginbycode with all six.
                if (code.trim().length == 6) {
                    Out.hideKeyboard(mBinding.phonecodeview.et_code)

                    if (flagyhxy == 0) {
                        Out.toastShort(mContext, "请勾选同意用户使用协议！")
                        return
                    }
                    mViewModel.doLoginbycode(mBinding.edtYzm.text.toString().trim())

                } else {
                    mBinding.llErroryzm.visibility = View.INVISIBLE
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Ticking the box again while edtYzm already holds six characters retries the code login
        // at once. Unticking only clears the flag.
        mBinding.ivCheckuserxieyi.setOnClickListener {
            if (flagyhxy == 1) {
                flagyhxy = 0
                mBinding.ivCheckuserxieyi.setBackgroundResource(R.drawable.iconlogingougouwxz)
            } else {
                flagyhxy = 1
                mBinding.ivCheckuserxieyi.setBackgroundResource(R.drawable.iconlogingougouyxz)

                try {

                    if (mBinding.edtYzm.text.length == 6) {
                        mViewModel.doLoginbycode(mBinding.edtYzm.text.toString().trim())
                    }
                } catch (e: Exception) {


                }

            }


        }

        mBinding.txLoginforonekey.setOnClickListener {
            // After a failed pre-verification, a tap retries it, and login proceeds only if the
            // retry succeeds. While the first attempt is still pending (flag 0), the tap goes
            // straight to doLoginByMyphone.
            if (flagyudl == -1) {
                SecVerify.preVerify(object : OperationCallback<Void>() {
                    override fun onComplete(data: Void?) {
                        Out.out("完成预登陆")
                        flagyudl = 1
                        if (flagyhxy == 0) {
                            Out.toastShort(mContext, "请勾选同意用户使用协议！")
                            return
                        }
                        doLoginByMyphone()
                    }

                    override fun onFailure(e: VerifyException) {
                        Out.out("失败预登陆")
                        flagyudl = -1

                        // The toast goes through hd2, the Handler made in initValue.
                        hd2!!.post {
                            Out.toastShort(mContext, "当前设备暂不支持该功能！")
                        }

                    }
                })

                return@setOnClickListener
            }
            if (flagyhxy == 0) {
                Out.toastShort(mContext, "请勾选同意用户使用协议！")
                return@setOnClickListener

            }
            doLoginByMyphone()
        }
        mBinding.edPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // With exactly 11 characters the code button gets its active background. Any other
                // length restores the disabled background and hides the code error; an empty field
                // also hides the phone-number error.
                if (s?.length == 11) {

                    mBinding.txGetyzm.setBackgroundResource(R.drawable.backsendidear)

                    if (flaginput == 0) {
                        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(mBinding.edPhone.windowToken, 0)
                        flaginput = 1
                    }


                } else {

                    mBinding.llErroryzm.visibility = View.INVISIBLE
                    flaginput = 0
                    mBinding.txGetyzm.setBackgroundResource(R.drawable.backcannotedit107)
                    if (s?.length == 0) {
                        mBinding.llErrormobie.visibility = View.INVISIBLE
                    }


                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

        })

        mBinding.ivMobile.setOnClickListener {
            if (flaglogin == 0) {
                mBinding.ivMobile.setBackgroundResource(R.drawable.dl_shouji)
                mBinding.llStatus1.visibility = View.GONE
                mBinding.llStatus2.visibility = View.VISIBLE
                flaglogin = 1
            } else {
                mBinding.ivMobile.setBackgroundResource(R.drawable.iconloginmobile)
                mBinding.llStatus1.visibility = View.VISIBLE
                mBinding.llStatus2.visibility = View.GONE
                flaglogin = 0
            }


        }
        mBinding.txGetyzm.setOnClickListener {
            if (flagyhxy == 0) {
                Out.toastShort(mContext, "请勾选同意用户使用协议！")
                return@setOnClickListener

            }

            // Numbers shorter than 11 characters are ignored without a message.
            if (mBinding.edPhone.text.toString().trim().length < 11) {

                return@setOnClickListener
            }

            if (TextUtils.isEmpty(mBinding.edPhone.text.toString().trim())) {
                Out.toastShort(mContext, "请输入手机号！")
                return@setOnClickListener

            }
            // CommonUtils.isPhoneNum decides validity. A rejected number shows llErrormobie, and
            // no code is requested.
            if (!CommonUtils.isPhoneNum(mBinding.edPhone.text.toString().trim())) {

                mBinding.llErrormobie.visibility = View.VISIBLE
                return@setOnClickListener

            } else {
                // ti is null and count is 60 only while no countdown is running, so taps during a
                // countdown neither request a code nor start a second timer.
                if (count == 60 && ti == null) {
                    mBinding.llErrormobie.visibility = View.INVISIBLE
                    doGetYzm()

                }


            }


        }
        mBinding.ivQq.setOnClickListener {
            if (flagyhxy == 0) {
                Out.toastShort(mContext, "请勾选同意用户使用协议！")
                return@setOnClickListener

            }
            mViewModel.doThird(QQ.NAME)

        }
        mBinding.ivWechat.setOnClickListener {
            if (flagyhxy == 0) {
                Out.toastShort(mContext, "请勾选同意用户使用协议！")
                return@setOnClickListener

            }
            mViewModel.doThird(Wechat.NAME)

        }

    }


    /**
     * Requests the code first, then starts the countdown. The first tick comes after 1000 ms and
     * the rest every 1000 ms.
     */
    fun doGetYzm() {
        mViewModel.doGetCode()
        // handleMessage is called directly from the timer thread, not delivered through this
        // handler's queue. All view changes are therefore posted to hd2.
        hd = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                hd2!!.post {
                    // Starting from 60, the first tick shows "59s". The sixtieth tick reaches 0,
                    // cancels the timer and task, and replaces "0s" with the retry text. It then
                    // restores count to 60 so the button works again.
                    count--
                    mBinding.txGetyzm.text = "${count}s"
                    if (count <= 0) {
                        if (ti != null) {
                            ti!!.cancel()
                        }

                        ti = null
                        if (task != null) {
                            task!!.cancel()
                        }
                        task = null
                        mBinding.txGetyzm.text = "重新获取"
                        count = 60
                    }


                }


            }

        }

        ti = object : Timer() {}
        task = object : TimerTask() {
            override fun run() {
                val message: Message = Message()
                message.arg1 = 101
                message.obj = "wwwww"
                hd!!.handleMessage(message)
            }

        }
        // The timer runs on its own thread until the countdown cancels it or onDestroy does.
        ti!!.schedule(task, 1000, 1000);


    }

    /**
     * Cancelling before super.onDestroy, and dropping hd2's pending posts, keeps countdown updates
     * from touching the binding after the activity is gone.
     */
    override fun onDestroy() {
        ti?.cancel()
        ti = null
        task?.cancel()
        task = null
        hd2?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Runs the SecVerify one-key flow. On success it passes token, opToken and operator, an empty
     * string and examinationId to doLoginByMyPhone. A cancel or failure only shows a toast, and a
     * failure's toast shows the exception text.
     */
    fun doLoginByMyphone() {

        SecVerify.verify(object : VerifyCallback() {

            override fun onOtherLogin() {
                Out.out("onOtherLogin")
            }

            override fun onUserCanceled() {
                Out.toastShort(mContext, "取消授权！")
            }

            override fun onComplete(data: VerifyResult) {
                val token = data.token


                val opToken = data.opToken
                val operator = data.operator

                mViewModel.doLoginByMyPhone(
                    token, opToken,
                    operator,
                    "",
                    examinationId
                )


            }

            override fun onFailure(e: VerifyException) {
                e.printStackTrace()
                Out.toastShort(mContext, e.toString())

            }

        })


    }

}
