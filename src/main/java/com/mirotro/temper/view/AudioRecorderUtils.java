/*
 * Records microphone audio to MP3 files through Mp3Recorder, one file per recording, named by
 * timestamp, in a fixed folder. startRecord creates the file and starts the recorder, stopRecord
 * stops it and returns the elapsed time, and cancelRecord stops it and deletes the file. filePath
 * and the recorder instance are the state these calls share. stopRecord sets the recorder to null
 * and startRecord builds a new one when it finds none, so start and stop can be repeated.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ibbhub.mp3recorderlib.Mp3Recorder;
import com.ibbhub.mp3recorderlib.listener.AudioRecordListener;
import com.mirotro.temper.utils.Out;

import java.io.File;
import java.io.IOException;

public class AudioRecorderUtils {
    //文件存储
    private String FolderPath ;

    //录音文件保存路径
    private String filePath ;
    //录音开始录制的时间
    private long startTime ;
    //录音结束的时间
    private long endTime ;
    //录音器
    private Mp3Recorder mMediaRecorder = new Mp3Recorder();

    private final String TAG="fan";

    /**
     * 最大录音时间，单位毫秒
     */
    public static final int MAX_LENGTH = 1000 * 60 * 10;

    /**
     * 录音状态监听
     */
    private AudioRecordListener audioStatusUpdateListener;
    /**
     * Handler() binds to the Looper of the thread that constructs this object, so that thread must
     * have a Looper, such as the main thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * 定时器
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    //录音的基础分贝值

    private int BASE = 1;
    private int SPACE = 100;//间隔取样时间
    public AudioRecorderUtils(Context ct){
        // Uses the first app-specific external files directory and keeps recordings in its record
        // subfolder. The stored folder path ends in a slash so file names can be appended to it
        // directly.
        final String basePath = ContextCompat.getExternalFilesDirs(ct, null)[0].getAbsolutePath();
        File dir = new File(basePath + "/record/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FolderPath = basePath + "/record/";//录音文件保存路径
    }
    /**
     * 创建文件的目录
     */
    public AudioRecorderUtils(String path){
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The path is used exactly as given, so it needs a trailing separator. With "/data/rec"
        // the timestamp is appended straight on, giving names such as /data/rec123.mp3.
        FolderPath = path;
    }
    public interface OnAudioStatusUpdateListener {
        /**
         * 停止录音.
         * @param filePath 保存路径
         */
        public void onStop(String filePath);

        /**
         * 录音中.
         * @param db 当前声音分贝
         *
         * @param time 录音时长
         */
        public void onUpdate(double db,long time);
    }
    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
    }

    /**
     * 开始录音 使用mp3格式
     */
    public void startRecord() {
        // 开始录音
        /* 实例化Mp3Recorder对象 */
        if (mMediaRecorder == null)
            mMediaRecorder = new Mp3Recorder();
        try {
            // The file name is the current time in milliseconds plus .mp3, so each start within a
            // different millisecond gets its own file.
            filePath = FolderPath + System.currentTimeMillis() + ".mp3";
            Out.out("要创建的文件："+filePath);
            createFile();
            Out.out("ff=="+new File(filePath).exists());
            mMediaRecorder.start(filePath);
            startTime = System.currentTimeMillis();
            updateMicStatus();
            Log.e(TAG, "startTime" + startTime);
        } catch (IllegalStateException e) {
            Log.i(TAG,
                    "call startAmr(File mRecAudioFile) failed!"
                            + e.getMessage());
            new File(filePath).delete();
            filePath = null;
            throw e;
        }
    }
    public Mp3Recorder getmMediaRecorder(){
        return  mMediaRecorder;
    }
    //  create file
    private void createFile() {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 停止录音
     */
    public long stopRecord() {
        // A null recorder, left behind by an earlier stop, gives a duration of zero.
        if (mMediaRecorder == null) {
            return 0l;
        }
        endTime = System.currentTimeMillis();
        try {
            try {
                Out.out("filePath=="+filePath);
                // The recorder is stopped and released only when a file path was set by
                // startRecord. An exception from stop drops the recorder and the file and returns 0.
                if(filePath != null) {
                    mMediaRecorder.stop();
                    mMediaRecorder = null;
                }
            }catch (Exception e) {
                Log.e(TAG, "stop failed: " + e.getMessage());
                mMediaRecorder = null;
                if (filePath != null) {
                    new File(filePath).delete();
                }
                filePath = null;
                return 0l;
            }
            try {
            }catch (Exception e) {

            }
            Out.out("停止录音了AAAA");
        } catch(RuntimeException e){
            mMediaRecorder.stop();
            mMediaRecorder = null;
            File file = new File(filePath);
            if (file.exists()){
                file.delete();
            }
            filePath = "";
        }
        // Duration in milliseconds from start to stop; for example, a start at 1000 and a stop at
        // 4500 return 3500.
        return  endTime - startTime;
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        // Needs the recorder that startRecord began; after stopRecord has set it to null, this
        // call throws. filePath ends as an empty string here, while a failed start or stop leaves
        // it null.
        mMediaRecorder.stop();
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        filePath = "";
    }

    /**
     * Returns the last recording's path, an empty string after a cancel, or null after a failed
     * start or stop.
     */
    public String getFilePath() {
        return filePath;
    }

    private void updateMicStatus() {
    }
}
