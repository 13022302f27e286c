/*
 * Shows an app-update prompt built from an UpdateInfo: the version, the release notes, and an
 * update button that is enabled only when an upgrade is allowed. The constructor inflates the
 * views in init() first, then fills them and wires the clicks in setData(). Tapping update starts
 * the library DownloadManager, whose callbacks post progress text back through mHandler. mHandler
 * also receives numbered messages from the OkHttp download path in doUpload(), which stores the
 * target path in fileName for the install step. When the update is mandatory, the close icon posts
 * an EventBus event instead of dismissing.
 */
package com.mirotro.temper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.mirotro.temper.R;
import com.mirotro.temper.bean.UpdateInfo;
import com.mirotro.temper.utils.OkHttpDownloadApk;
import com.mirotro.temper.utils.Out;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import sdk.xinleim.data.MyMessageEvent;

public class IsNewDialog extends Dialog {
    private Context context;
    private TextView tx_updatecontent, tx_bbnumer;
    TextView tx_toupdate;
    private ImageView iv_chacha;
    UpdateInfo updateInfo;
    private String dolowdurl = "";
    private String fileName = "";

    /**
     * updateInfo must be non-null, and so must its content, canUpgrade and mandatoryUpdate values,
     * because setData() dereferences each of them. init() must run before setData(), since
     * setData() writes to views that init() looks up.
     */
    public IsNewDialog(Context context, UpdateInfo updateInfo) {
        super(context, R.style.loading_dialog);
        this.updateInfo = updateInfo;
        this.dolowdurl = updateInfo.getDownloadUrl();
        init(context);
        setData();
    }

    private void setData() {
        // The server text can carry a literal backslash followed by n, so each such pair is turned
        // into a real newline before display.
        String content = updateInfo.getContent().replace("\\n", "\n");
        tx_updatecontent.setText(content);
        tx_bbnumer.setText("版本号：v" + updateInfo.getVersion());
        // Only the exact string "1" enables the button. Any other value, including an empty one,
        // shows the disabled "latest" state in the same colour and background.
        if (updateInfo.getCanUpgrade().equals("1")) {
            tx_toupdate.setText("更新");
            tx_toupdate.setTextColor(Color.parseColor("#999999"));
            tx_toupdate.setBackgroundResource(R.drawable.backisnew);
            tx_toupdate.setEnabled(true);
        } else {
            tx_toupdate.setText("已是最新");
            tx_toupdate.setTextColor(Color.parseColor("#999999"));
            tx_toupdate.setBackgroundResource(R.drawable.backisnew);
            tx_toupdate.setEnabled(false);
        }

        iv_chacha.setOnClickListener(view -> {
            // The comparison ignores case, so "YES" or "Yes" also counts as mandatory. In that
            // case the dialog stays open and a "zhuxiao" event is posted for whoever subscribes to
            // it.
            if (updateInfo.getMandatoryUpdate().toLowerCase().equals("yes")) {
                EventBus.getDefault().post(new MyMessageEvent(("zhuxiao")));
            } else {
                dismiss();
            }
        });
        tx_toupdate.setOnClickListener(view -> {
            // The APK is saved under the fixed name appupdate.apk from dolowdurl. The listener
            // callbacks may arrive off the UI thread, so UI changes are posted to mHandler.
            DownloadManager.getInstance(context)
                    .setApkName("appupdate.apk")
                    .setApkUrl(dolowdurl)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setConfiguration(new UpdateConfiguration()
                            .setOnDownloadListener(new OnDownloadListener() {
                                @Override
                                public void start() {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            tx_toupdate.setText("开始下载");
                                        }
                                    });
                                }

                                @Override
                                public void downloading(int max, int progress) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            // This assumes Out.division returns a ratio string.
                                            // For example, progress 50 of max 200 gives "0.25",
                                            // which becomes 25 after the int cast truncates.
                                            int curr = (int) (Float.parseFloat(Out.division(progress, max))*100);
                                            tx_toupdate.setText("下载中,已下载" + curr + "%");

                                        }
                                    });
                                }

                                @Override
                                public void done(File apk) {
                                    // Finishing the download only closes the dialog; this listener
                                    // starts no install.
                                    dismiss();
                                }

                                @Override
                                public void cancel() {
                                }

                                @Override
                                public void error(Exception e) {
                                }
                            }))
                    .download();
            // This runs right after download() is requested, so the later start and downloading
            // callbacks overwrite this text.
            tx_toupdate.setText("下载中...");
        });




    }
    /**
     * Downloads to temper1.apk in the public Downloads folder. The path is saved in fileName
     * because mHandler's success case reads it to install.
     */
    private void doUpload() {
        fileName = Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).
                getPath() + "/temper1.apk";
        Out.out("文件路径："+fileName);
        Out.out("dowenurl=" + dolowdurl);
        OkHttpDownloadApk.get().download(dolowdurl, fileName, "", new OkHttpDownloadApk.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File download) {
                        Message message = mHandler.obtainMessage();
                        message.what = 0;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        //注意对进度的接收（ui）
                        Message message = mHandler.obtainMessage();
                        message.what = 11;
                        // The progress is boxed as an Integer in obj, and case 11 in handleMessage
                        // casts it back.
                        message.obj = (int) (progress);
                        mHandler.sendMessage(message);
                    }


                    @Override
                    public void onDownloadFailed(Exception e) {
                        e.printStackTrace();
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        message.obj = e;
                        mHandler.sendMessage(message);
                    }
                }
        );

    }

    /**
     * A Handler made with no Looper argument binds to the thread that builds the dialog. What
     * codes 0, 11 and 1 mean here is set by the sends in doUpload().
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                    // The install label is "temper" plus the version, so version 2.1 gives
                    // "temper2.1".
                    String t = "temper"+updateInfo.getVersion();
                    OkHttpDownloadApk.get().installAPK(context,fileName,t);
                    break;
                case 11:
                    int po = (int) msg.obj;
                    tx_toupdate.setText("下载中:"+po+"%");
                    break;
                case 1:
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void init(Context context) {
        this.context = context;
        // The layout is inflated with no parent and then handed to setContentView, which sizes it
        // inside the dialog window.
        View convertView = LayoutInflater.from(context).inflate(R.layout.dailog_layout_update, null);
        tx_bbnumer = convertView.findViewById(R.id.tx_bbnumer);
        tx_updatecontent = convertView.findViewById(R.id.tx_updatecontent);
        tx_toupdate = convertView.findViewById(R.id.tx_toupdate);
        iv_chacha = convertView.findViewById(R.id.iv_chacha);
        setContentView(convertView);
        // Touching outside the dialog does not close it, so it can only be closed through the
        // close icon or the download path.
        setCanceledOnTouchOutside(false);
    }
}
