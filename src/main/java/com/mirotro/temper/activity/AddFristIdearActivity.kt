/*
 * Collects a photo and a text description and adds them to a DoCalculationRequestData that already
 * holds the moodId and wannaId extras, then passes it to InputSexAndNameActivity. The description
 * is edited in a bottom dialog and copied back into txContent on send. The photo comes back
 * through onActivityResult, which stores its compressed path in imgPath and enables txNext.
 * Tapping txNext uploads imgPath under "img/" through OssUtils, and only the success callback
 * fills img, sends the stay-time events and starts the next screen.
 */
package com.mirotro.temper.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.DoCalculationRequestData
import com.mirotro.temper.comm.OnOssInitSucessListener
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityAddfirstidearBinding
import com.mirotro.temper.databinding.AddcommentDialogviewBinding
import com.mirotro.temper.dialog.CommonImgHeadDialog
import com.mirotro.temper.utils.DialogUtils
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.ToastUtils
import com.mirotro.temper.vm.AddFirstIdearVm

class AddFristIdearActivity : BaseActivity<AddFirstIdearVm, ActivityAddfirstidearBinding>() {
    var imgPath: String? = null
    /**
     * Built with no looper argument, so it posts to the thread that creates the activity; the
     * dialog's delayed focus and keyboard steps run through it.
     */
    var hd = Handler()
    /**
     * Filled in stages: the ids in initValue, content when txNext is tapped, and img only after a
     * successful upload.
     */
    var doCalculationRequestData = DoCalculationRequestData()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        OssUtils.getInstance().init(0, object : OnOssInitSucessListener() {
            override fun initSucess() {
                super.initSucess()
            }
        })
        // When location is off, a dialog is shown; its right button closes it and opens the system
        // location settings screen.
        if (!Out.isLocationEnabled(mContext)) {

            val commonImgHeadDialog =
                CommonImgHeadDialog(mContext, "系统已关闭定位功能，无法定位，请打开定位功能", "取消", "确认", 0)
            commonImgHeadDialog.show()
            commonImgHeadDialog.tx_right.setOnClickListener {
                commonImgHeadDialog.dismiss()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        val ztfonts = Typeface.createFromAsset(assets, "fonts/zitiw04.ttf")
        mBinding.tx1.typeface = ztfonts
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // Gives the view model the context and binding it works with, for example when openPic is
        // called from rlTakephoto.
        mViewModel.ct = mContext
        mViewModel.binding = mBinding


        // getStringExtra returns null when an extra is missing, so the request can carry null ids.
        val moodId = intent.getStringExtra("moodId")
        val wannaId = intent.getStringExtra("wannaId")

        doCalculationRequestData.moodId = moodId
        doCalculationRequestData.wannaId = wannaId
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.txContent.setOnClickListener {
            doShowDialog()
        }

        mBinding.rlTakephoto.setOnClickListener {
            mViewModel.openPic(this, 1)
        }



        mBinding.txNext.setOnClickListener {
            showLoading("上传中....")
            // Content is read when the button is tapped, so the request gets the trimmed text from
            // the last dialog send.
            doCalculationRequestData.content = mBinding.txContent.text.toString().trim()
            // If no photo was picked, imgPath is still null; the next screen is reached only
            // through success.
            OssUtils.getInstance().uploadByPath("img/", imgPath,
                object : OssUtils.IOssCallBack {
                    override fun progress(currentSize: Int) {
                    }

                    override fun success(s: String) {
                        //成功处理方法
                        Out.out("返回的图片数据：$s")
                        doCalculationRequestData.img = s
                        dismissLoading()

                        // Seconds since startTime, by integer division: 95,400 ms elapsed gives
                        // 95.
                        val time = (System.currentTimeMillis() - startTime) / 1000

                        // Two TEST_STAY events are sent with the same duration, one tagged "info"
                        // and one tagged "nick".
                        CustomBuriedPoint.event(
                            PointInfo.TEST_STAY,
                            mapOf(
                                Pair("type", "info"),
                                Pair("duration", time.toString())
                            )
                        )
                        CustomBuriedPoint.event(
                            PointInfo.TEST_STAY,
                            mapOf(
                                Pair("type", "nick"),
                                Pair("duration", time.toString())
                            )
                        )
                        startActivity(
                            Intent(mContext, InputSexAndNameActivity::class.java)
                                .putExtra("data", doCalculationRequestData)
                        )

                    }

                    override fun failure() {
                        //失败处理方法
                        dismissLoading()
                        // The loading view is cleared and the request is left as it is, so tapping
                        // txNext again repeats the upload with the same imgPath.
                        ToastUtils.showShort("上传失败")
                    }
                })


        }

    }

    private fun doShowDialog() {
        // A new dialog binding is inflated on each open, so the text watcher added below is
        // attached once per dialog.
        val binding = AddcommentDialogviewBinding.inflate(
            layoutInflater
        )
        val dialog = DialogUtils.showBottomDialog(binding.root)

        // However the dialog closes, the keyboard is hidden 100 ms later, using the window token
        // of this binding's etC.
        dialog.setOnDismissListener {
            hd.postDelayed({
                val imm = getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etC.windowToken, 0)
            }, 100)
        }
        // Focus, keyboard and prefill wait 100 ms after the dialog is shown; the editor starts
        // with txContent's trimmed text and the cursor at its end.
        hd.postDelayed({
            showInputsoft(binding.etC)
            binding.etC.requestFocus()
            binding.etC.hint = "添加描述.."
            binding.etC.setText(mBinding.txContent.text.toString().trim())
            binding.etC.setSelection(mBinding.txContent.text.toString().trim().length)
            // The counter shows the trimmed length against 140, for example "  hello " shows
            // "5/140"; the watcher below keeps it up to date.
            binding.txIndex.setText(
                mBinding.txContent.text.toString().trim().length
                    .toString() + "/" + 140
            )
            binding.etC.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable) {
                    binding.txIndex.text = binding.etC.text.toString().trim().length
                        .toString() + "/" + 140
                }
            })
            binding.txSend.setOnClickListener {
                // If reading or setting the text throws, txContent is cleared instead; the dialog
                // is dismissed in both cases.
                try {
                    mBinding.txContent.setText(binding.etC.text.toString().trim())
                } catch (e: Exception) {
                    mBinding.txContent.setText("")
                }
                dialog.dismiss()
            }
        }, 100)


    }

    /**
     * 拍照完成回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles both camera and picker results; selectList[0].path feeds the preview, while
        // compressPath is the path that gets uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.REQUEST_CAMERA || requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                Glide.with(mContext)
                    .load(selectList[0].path)
                    .into(mBinding.ivPhoto)
                imgPath = selectList[0].compressPath
                // Enabling txNext and changing its background shows that a photo is ready to
                // upload.
                mBinding.txNext.isEnabled = true
                mBinding.txNext.setBackgroundResource(R.drawable.backsendidear)
            }
        }
    }

    /**
     * Set when the activity object is constructed, so durations are counted from creation rather
     * than from when the screen appears.
     */
    val startTime = System.currentTimeMillis()
}
