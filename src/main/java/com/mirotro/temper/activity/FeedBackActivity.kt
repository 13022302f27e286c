/*
 * Collects a text message plus at least one picked image and sends it either as feedback (type 0)
 * or as a report against another user (any other type). imgpaths holds the local paths of the
 * picked images, with the literal "picadd" kept as a sentinel entry that the grid draws as the add
 * tile. size tracks how many more images the gallery picker may return, out of a limit of nine. On
 * submit, each image is uploaded through OssUtils. Once every upload of the current batch has
 * succeeded, the collected URLs go to the view model, and its bld result closes the screen.
 */
package com.mirotro.temper.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.NotifiMessageEvent
import com.mirotro.temper.comm.OnOssInitSucessListener
import com.mirotro.temper.databinding.ActivityFeedbackBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.ToastUtils
import com.mirotro.temper.utils.image.GlideEngine
import com.mirotro.temper.view.PhotoDialog
import com.mirotro.temper.view.RoundImageView10
import com.mirotro.temper.vm.FeedBackVm
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedBackActivity:BaseActivity<FeedBackVm,ActivityFeedbackBinding>() {

    /**
     * Grid adapter whose rows are bound by convert, which delegates to bindConvert; the delete
     * handler and onActivityResult call notifyDataSetChanged on it after changing imgpaths.
     */
    var adapter: BaseQuickAdapter<*, *>? = null
    /**
     * Local image paths in pick order, plus at most one trailing "picadd" sentinel; null until
     * initValue creates it.
     */
    var imgpaths: ArrayList<String>? = null
    /**
     * 0 selects feedback mode; any other value selects report mode and shows the report target
     * row.
     */
    var type : Int = 0

    /**
     * Remote URLs gathered during one submit; doCommit replaces the list each time so upload
     * callbacks can tell their batch apart by identity.
     */
    var uploadpics: ArrayList<String>? = null

    var lastId = "0"
    /**
     * Remaining picker slots; onActivityResult recomputes it as nine minus the current list size.
     */
    var size = 9

    /**
     * Report target fields, filled only in report mode; a missing extra becomes the text "null"
     * through the string template.
     */
    var jubaoid = ""
    var jubaouserId = ""
    var jubaoname = ""

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing extra yields 0, so the screen falls back to feedback mode.
        type = intent.getIntExtra("type",0)
        if (type == 0){
            mBinding.tb.tvTitle.text = "反馈"
            mBinding.rlJubao.visibility = View.GONE
        }
        else{
            mBinding.tb.tvTitle.text = "举报"
            jubaoid = "${intent.getStringExtra("jubaoid")}"
            jubaoname = "${intent.getStringExtra("jubaoname")}"
            jubaouserId = "${intent.getStringExtra("jubaouid")}"

            mBinding.rlJubao.visibility = View.VISIBLE
            mBinding.txJubaoxinxi.text = jubaoname
            mBinding.txJubaoxinxi2.text = jubaoid
        }
        // Initialises the OSS singleton with an empty success callback; DouploadImg later uploads
        // through the same instance.
        OssUtils.getInstance().init(0,object :OnOssInitSucessListener(){
            override fun initSucess() {
                super.initSucess()

            }
        })
        // Starting with only the sentinel shows a single add tile; the !! relies on initValue
        // having created imgpaths first.
        imgpaths!!.add("picadd")

        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic_choose, imgpaths) {
            fun bindConvert(helper: BaseViewHolder, item: String) {
                val rl_root: RelativeLayout = helper.getView<RelativeLayout>(R.id.rl_root)
                val iv_bb: ImageView = helper.getView<ImageView>(R.id.ivbb)
                val im_add: RoundImageView10 =
                    helper.getView<RoundImageView10>(R.id.im_add)
                val img_del: ImageView = helper.getView<ImageView>(R.id.img_del)
                Out.out("path==" + item)
                // Removes the tapped row, then re-appends the sentinel if the last entry is an
                // image. Example: nine images and no sentinel, delete index 3, leaving eight
                // images and a trailing "picadd". Exceptions are printed and swallowed.
                img_del.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        try {
                            println("---------------- " + helper.layoutPosition)
                            imgpaths!!.removeAt(helper.layoutPosition)
                            if (imgpaths!![imgpaths!!.size - 1] != "picadd") {
                                imgpaths!!.add("picadd")
                            }
                            adapter!!.notifyDataSetChanged()
                            size++
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                // Sentinel row: the delete icon is hidden, the image is cleared, and a tap opens
                // the picker limited to the current size.
                if (item == "picadd") {
                    img_del.visibility = View.GONE
                    iv_bb.visibility
                    im_add.setImageDrawable(null)
                    im_add.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            openPic(this@FeedBackActivity, size)
                        }
                    })
                } else {
                    iv_bb.visibility
                    img_del.visibility = View.VISIBLE
                    // The bitmap is decoded from the local path on every bind.
                    val loacalBitmap: Bitmap = Out.getLoacalBitmap(item)
                    im_add.setImageBitmap(loacalBitmap)
                    im_add.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Finds the tapped image's index by matching its path; with duplicate
                            // paths, the last match wins.
                            var currentPostion = 0
                            var i = 0
                            while (i < imgpaths!!.size - 1 + 1) {
                                if (item == imgpaths!![i]) {
                                    currentPostion = i
                                }
                                i++
                            }
                            val bundle = Bundle()
                            // The sentinel is excluded from the viewer list. Because it only ever
                            // trails the images, currentPostion still indexes the right image.
                            val imgs: ArrayList<String> = ArrayList<String>()
                            var i1 = 0
                            while (i1 < imgpaths!!.size - 1 + 1) {
                                if (imgpaths!![i1] != "picadd") {
                                    imgs.add(imgpaths!![i1])
                                }
                                i1++
                            }
                            bundle.putInt("currentPostion", currentPostion)
                            bundle.putStringArrayList("imageData", imgs)
                            val photoDialog = PhotoDialog()
                            photoDialog.arguments = bundle
                            photoDialog.show(supportFragmentManager, "")
                        }
                    })
                }
            }
            override fun convert(helper: BaseViewHolder, item: String) {
               bindConvert(helper,item)
            }
        }
        mBinding!!.rcv.adapter = adapter
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        // Three columns, so the nine-image maximum fills three rows.
        val manager = GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false)
        mBinding.rcv.setLayoutManager(manager)
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // Must run before initData, which adds the sentinel to imgpaths.
        uploadpics = ArrayList<String>()
        imgpaths = ArrayList<String>()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.tb.llBack.setOnClickListener(View.OnClickListener {
            finish()
        })
        //提交
        mBinding.txCommit.setOnClickListener(View.OnClickListener {
            doCommit()
        })

        // Any emitted value closes the screen; the value only picks the toast, with 1 giving
        // "反馈成功!" and anything else, including null, giving "举报成功!".
        mViewModel.bld.observe(this,{
            if(it == null || it!!.toInt() != 1){
                Out.toastShort(mContext,"举报成功!")
                finish()
            }else{
                Out.toastShort(mContext,"反馈成功!")
                finish()
            }
        })


        mBinding.edC.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Shows the trimmed length over 140; for example, "  hi " displays 2/140.
            override fun afterTextChanged(p0: Editable?) {
                mBinding.txIndex.setText(mBinding.edC.text.toString().trim().length.toString()+"/140")
            }

        })
    }

    fun doCommit(){
        // Whitespace-only text fails this check because it is trimmed.
        if (TextUtils.isEmpty(mBinding.edC.text.toString().trim()) ){
            Out.toastShort(mContext,"请输入内容！")
            return
        }
        // A null list is caught and treated as size 0, which stops the submit.
        var psize = 0
        try {
            psize = imgpaths!!.size
        }catch (e:java.lang.Exception){

        }
        if (psize == 0){
            Out.toastShort(mContext,"请输入内容！")
            return
        }

        // Loading is shown before the image check, so that early return must dismiss it.
        showLoading("上传中...")


        // The sentinel sits first only when no images were picked.
        if (imgpaths!!.get(0).equals("picadd")){
            dismissLoading()
            Out.toastShort(mContext,"请至少选择一张相关图片！")
            return
        }

        // A fresh list per submit is what the identity check in the success callback compares
        // against.
        uploadpics = ArrayList<String>()
        // Uploads start together, so the URLs land in pics in completion order, not pick order.
        for(item in imgpaths!!){
            DouploadImg(item)
        }
    }
    fun DouploadImg(imgPath:String){
        Out.out("上传的图片" + imgPath)
        if (imgPath.equals("picadd")) {
            return
        }
        // Captures this batch's list so later callbacks add only to it.
        val pics = uploadpics!!
        OssUtils.getInstance().uploadByPath("img/",
            imgPath,
            object : OssUtils.IOssCallBack {
                override fun success(url: String) {
                    // A later submit started a new list; this earlier batch no longer counts.
                    if (pics !== uploadpics) return
                    pics.add(url)
                    Out.out(pics.size.toString() + "===size==" + imgpaths!!.size)
                    // submit once every picked image (not the "picadd" slot) has been uploaded
                    if (pics.size == imgpaths!!.count { it != "picadd" }) {
                        // Example: three images plus the sentinel give a target of 3, so the third
                        // success submits.
                        dismissLoading()
                        if (type == 0){
                            mViewModel.doAddFeedBack(mBinding.edC.text.toString().trim(),pics)
                        }else{
                            mViewModel.doReport(jubaouserId,mBinding.edC.text.toString().trim(),pics)
                        }

                    }
                }

                // A failed upload never adds a URL, so that batch never reaches its target count
                // and is not submitted; the other uploads in the batch still run.
                override fun failure() {
                    dismissLoading()
                    ToastUtils.showShort("上传失败")

                }

                override fun progress(progress: Int) {

                }
            })
    }


    // 打开相册
    fun openPic(a: Activity, maxSelectNum: Int) {
        // Gallery limited to images, compressed, at most maxSelectNum picks; the result returns to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(a)
            .openGallery(PictureMimeType.ofImage())
            .maxVideoSelectNum(1)
            .isCompress(true)
            .isWeChatStyle(true)
            .maxSelectNum(maxSelectNum)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val images = PictureSelector.obtainMultipleResult(data)
            // Strips the sentinel from the front (empty list) or the back before appending.
            // Example: [a, b, picadd] becomes [a, b]; adding two picks gives four images, so size
            // becomes 5 and the sentinel is re-added.
            if (imgpaths!!.get(0) == "picadd") {
                imgpaths!!.removeAt(0)
            }
            var ssl = imgpaths!!.size
            Out.out("ssl==" + ssl)
            if (ssl > 0) {
                if (imgpaths!!.get(ssl - 1) == "picadd") {
                    imgpaths!!.removeAt(ssl - 1)
                }
            }
            for (i in 0 until images.size) {
                // The compressed path is used because the picker was opened with isCompress(true).
                imgpaths!!.add(images[i].getCompressPath())
            }
            // At nine images no sentinel is appended, so no add tile remains and size is 0.
            if (imgpaths!!.size < 9) {
                size = 9 - imgpaths!!.size
                imgpaths!!.add("picadd")
            } else {
                size = 0
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Receives NotifiMessageEvent on the main thread; the body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enventMsg(event: NotifiMessageEvent){

    }
}
