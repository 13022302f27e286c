/*
 * Stores the recorded file's path and duration on the chat activity when the recording dialog
 * reports success; this listener starts no upload itself.
 */
package com.mirotro.temper.activity

import com.mirotro.temper.view.VoiceRecordingByTouchToMp3Dialog

class VoiceRecordOkListener(private val activity: QuicklyChatAcivity) :
    VoiceRecordingByTouchToMp3Dialog.OnOkListener {
    override fun onOk(filePath: String, time: String) {
        try {
            activity.voicePath = filePath
            activity.voicetime = time
            if (activity.voicetime == "0") {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
