/*
 * Stores the file path and duration reported by the voice recording dialog on the activity; the
 * voice upload callback later reads both from there.
 */
package com.mirotro.temper.activity

import com.mirotro.temper.view.VoiceRecordingByTouchToMp3Dialog

class ChatAcivityVoiceOkListener(private val activity: ChatAcivity) : VoiceRecordingByTouchToMp3Dialog.OnOkListener {
    override fun onOk(filePath: String, time: String) {
        try {
            activity. voicePath = filePath
            activity. voicetime = time
            if (activity. voicetime == "0") {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
