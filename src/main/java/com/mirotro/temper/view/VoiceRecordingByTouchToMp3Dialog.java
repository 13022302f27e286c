/*
 * Runs a hold-to-record MP3 popup. AudioRecorderUtils does the recording while a TimerTask sends
 * message 1 to timehandler once a second. timehandler shows the elapsed seconds in tv_time, and
 * when the count reaches sytime (60 by default) it stops the recorder, passes the path and
 * duration to OnOkListener and dismisses. Callers drive it with startRecord followed by stopRecord
 * or canCleReord, and onClick on the progress ring also starts and stops it. While recording, the
 * recorder's volume callback animates six bars whose base heights are measured after layout. If
 * tv_time still reads "0s" when stopping, the recording counts as under one second and is
 * discarded with a toast.
 */
package com.mirotro.temper.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ibbhub.mp3recorderlib.listener.AudioRecordListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.mirotro.temper.R;
import com.mirotro.temper.utils.Out;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 按住录音 MP3录音
 */
public class VoiceRecordingByTouchToMp3Dialog extends BottomPopupView implements View.OnClickListener {
    private TextView tv_time;
    private AudioRecorderUtils utils;
    private String path;
    private TextView tv_voice_desc;
    private CircularProgressView2 circularProgressView;
    private boolean isStart = false;
    private LinearLayout rl_sy;
    private View v2, v3, v1, v4, v5, v6;
    private OnOkListener listener;
    private MediaPlayer mPlayer;
    /**
     * The maximum length in seconds; startRecord also uses it for the ring's countdown of sytime *
     * 1000 ms.
     */
    private int sytime = 60;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Elapsed seconds, advanced only by timehandler after each tick is displayed.
     */
    private int luzhitime = 0;
    Handler hd;
    /**
     * Full heights of v1 and v2, measured once after layout; they stay 0 if a view had no height
     * then, which makes its bars 0 tall.
     */
    int height = 0, height2 = 0;
    LinearLayout llCc;
    Context context;
    int zs;
    /**
     * Any value above 0 switches on the dark style in initPopupContent; the three-argument
     * constructor leaves it at -1.
     */
    int flagblack = -1;

    public VoiceRecordingByTouchToMp3Dialog(Context context, Handler hd, int flag, OnOkListener listener) {
        super(context);
        this.context = context;
        this.hd = hd;
        // The recorder is built in the constructor so setListener can attach to it during
        // initPopupContent.
        utils = new AudioRecorderUtils(context);
        this.listener = listener;
        flagblack = flag;
    }

    public VoiceRecordingByTouchToMp3Dialog(Context context, Handler hd, OnOkListener listener) {
        super(context);
        this.context = context;
        this.hd = hd;
        utils = new AudioRecorderUtils(context);
        this.listener = listener;
    }

    /**
     * Uses views found in initPopupContent, so calling it earlier throws on a null llCc.
     */
    public void setBlackStyle() {
        llCc.setBackgroundResource(R.drawable.shape_dialoggrounp);
        tv_voice_desc.setTextColor(Color.parseColor("#FFFFFF"));
        tv_time.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Cancels the tick timer, drops queued ticks and stops the recorder so nothing updates after
     * close; any exception from stopping is ignored.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != timerluyin) {
            timerluyin.cancel();
            timerluyin = null;
            taskluyin = null;
        }
        // Removes ticks already queued before the timer was cancelled.
        timehandler.removeMessages(1);
        try {
            utils.stopRecord();
        } catch (Exception e) {

        }
    }

    /**
     * Exceptions are swallowed, so a call made before the views exist does nothing.
     */
    public void setMsg(String msg) {
        try {
            tv_voice_desc.setText(msg);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        tv_time = findViewById(R.id.tv_time);
        tv_voice_desc = findViewById(R.id.tv_voice_desc);
        rl_sy = findViewById(R.id.rl_sy);
        circularProgressView = findViewById(R.id.ccp);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
        v4 = findViewById(R.id.v4);
        v5 = findViewById(R.id.v5);
        v6 = findViewById(R.id.v6);
        llCc = findViewById(R.id.ll_cc);
        if (flagblack > 0) {
            setBlackStyle();
        }
        // The posted runnable runs after layout, when getHeight returns the real size; the > 0
        // check keeps the value 0 otherwise.
        v2.post(new Runnable() {
            @Override
            public void run() {
                if (v2.getHeight() > 0) {
                    Out.out("执行测量AAA");
                    height2 = v2.getHeight();
                }
            }
        });

        v1.post(new Runnable() {
            @Override
            public void run() {
                if (v1.getHeight() > 0) {
                    Out.out("执行测量BBB");
                    height = v1.getHeight();
                }
            }
        });
        setListener();

    }


    private void setListener() {
        utils.getmMediaRecorder().setAudioListener(new AudioRecordListener() {
            @Override
            public void onGetVolume(int volume) {

                // Volume above 2500 shows and animates the bars, and anything at or below it hides
                // them.
                if (volume > 2500) {


                    // View changes are posted to hd, so the views are touched on hd's thread
                    // rather than in the recorder callback.
                    hd.post(new Runnable() {
                        @Override
                        public void run() {
                            rl_sy.setVisibility(View.VISIBLE);
                            // 随机高度，最低为0.4倍
                            double d1 = Math.random();
                            double d2 = Math.random();
                            if (d1 < 0.4) {
                                d1 = d1 + 0.4;
                            }
                            if (d2 < 0.4) {
                                d2 = d2 + 0.4;
                            }

                            final int h1 = (int) (height * d1);
                            final int h2 = (int) (height2 * d2);

                            ViewGroup.LayoutParams lp = v1.getLayoutParams();
                            ViewGroup.LayoutParams lp2 = v2.getLayoutParams();
                            ViewGroup.LayoutParams lp3 = v3.getLayoutParams();
                            ViewGroup.LayoutParams lp4 = v4.getLayoutParams();
                            ViewGroup.LayoutParams lp5 = v5.getLayoutParams();
                            ViewGroup.LayoutParams lp6 = v6.getLayoutParams();
                            // v2 and v5 share h2, based on v2's height, while v1, v3, v4 and v6
                            // share h1, based on v1's height.
                            lp2.height = h2;
                            lp5.height = h2;
                            lp.height = h1;
                            lp3.height = h1;
                            lp4.height = h1;
                            lp6.height = h1;
                            v1.setLayoutParams(lp);
                            v3.setLayoutParams(lp3);
                            v4.setLayoutParams(lp4);
                            v6.setLayoutParams(lp6);
                            v2.setLayoutParams(lp2);
                            v5.setLayoutParams(lp5);

                        }
                    });

                } else {

                    hd.post(new Runnable() {
                        @Override
                        public void run() {
                            rl_sy.setVisibility(View.GONE);
                        }
                    });

                }

            }
        });
    }

    public String getPath() {
        return path;
    }

    /**
     * path is read from the recorder before it is stopped, so a partial recording is deleted too.
     */
    public void canCleReord() {
        path = utils.getFilePath();
        utils.stopRecord();
        if (!TextUtils.isEmpty(path)) {
            FileUtils.delete(path);
            Out.out("执行删除文件");
        }
        if (null != taskluyin) {
            taskluyin.cancel();
        }
        dismiss();
    }

    /**
     * The ring counts down from 100 over sytime seconds; a cancelled timer is replaced by a new
     * Timer and a fresh task from initTaskluyin.
     */
    public void startRecord() {
        try {

            ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(100f, 0f);
            circularProgressView.setProgress(100, sytime * 1000);
            tv_voice_desc.setText("上滑取消");
            isStart = true;
            if (null == timerluyin) {
                timerluyin = new Timer();
                initTaskluyin();
            }
            // There is no initial delay, so the first tick shows "0s" at once and moves the count
            // to 1; the next tick, a second later, shows "1s".
            timerluyin.schedule(taskluyin, 0, 1000L);
            utils.startRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRecord() {
        try {
            // "0s" means only the first tick has been shown, so less than about one second has
            // passed since the start.
            if ("0s".equals(tv_time.getText().toString())) {
                com.blankj.utilcode.util.ToastUtils.showShort("录音时长不能少于1秒哦~");
                circularProgressView.stopProgress();
                try {
                    timerluyin.cancel();
                    timerluyin = null;
                    taskluyin = null;
                } catch (Exception e) {
                }
                // path is still null unless an earlier stop set it; dismiss below stops the
                // recorder in either case.
                if (null != path) {
                    utils.stopRecord();
                }
                isStart = false;
                dismiss();
                return;
            }
        } catch (Exception e) {
            try {
                circularProgressView.stopProgress();
            } catch (Exception e2) {
            }
            try {
                if (null != path) {
                    utils.stopRecord();
                }
            } catch (Exception e2) {
            }
            isStart = false;

            try {
                dismiss();
            } catch (Exception e3) {
            }
            return;
        }
        if (null != timerluyin) {
            timerluyin.cancel();
        }
        timerluyin = null;
        taskluyin = null;
        // The path is read before stopping, as canCleReord does. This normal stop does not call
        // the listener, so callers use getPath.
        path = utils.getFilePath();
        utils.stopRecord();
        dismiss();


    }


    @Override
    public void onClick(View v) {
        // The first tap starts recording; a later tap acts only while the count shows "0s", and
        // otherwise does nothing.
        if (v.getId() == R.id.ccp) {
            if (!isStart) {
                isStart = true;

                // Unlike startRecord, this path schedules no tick timer.
                utils.startRecord();
                ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(100f, 0f);
                circularProgressView.setProgress(100, sytime * 1000);
                tv_voice_desc.setText("上滑取消");
            } else {


                //内容不能少于1秒
                if ("0s".equals(tv_time.getText().toString())) {
                    ToastUtils.showShort("录音时长不能少于1秒哦~");
                    try {
                        timerluyin.cancel();
                        timerluyin = null;
                        taskluyin = null;
                    } catch (Exception ex) {
                    }
                    circularProgressView.stopProgress();
                    utils.stopRecord();
                    isStart = false;
                    dismiss();
                }

            }

        }

    }


    /**
     * Created up front so the first startRecord schedules this task directly. After a cancel both
     * are set to null, and a new pair is built, because a cancelled Timer or TimerTask cannot be
     * scheduled again.
     */
    Timer timerluyin = new Timer();
    TimerTask taskluyin = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            timehandler.sendMessage(message);
        }
    };

    /**
     * A Handler built without a Looper binds to the thread that creates the dialog, so tv_time is
     * updated there.
     */
    Handler timehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The count is shown before it is incremented, so ticks display 0s, 1s, and so on.
            // With sytime 60, the 61st tick, about 60 s after start, ends the recording.
            tv_time.setText(luzhitime + "s");


            if (luzhitime == sytime) {

                timerluyin.cancel();
                timerluyin = null;
                taskluyin = null;
                //停止录音
                utils.stopRecord();
                //将文件地址返回
                path = utils.getFilePath();
                //回调
                if (null != listener) {
                    // The duration is passed as a string, for example "60".
                    listener.onOk(path, "" + luzhitime);
                }
                dismiss();

            } else {
                luzhitime++;
            }
            super.handleMessage(msg);
        }
    };

    public TextView getTv_time() {
        return tv_time;
    }

    /**
     * Each new Timer needs a task that has never been scheduled, so a fresh one is built here.
     */
    private void initTaskluyin() {
        taskluyin = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                timehandler.sendMessage(message);
            }
        };
    }


    public interface OnOkListener {
        void onOk(String path, String time);
    }

    /**
     * Call this before starting: startRecord reads it for the ring, and timehandler reads it for
     * the limit.
     */
    public void setSytime(int sytime) {
        this.sytime = sytime;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.voice_recordingforchat_dialog_layout;
    }
}
