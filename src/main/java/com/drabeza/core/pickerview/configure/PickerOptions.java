/*
 * Plain holder of picker settings in public fields. The context and listener are fixed, and every
 * other field starts at the default below and can be overwritten before TimePickerView is built.
 */
package com.drabeza.core.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.drabeza.core.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 选择器的配置，由 TimePickerBuilder 填写
 */
public class PickerOptions {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;

    /** 年、月、日 是否显示（多出的时、分、秒忽略） */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * Null start and end dates leave the year wheel at 1900 to 2100, and nothing is clamped on
     * that side.
     */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String textContentCancel = "Cancel";
    public String textContentConfirm = "OK";
    /**
     * Text sizes are in sp, and TimePickerView converts the content size to pixels.
     */
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int textColorCancel = Color.GRAY;
    public int textColorConfirm = Color.BLUE;
    public int textColorCenter = Color.BLACK;
    public int dividerColor = Color.LTGRAY;
    public int bgColorTitle = Color.WHITE;
    public int bgColorWheel = Color.WHITE;

    public PickerOptions(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }
}
