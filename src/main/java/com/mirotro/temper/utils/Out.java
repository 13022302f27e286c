/*
 * Static Android helpers that need no instance: device checks (location, network, Wi-Fi, installed
 * packages, install permission), keyboard and status-bar control, toasts and clipboard, number and
 * date formatting, bitmap loading, drawable builders, and lookup of messages for server error
 * codes. Most methods stand alone. The one piece of shared state is lastClickTime, which both
 * click throttles read and then overwrite, so a call to either one restarts the window for both.
 * Some helpers build on others: copyText toasts through toastShort, getDistanceStr formats through
 * division, and the background builders size through dip2px. The URL and file bitmap loaders block
 * the calling thread.
 */
package com.mirotro.temper.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

@SuppressWarnings({"FieldCanBeLocal", "ResultOfMethodCallIgnored", "ALL"})
public class Out {

    // Starts at 0, so the first throttle call after class load always sees a huge gap and returns
    // true.
    private static long lastClickTime; // 防重复点击
    private static final int MIN_CLICK_DELAY_TIME = 500;//点击间隔（毫秒）
    // The 5 000 ms window used by isFastClick2; it shares lastClickTime with the 500 ms window of
    // isFastClick.
    private static final int MIN_CLICK_DELAY_TIME2 = 5 * 1000;//点击间隔（毫秒）


    // The body is empty, so each call drops its message, but callers still pay for building the
    // concatenated string.
    public static void out(String str) {
    }


    /**
     * 检测定位开关是否打开
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode;
        // From API 19 the single LOCATION_MODE setting is read. Older releases fall back to the
        // allowed-providers string.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            // Any mode other than off counts as enabled, including a device-only or battery-saving
            // mode.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders;
            // On old releases an empty or null provider list means no provider is allowed, so
            // TextUtils.isEmpty covers both cases.
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    /**
     * 测试软件盘是否弹出（如果已弹出，重新显示软件盘 show）
     *
     * @param context
     * @param edittext 标记弹出软件盘焦点
     * @return
     */
    public static boolean isSHowKeyboard(Context context, View edittext) {
        // Probes keyboard state without leaving a change behind: it hides first and, only if that
        // hid something, shows the keyboard again.
        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow returns true only when a keyboard was actually showing for this
        // window, which is the visible signal; when it returns false nothing is shown.
        if (keyboard.hideSoftInputFromWindow(edittext.getWindowToken(), 0)) {
            keyboard.showSoftInput(edittext, 0);//顯示keyboard
            return true;
        }
        return false;
    }


    /*
     *设置状态栏的样式 6.0 以上api
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // setSystemUiVisibility replaces the whole flag set on the decor view, so each branch must
        // list every flag it wants kept.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            // The light-status-bar flag gives dark status-bar icons; layout-fullscreen lets
            // content draw under the bar.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // Leaving out the light flag here turns the icons back to light, because the full flag
            // set is overwritten.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    /**
     * 软盘失焦
     *
     * @param v
     */
    public static void hideKeyboard(View v) {
        // Hides the keyboard tied to this view's window token; the view must be attached, or the
        // token is null and nothing is hidden.
        InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 短线Toast弹窗
     *
     * @param ct      上下文对象
     * @param message 提示文本
     */
    public static void toastShort(Context ct, String message) {
        // Any exception from building or showing the toast is swallowed, so a bad context or a
        // non-looper thread fails silently here, unlike toastLong.
        try {
            Toast.makeText(ct, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

    }

    /**
     * 长线Toast弹窗
     *
     * @param ct      上下文对象
     * @param message 提示文本
     */
    public static void toastLong(Context ct, String message) {
        // Not wrapped in try, so callers see any exception from makeText or show.
        Toast.makeText(ct, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 剪切板 复制文本内容
     *
     * @param context
     */
    public static void copyText(String text, Context context) {
        // Uses the plain-text setText API of this ClipboardManager type rather than a ClipData,
        // then confirms through toastShort.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        Out.toastShort(context, "复制成功!");
    }


    /**
     * 字符串转时间戳
     *
     * @param mstr
     * @return
     */
    public static String dataOne(String mstr) {
        // Parsing uses the device's default time zone, so the same text gives different seconds on
        // devices in different zones.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String times = null;
        try {
            // getTime() is in milliseconds. Dividing by 1000 drops the last three digits, giving
            // whole seconds: 1500000000123 becomes
            // "1500000000". If the text does not match "yyyy-MM-dd HH:mm", null is returned.
            times = String.valueOf(sdr.parse(mstr).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 数字运算结果，保留1位小数
     *
     * @param last
     * @param sum
     * @return
     */
    public static String division(int last, int sum) {
        // DecimalFormat rounds half-even by default: division(2, 3) is 0.6667 and gives "0.7";
        // division(1, 4) is 0.25 and gives "0.2".
        DecimalFormat df = new DecimalFormat("0.0");//保留1小数位
        // The cast makes this a float division, so a zero sum does not throw; it yields infinity
        // or NaN, which is then formatted as text.
        float mins1 = (float) last / sum;
        return df.format(mins1);
    }

    /**
     * 数字运算结果，保留2位小数
     *
     * @param last
     * @param sum
     * @return
     */
    public static String division2long(long last, long sum) {
        // Same as division but with two places: division2long(1, 3) gives "0.33". Converting to
        // float first loses precision on large longs.
        DecimalFormat df = new DecimalFormat("0.00");//保留2小数位
        float mins1 = (float) last / sum;
        return df.format(mins1);
    }

    /**
     * 数字运算结果，保留3位小数
     *
     * @param last
     * @param sum
     * @return
     */
    public static String division3(long last, long sum) {
        // Three places: division3(2, 3) gives "0.667".
        DecimalFormat df = new DecimalFormat("0.000");//保留3小数位
        float mins1 = (float) last / sum;
        return df.format(mins1);
    }

    /**
     * 截取指定的手机号码并隐藏中间的字符串
     *
     * @param phone
     * @return
     */
    public static String hindPhonenum(String phone) {
        try {
            // Every run of 11 digits keeps its first 3 and last 4: "13812345678" becomes
            // "138****5678". Shorter runs are left as they are. A null phone throws inside the try
            // and is returned unchanged as null.
            String result = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            return result;
        } catch (Exception e) {
            return phone;
        }
    }


    /**
     * 获取自然日明天日期
     *
     * @return
     */
    public static String getTommorow() {
        // Month numbers are held as strings, so the lookups below compare String.valueOf(month).
        // The first list holds the 31-day months and the second the 30-day months.
        String[] before = {"1", "3", "5", "7", "8", "10", "12"};
        String[] small = {"4", "6", "9", "11"};

        List ImageList1 = Arrays.asList(before);
        List ImageList2 = Arrays.asList(small);

        Calendar ca = Calendar.getInstance();//获取当前日期
        int year = ca.get(Calendar.YEAR);//获取年份
        int month = ca.get(Calendar.MONTH) + 1;//获取月份
        int days = ca.get(Calendar.DATE);//获取每月的某天

        int limit = 1;
        String shw;
        // On day 30, a 31-day month moves to day 31 of the same month (March 30 gives "3月31日"). A
        // 30-day month moves to day 1 of the next month (April 30 gives "5月1日").
        if (days == 30) {
            limit = 30;
            if (ImageList1.contains(String.valueOf(month))) {
                limit = 31;
            }
            if (ImageList2.contains(String.valueOf(month))) {
                limit = 1;
                if (month == 12) {
                    month = 1;
                } else {
                    month += 1;
                }
            }
        } else if (days == 31) {
            // Day 31 always ends a month, so the result is day 1 of the next month, wrapping
            // December to 1.
            limit = 1;
            month = month == 12 ? 1 : month + 1;
        } else {
            // For days 1 to 29, the day is compared with the month's real length, so February 28
            // in a non-leap year gives "3月1日" and a leap-year February 28 gives "2月29日".
            limit = days + 1;
            if (limit > ca.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                limit = 1;
                month += 1;
            }
        }
        // Both branches of the ternary build the same text, so the day is never zero-padded: the
        // 5th gives "5月5日".
        shw = limit < 10 ? month + "月" + limit + "日" : month + "月" + limit + "日";
        return shw;
    }

    /**
     * 获取自然日明天日期
     *
     * @return
     */
    public static String getTommorowNYR() {
        // Same date stepping as getTommorow, but also carries the year across December 31. The
        // output is "year-month-day" with no zero padding, so January 1 comes out as year-1-1.
        String[] before = {"1", "3", "5", "7", "8", "10", "12"};
        String[] small = {"4", "6", "9", "11"};

        List ImageList1 = Arrays.asList(before);
        List ImageList2 = Arrays.asList(small);

        Calendar ca = Calendar.getInstance();//获取当前日期
        int year = ca.get(Calendar.YEAR);//获取年份
        int month = ca.get(Calendar.MONTH) + 1;//获取月份
        int days = ca.get(Calendar.DATE);//获取每月的某天

        int limit = 1;
        String shw;
        if (days == 30) {
            limit = 30;
            if (ImageList1.contains(String.valueOf(month))) {
                limit = 31;
            }
            if (ImageList2.contains(String.valueOf(month))) {
                limit = 1;
                if (month == 12) {
                    // Only reached for month 12, which is not in the 30-day list, so in practice
                    // the day-31 branch below does the year rollover.
                    year += 1;
                    month = 1;
                } else {
                    month += 1;
                }
            }
        } else if (days == 31) {
            limit = 1;
            if (month == 12) {
                year += 1;
                month = 1;
            } else {
                month += 1;
            }

        } else {
            limit = days + 1;
            if (limit > ca.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                limit = 1;
                month += 1;
            }
        }
        // The branches are identical here too; month and day are never padded, so the text is not
        // the fixed-width yyyy-MM-dd form.
        shw = limit < 10 ? year + "-" + month + "-" + limit : year + "-" + month + "-" + limit;
        return shw;
    }

    /**
     * 获取自然日明天日期 2 备用
     *
     * @return
     */
    public static String getTommorow2NYR() {
        // Same logic and output format as getTommorowNYR.
        String[] before = {"1", "3", "5", "7", "8", "10", "12"};
        String[] small = {"4", "6", "9", "11"};

        List ImageList1 = Arrays.asList(before);
        List ImageList2 = Arrays.asList(small);

        Calendar ca = Calendar.getInstance();//获取当前日期
        int year = ca.get(Calendar.YEAR);//获取年份
        int month = ca.get(Calendar.MONTH) + 1;//获取月份
        int days = ca.get(Calendar.DATE);//获取每月的某天

        int limit = 1;
        String shw;
        if (days == 30) {
            limit = 30;
            if (ImageList1.contains(String.valueOf(month))) {
                limit = 31;
            }
            if (ImageList2.contains(String.valueOf(month))) {
                limit = 1;
                if (month == 12) {
                    year += 1;
                    month = 1;
                } else {
                    month += 1;
                }
            }
        } else if (days == 31) {
            limit = 1;
            if (month == 12) {
                year += 1;
                month = 1;
            } else {
                month += 1;
            }

        } else {
            limit = days + 1;
            if (limit > ca.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                limit = 1;
                month += 1;
            }
        }
        shw = limit < 10 ? year + "-" + month + "-" + limit : year + "-" + month + "-" + limit;
        return shw;
    }


    /**
     * 获取自然日明天日期
     *
     * @return
     */
    public static String getTommorow2() {
        // Same logic and "month月day日" output as getTommorow.
        String[] before = {"1", "3", "5", "7", "8", "10", "12"};
        String[] small = {"4", "6", "9", "11"};

        List ImageList1 = Arrays.asList(before);
        List ImageList2 = Arrays.asList(small);

        Calendar ca = Calendar.getInstance();//获取当前日期
        int year = ca.get(Calendar.YEAR);//获取年份
        int month = ca.get(Calendar.MONTH) + 1;//获取月份
        int days = ca.get(Calendar.DATE);//获取每月的某天

        int limit = 1;
        String shw;
        if (days == 30) {
            limit = 30;
            if (ImageList1.contains(String.valueOf(month))) {
                limit = 31;
            }
            if (ImageList2.contains(String.valueOf(month))) {
                limit = 1;
                if (month == 12) {
                    month = 1;
                } else {
                    month += 1;
                }
            }
        } else if (days == 31) {
            limit = 1;
            month = month == 12 ? 1 : month + 1;
        } else {
            limit = days + 1;
            if (limit > ca.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                limit = 1;
                month += 1;
            }
        }
        shw = limit < 10 ? month + "月" + limit + "日" : month + "月" + limit + "日";
        return shw;
    }


    /**
     * 根据Url获取网络图片
     *
     * @param imgURL
     * @return
     */
    public static Bitmap getBitMBitmap(String imgURL) {
        // Returns null when the URL is malformed, the connection fails, or the bytes do not decode
        // to an image.
        Bitmap map = null;
        URL url;
        try {
            url = new URL(imgURL);
            // Opens and reads the network on the calling thread. On Android's main thread this
            // throws NetworkOnMainThreadException, which is not an IOException and so is not
            // caught here.
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            // decodeStream reads the whole stream and returns null instead of throwing when the
            // data is not a supported image.
            map = BitmapFactory.decodeStream(in);//使用到了之前打开的输入流
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 生成不重复的随机数数组
     */
    public static int[] randomCommon(int min, int max, int n) {
        int[] arr = null;
        // Returns null when more distinct values are asked for than the inclusive range holds, or
        // when the range is reversed. n of 0 gives an empty array.
        if (n > max - min + 1 || max < min) {
            return null;
        }

        //防止重复，直到填满为止
        arr = new int[n];
        // Rejection sampling: each draw is kept only if it is not already among the first i
        // entries, so runs grow longer as n nears the range size.
        int i = 0;
        while (i < n) {

            // Math.random is in [0, 1), so with min 1 and max 5 the product is in [0, 5),
            // truncated to 0..4, plus 1 gives 1..5 inclusive.
            int num = (int) (Math.random() * (max - min + 1)) + min;

            boolean flag = true;
            // Linear scan of the values already filled; a duplicate leaves i unchanged and the
            // loop draws again.
            for (int j = 0; j < i; j++) {
                if (num == arr[j]) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                arr[i] = num;
                i++;
            }
        }
        return arr;
    }


    /**
     * 加载本地图片
     *
     * @param url
     * @return
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            // The path is opened directly as a file. A missing file raises FileNotFoundException,
            // an IOException, so the method returns null.
            FileInputStream fis = new FileInputStream(url);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            fis.close();
            return bitmap;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    //吞延时
    public static boolean isFastClick() {
        // Despite the name, this returns true when at least 500 ms have passed since the last call
        // to either throttle, meaning the click should be handled. It returns false for a click
        // that comes too soon.
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is stored even for a rejected click, so steady tapping faster than the window
        // keeps returning false.
        lastClickTime = currentClickTime;
        return flag;
    }

    // A null context, a missing active network or an unavailable one all give false. The check is
    // isAvailable, not isConnected.
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no default network exists, for example in
            // airplane mode.
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Asks for the Wi-Fi network info by type. It is true when Wi-Fi is available even if
            // another network is the active default.
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    //吞延时  5秒
    public static boolean isFastClick2() {
        // Same rule as isFastClick with a 5 000 ms window. Because lastClickTime is shared, a
        // recent isFastClick call also counts against this one.
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        out("xc===" + (currentClickTime - lastClickTime));
        if (currentClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME2) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to nearest: 10 dp at density 2.75
        // is 27.5, plus 0.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    //根据指定的日期（2017-01-19 17:17:17）返回时间戳
    public static long getSecondTimestampTwo(Date date) {
        // A null date gives 0 rather than throwing.
        if (null == date) {
            return 0;
        }
        // Milliseconds divided by 1000 give whole seconds. The text is then read back through
        // Integer.valueOf and widened to long.
        String timestamp = String.valueOf(date.getTime() / 1000);
        return Integer.valueOf(timestamp);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding: 28 px at density 2.75 is about 10.18, plus
        // 0.5, giving 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 匹配搜索发布列表，根据输入框文本
     */
    public static CharSequence matcherSearchText(int color, String text, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the first occurrence of keyword is colored. An empty keyword matches at 0 and adds
        // a zero-length span, which shows nothing.
        int start = text.indexOf(keyword);
        if (start != -1) {
            //创建颜色对象
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // Exclusive-exclusive means text inserted at either edge of the match later does not
            // take the color.
            builder.setSpan(span, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    // JSON object mapping server error codes, as strings, to messages shown to users; showNetError
    // and getErrormsg parse it on every call.
    static String errjson = "{\n" +
            "    \"1000\": \"系统错误\",\n" +
            "    \"1001\": \"TOKEN已过期\",\n" +
            "    \"1002\": \"签名错误\",\n" +
            "    \"1003\": \"注册失败\",\n" +
            "    \"1004\": \"登录失败\",\n" +
            "    \"1005\": \"该账户已被封禁\",\n" +
            "    \"1006\": \"未绑定手机号码\",\n" +
            "    \"1007\": \"apple 验证失败\",\n" +
            "    \"1008\": \"昵称包含非法关键词\",\n" +
            "    \"1009\": \"内容包含非法关键词\",\n" +
            "    \"1010\": \"用户不存在\",\n" +
            "    \"1011\": \"绑定ImCid错误\",\n" +
            "    \"1012\": \"不能吸引自己哦\",\n" +
            "    \"1013\": \"刷新失败\",\n" +
            "    \"1014\": \"发送短信验证码失败\",\n" +
            "    \"1015\": \"验证码错误\",\n" +
            "    \"1016\": \"验证码已过期\",\n" +
            "    \"1017\": \"想法id或心情id错误\",\n" +
            "    \"1033\": \"请输入正确的身份信息\",\n" +
            "    \"1013\": \"无效的刷新token\",\n" +
            "    \"20000\": \"系统错误\",\n" +
            "    \"20001\": \"参数错误\",\n" +
            "    \"20002\": \"用户不存在\",\n" +
            "    \"20003\": \"电力值不足\",\n" +
            "    \"20004\": \"电力选项错误\",\n" +
            "    \"20005\": \"用户未在线\",\n" +
            "    \"20006\": \"已邀请用户\",\n" +
            "    \"20007\": \"未邀请\",\n" +
            "    \"20008\": \"您还没有到达约会地点哦\",\n" +
            "    \"20009\": \"未找到邀请\",\n" +
            "    \"30000\": \"您已同意/拒绝该约会\",\n" +
            "    \"30001\": \"已经打卡\",\n" +
            "    \"30002\": \"这条想法不见啦\",\n" +
            "    \"30003\": \"未找到任务信息\",\n" +
            "    \"30004\": \"任务未完成\",\n" +
            "    \"30005\": \"任务已领取\",\n" +
            "    \"30006\": \"这条评论不见啦\",\n" +
            "    \"30007\": \"这条评论不能回复呢\",\n" +
            "    \"30008\": \"超过约会时间啦\",\n" +
            "    \"30009\": \"您和ta还有未完成的约会哦\",\n" +
            "    \"30010\": \"用户在黑名单中\",\n" +
            "    \"30011\": \"用户不是相互吸引关系\",\n" +
            "    \"30012\": \"您已被拉黑\",\n" +
            "    \"3021\": \"发送失败\"\n" +
            "}";


    /**
     * 解析错误码json，获取错误信息，根据key
     */
    public static void showNetError(String key, Context context) {
        Gson gson = new Gson();
        out("显示错误AAA==" + key);
        // Parsed with fastjson into a HashMap keyed by the code text, so the key must match
        // exactly, for example "1001" and not 1001.
        Map<String, String> map = JSON.parseObject(errjson, HashMap.class);
        out("错误内容AAA==" + map.get(key));
        // A code missing from errjson gives a null message, which is passed straight to the toast.
        toastShort(context, map.get(key));
    }


    /**
     * 解析错误码json，获取错误信息，根据key
     */
    public static String getErrormsg(String key) {
        out("显示错误==" + key);
        try {
            // The fallback "未知错误" text is returned only when parsing throws. An unknown key parses
            // fine and returns null.
            Map<String, String> map = JSON.parseObject(errjson, HashMap.class);
            out("错误内容AAA==" + map.get(key));
            return map.get(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "未知错误：" + key;
        }

    }


    //动态绘制矩形点背景
    public static GradientDrawable createRectangleDrawable(int color, int strokeColor, int strokeWidth, float[] radiusArr) {
//      color：矩形框的颜色  stroke_color:边框的颜色   stroke_width:线宽   radius：圆角
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形
            drawable.setColor(color);

//<stroke/> 环边(此属性缺失时，无边框)
            drawable.setStroke(strokeWidth, strokeColor);

//<corners/> 圆角(共有bottomLeftRadius/bottomRightRadius/radius(全部)/topLeftRadius/topRightRadius 5种属性，它们使用方法雷同，Float类型)
            if (radiusArr != null && radiusArr.length == 4) {
                // Each of the four radii is given twice, as x and y, in GradientDrawable's order:
                // top-left, top-right, bottom-right, bottom-left. Any array other than exactly
                // four values leaves the corners square.
                drawable.setCornerRadii(new float[]{
                        radiusArr[0], radiusArr[0],
                        radiusArr[1], radiusArr[1],
                        radiusArr[2], radiusArr[2],
                        radiusArr[3], radiusArr[3]
                });
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            out("转换报错==" + e.getMessage());
            // On any failure a blank drawable is returned, so callers never get null from this
            // method.
            return new GradientDrawable();
        }


    }


    /**
     * 保留float 几位几位小数
     */
    public static float round(float value, int newScale) {
        // A negative scale is rejected before any BigDecimal work.
        if (newScale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Float.toString keeps the short decimal form of the float, so 2.345f rounds
        // from "2.345", not from its longer binary expansion.
        BigDecimal b = new BigDecimal(Float.toString(value));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one only applies the scale with half-up rounding: round(2.345f, 2) gives
        // 2.35, and round(2.344f, 2) gives 2.34.
        return b.divide(one, newScale, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    //渐变双色渐变背景 从右至左
    public static GradientDrawable getTwoColorBackGround(Context context, String start_color, String end_color) {
        try {
            // Color.parseColor throws IllegalArgumentException on text it cannot read; the catch
            // turns that into a null return.
            int mStartColor = Color.parseColor(start_color);
            // The end color comes first and the orientation is right to left, so end_color sits at
            // the right edge and start_color at the left.
            int[] mColorList = new int[]{Color.parseColor(end_color), mStartColor}; // 渐变颜色数组
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setColors(mColorList);
            // A 50 dp radius rounds both short ends fully for any view up to 100 dp tall.
            myGrad.setCornerRadius(Out.dip2px(context, 50)); //设置圆角
            myGrad.setShape(GradientDrawable.RECTANGLE); // 设置矩形
            myGrad.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            myGrad.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT); // 设置方向
            return myGrad;
        } catch (Exception e) {
            return null;
        }
    }

    //单色背景带边框
    public static GradientDrawable getTwoColorBackGroundHaveStoken(Context context, String start_color, String end_color) {
        try {
            int mStartColor = Color.parseColor(start_color);
            int mEndColor = Color.parseColor(end_color);
            // Both array entries are the start color, so the gradient is a solid fill; end_color
            // is used only for the border.
            int[] mColorList = new int[]{mStartColor, mStartColor}; // 渐变颜色数组
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setColors(mColorList);
            // The border is 1 dp converted to pixels at the screen density.
            myGrad.setStroke(Out.dip2px(context, 1), mEndColor);
            myGrad.setCornerRadius(Out.dip2px(context, 50)); //设置圆角
            myGrad.setShape(GradientDrawable.RECTANGLE); // 设置矩形
            myGrad.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            myGrad.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT); // 设置方向
            return myGrad;
        } catch (Exception e) {
            return null;
        }
    }


    public static String getDistanceStr(int juli) {
        String str = "";
        // Under 1 000 the distance rounds up to the next hundred metres: 250 gives 2 + 1, so
        // "300m"; 999 gives "1000m"; 0 gives "100m".
        if (juli < 1000) {
            // The two ints are added before the string is joined on, because + is evaluated left
            // to right.
            str = (juli / 100) + 1 + "00m";
        } else {
            // From 1 000 up the value is shown in kilometres with one decimal through division: 1
            // 234 gives "1.2km".
            str = division((int) (juli), 1000) + "km";
        }
        return str;
    }


    /**
     * 去掉指定的特殊字符（java）
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?!@#%.&()<>|\"\n\t]";
        // In the regex the backslash only escapes the colon, so a backslash itself is not removed.
        // "a.b/c?" becomes "abc".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }


    /**
     * 判断是否安装微博
     *
     * @param context 上下文
     * @return boolean:true-已经安装，false-未安装
     */
    public static boolean isWeiboInstalled(Context context) {
        // Walks every installed package and returns true on the first exact name match; a null
        // list gives false. On newer Android, package visibility rules can hide packages from this
        // list.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Exact, case-sensitive match on the package name.
                if (pn.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 判断是否安装微信
     *
     * @param context 上下文
     * @return boolean:true-已经安装，false-未安装
     */
    public static boolean isWeChatInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否允许安外部安装包（8.0）
     *
     * @param context 上下文
     * @return
     */
    public static boolean isAgreeInstallPackage(Context context) {
        // From API 26 the permission to install from unknown sources is granted per app and
        // checked here. Below 26 this returns true without asking.
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * 打开允许安装外部包界面（8.0）
     *
     * @param context 上下文
     */
    public static void openInstallSetting(Activity context) {
        // Opens the system screen for unknown-app sources. Request code 17 is what the activity's
        // onActivityResult will receive after the user returns.
        context.startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 17);
    }

}
