package com.mirotro.temper.bean

import java.io.Serializable

/**
 * The personality test answers, gathered over AddFristIdear and InputSexAndName; sex "1" man, "2" woman, "0" other.
 */
class DoCalculationRequestData : Serializable {
    var moodId: String? = null
    var wannaId: String? = null
    var img: String? = null
    var nickname: String? = null
    var sex: String? = null
    var content: String? = null
}
