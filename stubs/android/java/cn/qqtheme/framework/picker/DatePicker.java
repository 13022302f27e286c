// Stand-in for AndroidPicker's DatePicker: a bottom dialog with year, month and day wheels under an optional header view.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePicker {
    private final Activity activity;
    private String yearLabel = "", monthLabel = "", dayLabel = "";
    private View headerView;
    private Dialog dialog;
    private WheelPicker yearWheel, monthWheel, dayWheel;
    private int[] start = {1900, 1, 1};
    private int[] end;
    private int year, month, day, monthLow, dayLow;

    /** Only the year-month-day mode exists here, so mode is not read. */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        end = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
        setSelectedItem(end[0], end[1], end[2]);
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setRangeStart(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return String.format(Locale.US, "%02d", month);
    }

    public String getSelectedDay() {
        return String.format(Locale.US, "%02d", day);
    }

    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // Without a header view this dialog has no top bar. AndroidPicker's picker draws one
            // by default, with cancel and submit buttons.
            if (headerView != null) {
                root.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            LinearLayout row = new LinearLayout(activity);
            yearWheel = addWheel(row);
            monthWheel = addWheel(row);
            dayWheel = addWheel(row);
            yearWheel.setOnItemSelectedListener((p, d, position) -> {
                year = start[0] + position;
                refresh();
            });
            monthWheel.setOnItemSelectedListener((p, d, position) -> {
                month = monthLow + position;
                refresh();
            });
            dayWheel.setOnItemSelectedListener((p, d, position) -> day = dayLow + position);
            root.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        refresh();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private WheelPicker addWheel(LinearLayout row) {
        WheelPicker wheel = new WheelPicker(activity);
        wheel.setSelectedItemTextColor(Color.BLACK);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Clamps the selection into the range and refills the wheels around it. */
    private void refresh() {
        year = Math.max(start[0], Math.min(end[0], year));
        monthLow = year == start[0] ? start[1] : 1;
        int monthHigh = year == end[0] ? end[1] : 12;
        month = Math.max(monthLow, Math.min(monthHigh, month));
        dayLow = year == start[0] && month == start[1] ? start[2] : 1;
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        int dayHigh = year == end[0] && month == end[1] ? end[2] : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(dayLow, Math.min(dayHigh, day));
        fill(yearWheel, start[0], end[0], year, yearLabel);
        fill(monthWheel, monthLow, monthHigh, month, monthLabel);
        fill(dayWheel, dayLow, dayHigh, day, dayLabel);
    }

    private void fill(WheelPicker wheel, int low, int high, int selected, String label) {
        if (wheel == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        for (int i = low; i <= high; i++) {
            items.add(String.format(Locale.US, "%02d", i) + label);
        }
        wheel.setData(items);
        wheel.setSelectedItemPosition(selected - low);
    }
}
