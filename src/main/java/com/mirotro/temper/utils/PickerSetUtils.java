package com.mirotro.temper.utils;

import android.content.Context;

import java.util.Calendar;

import cn.qqtheme.framework.picker.DatePicker;

public class PickerSetUtils {

    /**
     * Birthday picker: range 1900-01-01 to today, opening at the given "yyyy-M-d" date
     * (2000-01-01 when it is empty or unreadable).
     */
    public static void setDatePicker(DatePicker picker, Context context, String date) {
        Calendar now = Calendar.getInstance();
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        int year = 2000, month = 1, day = 1;
        try {
            String[] parts = date.split("-");
            year = Integer.parseInt(parts[0].trim());
            month = Integer.parseInt(parts[1].trim());
            day = Integer.parseInt(parts[2].trim());
        } catch (Exception e) {
            // no readable date: keep the default
        }
        picker.setSelectedItem(year, month, day);
    }
}
