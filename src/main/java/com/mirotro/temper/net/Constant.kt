/*
 * Holds fixed key strings plus mutable session values (tokens, EID, user ID) shared across the
 * app, which the network interceptors read and update.
 */
package com.mirotro.temper.net

import com.talmetec.android.sdk.Comm

class Constant {
    companion object {
        const val CONTINUOUS_MATCHING = "continuous_matching"
        const val FILTER_MOOD = "filter_mood"
        const val FILTER_WANT = "filter_want"
        const val FILTER_SEX = "filter_sex"
        const val SP_NAME = "temper"

        var REFRESH_TOKEN: String? = null
        var TOKEN: String? = null
        var EID: String? = null
        /**
         * Setting this also copies the same value into Comm.user_id, so the two stay equal.
         */
        var USERID: String? = null
        set(value){
            field = value
            Comm.user_id = value
        }
    }
}
