/*
 * Runs an invite screen: the user picks a wish from the app's config, can edit it in a bottom
 * dialog, chooses a place on another screen and picks one of three days, then sends the invite
 * through the view model. initData gives the view model the context, binding and activity, and
 * reads the target ids from the intent. initWidget builds one selectable view per wish, and
 * initListener wires the buttons. onActivityResult stores the coordinates and map image that the
 * send button later force-unwraps, so the send button checks the address text before it reads
 * them.
 */
package com.mirotro.temper.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.MyMoodOrWanna
import com.mirotro.temper.databinding.ActivityDoinviteBinding
import com.mirotro.temper.databinding.AddcommentDialogviewsinglelineBinding
import com.mirotro.temper.utils.DialogUtils
import com.mirotro.temper.utils.Out
import com.mirotro.temper.view.MoodWantUpdateView
import com.mirotro.temper.vm.DoInviteStepVm

class DoInviteStepActivity : BaseActivity<DoInviteStepVm, ActivityDoinviteBinding>() {
    var datas: ArrayList<MyMoodOrWanna>? = null
    var dataswant: ArrayList<MyMoodOrWanna>? = null
    /**
     * Holds the wish views in the same order as dataswant, so a click handler can walk all of them
     * and reset every view except the one tapped.
     */
    var wcvwant: ArrayList<MoodWantUpdateView>? = null
    /**
     * Posts the 100 ms delayed steps used by the edit dialog.
     */
    var hd = Handler()
    /**
     * -1 means no day chosen yet; the day buttons set it to 1, 2 or 3, and it is sent to doInvite
     * as a string.
     */
    var flagtime = -1
    var currentmood: String? = null
    var currentwant: String? = null
    var tocid: String? = null
    var touid: String? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val mgr = assets
        // The font is loaded from the APK assets and applied only to the three title labels.
        val tf = Typeface.createFromAsset(
            mgr,
            "fonts/zitiw04.ttf"
        )
        mBinding.tx1.setTypeface(tf)
        mBinding.tx2.setTypeface(tf)
        mBinding.tx3.setTypeface(tf)
        mViewModel.ct = mContext
        mViewModel.binding = mBinding
        mViewModel.acty = this
        // touid is force-unwrapped when sending, so this screen expects the starting intent to
        // carry it.
        tocid = intent.getStringExtra("tocid")
        touid = intent.getStringExtra("touid")
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)

        datas = ArrayList()
        dataswant = ArrayList()
        wcvwant = ArrayList()

        //想要做什么
        val baseConfig = App.getInstance().baseConfig
        // If the config or its wish list is null, no wish views are built and the layout stays
        // empty.
        if (baseConfig != null) {
            val wannaList = baseConfig.wannaList
            if (wannaList != null) {
                dataswant!!.addAll(wannaList)
            }
        }
        for ((na, wanna) in dataswant!!.withIndex()) {
            val v = MoodWantUpdateView(mContext, wanna)
            v.setIndex(na)
            mBinding.wlayout.addView(v)
            if (wcvwant != null) {
                wcvwant!!.add(v)
            }
            // Each view's handler closes over its own wanna and v, so the tapped view is found by
            // identity in wcvwant.
            v.setOnClickListener {
                for (item in wcvwant!!) {
                    if (item == v) {
                        val mcolor = wanna.color
                        // Prefixing the hex with 80 turns "#RRGGBB" into "#80RRGGBB", the same
                        // colour at alpha 0x80; for example "#FF5500" becomes "#80FF5500". This
                        // expects a six-digit colour, because parseColor accepts only the six- and
                        // eight-digit forms.
                        val color1 = mcolor.replace("#", "#80")
                        // Both gradient stops are the same colour, so the fill is flat and the
                        // orientation set below has no visible effect.
                        val colors = intArrayOf(
                            Color.parseColor(color1),
                            Color.parseColor(color1)
                        )
                        val drawable = GradientDrawable()
                        drawable.colors = colors
                        // The 1 dp border uses the opaque colour, so it stands out against the
                        // half-transparent fill.
                        drawable.setStroke(Out.dip2px(mContext, 1), Color.parseColor(wanna.color))
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        drawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
                        drawable.cornerRadius = Out.dip2px(mContext, 26).toFloat()
                        item.rl_cc.background = drawable
                    } else {
                        // Unselected views go back to the shared default background.
                        item.rl_cc.background = null
                        item.rl_cc.setBackgroundResource(R.drawable.backchoosemwb)
                    }
                }

                mBinding.txContent.text = wanna.title
            }
        }

    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)

    }

    /**
     * Shows a bottom dialog with a single-line editor pre-filled from txContent. When the dialog
     * is dismissed, the keyboard is hidden 100 ms later.
     */
    fun doShowDialog() {
        val view = AddcommentDialogviewsinglelineBinding.inflate(layoutInflater)
        val dialog = DialogUtils.showBottomDialog(view.root)
        dialog.setOnDismissListener {
            Out.out("对话框消失咯！")
            hd.postDelayed({
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager //隐藏软件盘
                imm.hideSoftInputFromWindow(view.etC.windowToken, 0)
                Out.out("让键盘消失！")
            }, 100)

        }
        // The 100 ms delay lets the dialog's views attach before the keyboard is shown and focus
        // is requested.
        hd.postDelayed({
            showInputsoft(view.etC)
            val content = mBinding.txContent.text.toString().trim()
            view.etC.setText(content)
            view.etC.requestFocus()
            view.etC.setSelection(content.length)
            // The counter shows the trimmed length over 4; for example "  ab " shows "2/4".
            view.txIndex.setText("${content.length}" + "/4")
            view.etC.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The counter is recomputed from the whole trimmed text after every edit.
                    view.txIndex.setText("${view.etC.text.toString().trim().length}" + "/4")

                }
            })
            view.txSend.setOnClickListener {
                // Empty or whitespace-only input shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(view.etC.text.toString().trim())) {
                    Out.toastShort(mContext, "请输入内容！")
                    return@setOnClickListener
                }
                mBinding.txContent.setText(view.etC.text.toString().trim())
                dialog.dismiss()
            }

        }, 100)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.ivX.setOnClickListener {
            finish()
        }
        mBinding.ivG.setOnClickListener {
            // The checks run in order, and the first one that fails shows its toast and stops the
            // send.
            if (TextUtils.isEmpty(mBinding.txContent.text.toString().trim())) {
                Out.toastShort(mContext, "请输入想要做什么！")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mBinding.txAddress.text.toString().trim())) {
                Out.toastShort(mContext, "请输入想去哪儿！")
                return@setOnClickListener
            }
            if (flagtime < 0) {
                Out.toastShort(mContext, "请选择时间！")
                return@setOnClickListener
            }
            // replace removes every occurrence of the CDN address, leaving a relative path; for
            // example, with cdnAddress "A/" the image "A/map.png" becomes "map.png". imgurl, la
            // and lon are set only by onActivityResult.
            var img1 =
                imgurl!!.replace(App.app!!.baseConfig!!.cdnAddress, "")
            // tocid is read in initData but is not passed to doInvite here.
            mViewModel.doInvite(
                touid!!, flagtime.toString(), la!!, lon!!, img1
            )
        }

        mBinding.txContent.setOnClickListener {
            doShowDialog()
        }

        //地址
        mBinding.txAddress.setOnClickListener {
            val intent = Intent(this, SendLocationActivity::class.java)
            // The result is matched by resultCode 41 in onActivityResult; request code 102 is not
            // checked there.
            startActivityForResult(intent, 102)
        }

        // The three day buttons work as a radio group: the chosen one gets back333 and white text,
        // and the other two get backf520 and dark text.
        mBinding.txToday.setOnClickListener {
            mBinding.txToday.setBackgroundResource(R.drawable.back333)
            mBinding.txTomrrow.setBackgroundResource(R.drawable.backf520)
            mBinding.txNexttomrrow.setBackgroundResource(R.drawable.backf520)
            mBinding.txToday.setTextColor(Color.parseColor("#ffffff"))
            mBinding.txTomrrow.setTextColor(Color.parseColor("#333333"))
            mBinding.txNexttomrrow.setTextColor(Color.parseColor("#333333"))
            flagtime = 1
        }

        mBinding.txTomrrow.setOnClickListener {
            mBinding.txToday.setBackgroundResource(R.drawable.backf520)
            mBinding.txNexttomrrow.setBackgroundResource(R.drawable.backf520)
            mBinding.txTomrrow.setBackgroundResource(R.drawable.back333)
            flagtime = 2
            mBinding.txTomrrow.setTextColor(Color.parseColor("#ffffff"))
            mBinding.txToday.setTextColor(Color.parseColor("#333333"))
            mBinding.txNexttomrrow.setTextColor(Color.parseColor("#333333"))
        }

        mBinding.txNexttomrrow.setOnClickListener {
            mBinding.txToday.setBackgroundResource(R.drawable.backf520)
            mBinding.txTomrrow.setBackgroundResource(R.drawable.backf520)
            mBinding.txNexttomrrow.setBackgroundResource(R.drawable.back333)
            flagtime = 3
            mBinding.txNexttomrrow.setTextColor(Color.parseColor("#ffffff"))
            mBinding.txToday.setTextColor(Color.parseColor("#333333"))
            mBinding.txTomrrow.setTextColor(Color.parseColor("#333333"))
        }
    }

    var lon: String? = null
    var la: String? = null
    var address: String? = null
    var imgurl: String? = null
    var title: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request that returns result code 41 is handled here, and data must be non-null in
        // that case.
        if (resultCode == 41) {
            lon = data!!.getStringExtra("lon")
            la = data!!.getStringExtra("la")
            address = data!!.getStringExtra("address")
            imgurl = data!!.getStringExtra("mapimg")
            title = data!!.getStringExtra("title")
            // Showing the place title fills txAddress, which is the text the send button checks
            // before it uses la, lon and imgurl.
            mBinding.txAddress.setText(title)
        }
    }


}
