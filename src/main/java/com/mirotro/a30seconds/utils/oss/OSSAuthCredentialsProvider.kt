/*
 * Supplies temporary credentials to the OSS client: whenever the SDK asks for a federation token,
 * this class sends the given type to the backend token endpoint. It then waits for the reply on
 * the calling thread and turns a successful reply into an OSSFederationToken.
 */
package com.mirotro.a30seconds.utils.oss

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.mirotro.temper.bean.BaseBean
import com.mirotro.temper.bean.OSSBean
import com.mirotro.temper.comm.ApiException
import com.mirotro.temper.net.NetworkService

class OSSAuthCredentialsProvider(val type:Int) : OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken? {
        val map = HashMap<String, Any>()
        map["type"] = type
        val data: BaseBean<OSSBean> =
            NetworkService.api.getOssToken(map).execute().body() as BaseBean<OSSBean>
        // Success means a zero code with a data payload; any other reply is raised as ApiException
        // carrying the server's code and message.
        if (data.code == 0 && data.data != null) {
            return OSSFederationToken(data.data!!.accessKey,data.data!!.accessSecret, data.data!!.token,data.data!!.overtime)
        } else {
            throw ApiException(data.code, data.msg)
        }
    }


}
