/*
 * Uploads local files to a fixed OSS bucket through one shared client. init must run first: it
 * builds the client that every later upload uses and stores it in the companion object.
 * uploadByPath builds an object key from the folder, random characters, the current millis and the
 * file extension. It then starts an asynchronous put and reports percent progress, success with
 * the object key, or failure through the caller's IOssCallBack. multiUploadByPath just repeats
 * this for each entry.
 */
package com.mirotro.a30seconds.utils.oss

import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.mirotro.temper.App
import com.mirotro.temper.comm.OnOssInitSucessListener
import java.io.File

class OssUtils {
    /**
     * 图片上传回调接口
     */
    interface IOssCallBack {
        fun progress(progress: Int) //进度
        fun success(url: String) //成功
        fun failure() //失败
    }

    /**
     * One upload entry for multiUploadByPath: picPath is the local file, and callBack receives
     * that file's progress and result.
     */
    inner class PicUpLoadBean() {
        var picPath: String? = null
        var fileName: String? = null
        var callBack: IOssCallBack? = null
    }

    private val mBucket: String

    init {
        // Every upload goes to this single bucket; only the object key varies.
        mBucket = "mirotro-static"
    }

    /**
     * 初始化
     */
    fun init(type:Int,lister: OnOssInitSucessListener) {
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时，15秒
        conf.socketTimeout = 15 * 1000 // socket超时，15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数，5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数，2次
        val credentialProvider = OSSAuthCredentialsProvider(type)
        // Replaces the client in the companion object, so later uploads from any caller sign with
        // this type's credentials.
        oss = OSSClient(App.app, endPoint, credentialProvider, conf)
        // Called right after the client is constructed, without waiting for any network reply.
        lister.initSucess()
    }

    /**
     * 根据路径上传
     * 单张
     * @param folder 路径
     * @param localFile 图片本地路径
     * @param callBack 回调
     */
    fun uploadByPath(folder: String?, localFile: String?, callBack: IOssCallBack?) {
        // The empty-folder return only logs, and callBack hears nothing from it.
        if (folder == "") {
            Log.w("AsyncPutImage", "ObjectNull")
            return
        }
        // localFile must be non-null; a null path throws here before any callback is made.
        val file = File(localFile!!)
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist")
            Log.w("LocalFile", localFile)
            callBack?.failure()
            return
        }
        // No separator is inserted. For example, folder "avatar/" and "/sd/a.jpg" give "avatar/" +
        // 10–20 random chars + millis + ".jpg".
        val objectKey = folder + createFileName(localFile)
        val put = PutObjectRequest(mBucket, objectKey, localFile)
        // Asks the SDK to check the uploaded data with a CRC64 checksum.
        put.crC64 = OSSRequest.CRC64Config.YES
        //进度回调
        put.progressCallback =
            OSSProgressCallback { request, currentSize, totalSize ->
                Log.d(
                    "PutObject",
                    "currentSize: $currentSize totalSize: $totalSize"
                )
                if (callBack != null) {
                    // Integer percent in Long arithmetic: 512 of 2048 bytes gives 51200 / 2048 =
                    // 25.
                    callBack.progress((currentSize * 100 / totalSize).toInt())
                }
            }
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Reports the object key, not a full URL; the caller must combine it with the
                // bucket and endpoint.
                callBack?.success(objectKey)
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // Client-side and service errors both end up here and reach the caller without
                // detail.
                callBack?.failure()
            }
        })
    }

    /**
     * 同时多个上传
     *
     * @param folder
     * @param pathList
     */
    fun multiUploadByPath(folder: String, pathList: List<PicUpLoadBean>) {
        // Uploads are started back to back without waiting, so they run in parallel, limited by
        // the client's five concurrent requests.
        for (i in pathList.indices) {
            val callBack = pathList[i].callBack
            uploadByPath(folder, pathList[i].picPath, callBack)
        }
    }

    //以时间戳和随机数作为文件名
    private fun createFileName(localFile: String): String {
        // The extension runs from the last dot, so "photo.png" keeps ".png".
        val lastIndex = localFile.lastIndexOf(".")
        // 无扩展名时不加后缀
        val last = if (lastIndex >= 0) localFile.substring(lastIndex) else ""
        return randomStr() + System.currentTimeMillis() + last
    }

    //生成随机长度随机字符串
    private fun randomStr(): String {
        val s =
            "123456789zxcvbnmasdfghjklqwertyuiop"
        val list: List<Char>
        list = s.toList()
        // The length is picked from 10 to 20 inclusive, and each character is drawn independently
        // from the 35-character alphabet, so repeats can occur.
        val builder = StringBuilder()
        (1..(10..20).random()).forEach { i ->
            builder.append(list.random())
        }
        return builder.toString()
    }

    companion object {
        /**
         * Read once from a JVM system property, with a built-in default when the property is
         * unset.
         */
        private val endPoint: String = System.getProperty("temper.ossEndpoint", "https://oss-cn-hangzhou.aliyuncs.com")
        /**
         * Shared by all instances; reading it before init throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var oss: OSS

        //懒加载单例
        @get:JvmName("instance")
        val instance: OssUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // Created once on first access under a lock; the JVM getter name avoids a clash with
            // getInstance, which returns the same object.
            OssUtils()
        }

        fun getInstance() = instance
    }
}
