/*
 * Checks API envelopes: a non-zero code throws ApiException with that code and message, while code
 * 0 returns the same bean unchanged.
 */
package com.mirotro.temper.net

import com.mirotro.temper.bean.BaseBean
import com.mirotro.temper.comm.ApiException

object Repository {
    fun  <T> preprocessData(baseBean: BaseBean<T>): BaseBean<T> {
        if (baseBean.code != 0) {
            throw ApiException(baseBean.code, baseBean.msg)
        }
        return baseBean
    }
}
