// Stand-in for mp3recorderlib's AudioRecordListener: gets the input level (RMS of 16-bit samples) while recording.
package com.ibbhub.mp3recorderlib.listener;

public interface AudioRecordListener {
    void onGetVolume(int volume);
}
