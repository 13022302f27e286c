/*
 * Publishes an idea post: release fills a request map from the form, uploads each picked media
 * file in turn to OSS, and then sends the map with the uploaded URLs as JSON to the server.
 * Control runs from release to uploadFile, which sets up OSS for images or video, and then to
 * doUploadImg. doUploadImg chains itself through index until every file is done and then posts
 * uploadSuccess, whose forever observer calls ideaRelease. index, size, files, filesList and param
 * are shared by these callbacks, so release resets them before uploading. The remaining methods
 * ask for storage and camera permissions and open the media picker.
 */
package com.mirotro.temper.vm

import android.Manifest
import android.app.Activity
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.permissionx.guolindev.PermissionX
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.IdeaAddress
import com.mirotro.temper.bean.UploadMedias
import com.mirotro.temper.comm.OnOssInitSucessListener
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.comm.launch
import com.mirotro.temper.databinding.ActivityIdeaReleaseBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.net.Repository
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.ToastUtils
import com.mirotro.temper.utils.image.GlideEngine

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class IdeaReleaseVM : BaseViewModel() {
    /**
     * Position in files of the upload in progress; addMedias reads width and height at this index,
     * so it must be advanced only after addMedias.
     */
    private var index = 0
    private var size = 0
    /**
     * Posted true once the last file has uploaded; its observer starts ideaRelease.
     */
    private var uploadSuccess = MutableLiveData<Boolean>()
     /**
      * Receives 1 after the release request has been processed and the event point logged.
      */
     var releaseSuccess = MutableLiveData<Int>()
    private val param = HashMap<String, Any>()
    private val filesList = ArrayList<UploadMedias>()
    private var files : List<LocalMedia> = arrayListOf()
    var baseActivity: BaseActivity<*, *>? = null
    /**
     * Attaches the collected uploads under "medias", hides the loading indicator and posts param
     * as a JSON body; releaseSuccess is set only after preprocessData and the event call return.
     */
    private fun ideaRelease() {
        launch {
            param["medias"] = filesList
            baseActivity?.dismissLoading()
            val pa = Gson().toJson(param)
            val body = pa.toRequestBody("application/json; charset=utf-8".toMediaType())
            val bean = NetworkService.api.ideaRelease(body)
            Repository.preprocessData(bean).data
            CustomBuriedPoint.event(PointInfo.IDEA_RELEASE)
            releaseSuccess.postValue(1)
        }
    }

    fun release(
        wantId: String,
        moodId: String,
        files: List<LocalMedia>,
        address: IdeaAddress?,
        binding: ActivityIdeaReleaseBinding
    ) {
        // param is cleared before the empty check, so a call with no files still drops the
        // previous request's values.
        param.clear()
        if (files.isEmpty()) {
            return
        }
        baseActivity?.showLoading()
        // The whole post's type comes from the first file only: "image/jpeg" gives mediasType "1",
        // and every file is then uploaded from compressPath into "img/"; any other type gives "2",
        // plain paths and "video/".
        val mediaType = files[0].mimeType
        val isImage = mediaType.startsWith("image")
        param["moodId"] = moodId
        param["wannaId"] = wantId
        val content = binding.etContent.text.toString().trim()
        if (!content.isBlank()) {
            param["content"] = content
        }
        param["mediasType"] = (if (isImage) 1 else 2).toString()
        if (address != null) {
            param["location"] = address
        }
        index = 0
        filesList.clear()
        this@IdeaReleaseVM.files = files
        // Registered once per instance, so later releases don't add observers that would send
        // ideaRelease several times per upload.
        if (!uploadSuccess.hasObservers()) {
            uploadSuccess.observeForever {
                ideaRelease()
            }
        }
        uploadFile(isImage)
    }

    private fun uploadFile(image: Boolean) {
        OssUtils.getInstance().init(if (!image) 1 else 0, object : OnOssInitSucessListener() {
            override fun initSucess() {
                super.initSucess()
                // size is set only once OSS is ready, and doUploadImg compares index against it.
                size = files.size
                val path = if (image) {
                    files[index].compressPath
                } else {
                    files[index].path
                }
                doUploadImg(path, image)
            }
        })
    }

    private fun addMedias(url: String, image: Boolean) {
        filesList.add(UploadMedias(if (image) 1 else 2, url, files[index].width, files[index].height))
    }

    // Files are uploaded one after another; each success starts the next upload
    fun doUploadImg(url: String, image: Boolean) {
        OssUtils.getInstance().uploadByPath("${if (image) "img" else "video"}/", url, object : OssUtils.IOssCallBack {
            override fun progress(progress: Int) {
                Out.out("上传进度：$progress")
            }

            override fun success(url: String) {
                Out.out("图片上传成功：$url")
                addMedias(url, image)
                // With three files, the success at index 2 raises index to 3, which equals size,
                // so uploadSuccess is posted instead of starting another upload.
                index++
                if (index >= size) {
                    uploadSuccess.postValue(true)
                } else {
                    val path = if (image) {
                        files[index].compressPath
                    } else {
                        files[index].path
                    }
                    doUploadImg(path, image)
                }
            }

            // A failure ends the chain: loading is hidden, index stays on the failed file and
            // uploadSuccess is not posted, so no release request goes out.
            override fun failure() {
                ToastUtils.showShort("上传失败")
                baseActivity?.dismissLoading()
            }
        })
    }

    fun requestPermission(activity: FragmentActivity) {
        PermissionX.init(activity)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .request { allGranted, grantedList, deniedList ->
                if (!allGranted) {
                    // Only when some permission is refused is the denied list shown; the result is
                    // otherwise ignored.
                    Toast.makeText(activity, "These permissions are denied: $deniedList", Toast.LENGTH_LONG).show()
                }
            }
    }

    //图片视频选择器
    fun openPic(activity: Activity, maxSelectNum: Int) {
        // Mixed image and video gallery with compression and videos of 5 to 30 seconds; the
        // selection comes back to the activity under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofAll())
            .isCompress(true)
            .maxSelectNum(
                maxSelectNum
            )
            .hideBottomControls(false)
            .videoMaxSecond(30)
            .videoMinSecond(5)
            .isWeChatStyle(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    fun openGallery(activity: Activity) {
        // Single-video picker that returns under the same CHOOSE_REQUEST code as openPic, so the
        // result handler can't tell the two apart by request code.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofVideo())
            .isAndroidQTransform(true)
            .videoMaxSecond(30)
            .videoMinSecond(5)
            .maxSelectNum(1)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
