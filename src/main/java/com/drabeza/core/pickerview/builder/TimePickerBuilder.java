/*
 * Fills a PickerOptions through chained setters, each of which writes one field and returns the
 * builder. build hands that same options object to a new TimePickerView, which reads it when
 * constructed and again whenever a wheel changes. Several build calls therefore share one options
 * object.
 */
package com.drabeza.core.pickerview.builder;

import android.content.Context;

import com.drabeza.core.pickerview.configure.PickerOptions;
import com.drabeza.core.pickerview.listener.OnTimeSelectListener;
import com.drabeza.core.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构建者
 */
public class TimePickerBuilder {
    private final PickerOptions mPickerOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions(context, listener);
    }

    public TimePickerBuilder setType(boolean[] type) {
        // Only the first three entries (year, month and day) decide which wheels appear. A shorter
        // array hides the wheels past its end, and null hides all of them.
        mPickerOptions.type = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String textCancel) {
        mPickerOptions.textContentCancel = textCancel;
        return this;
    }

    public TimePickerBuilder setSubmitText(String textSubmit) {
        mPickerOptions.textContentConfirm = textSubmit;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        // One size, in sp, is used for both the cancel and confirm labels.
        mPickerOptions.textSizeSubmitCancel = textSizeSubmitCancel;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        // The wheel text size and the center color are applied only on API 29 and later. Earlier
        // devices keep the platform style.
        mPickerOptions.textSizeContent = textSizeContent;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        mPickerOptions.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        mPickerOptions.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int bgColorTitle) {
        mPickerOptions.bgColorTitle = bgColorTitle;
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColorWheel) {
        mPickerOptions.bgColorWheel = bgColorWheel;
        return this;
    }

    /** 系统滚轮（NumberPicker）的行距固定 */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    /**
     * 可选择的时间范围
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // The Calendars are kept by reference, not copied, so changing them after build also moves
        // the range the picker enforces. Either one may be null to leave that end open.
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    /**
     * 初始选中的时间
     */
    public TimePickerBuilder setDate(Calendar date) {
        // Only the time in millis is copied into the picker, so wheel moves never change this
        // Calendar. A null date starts the picker at the current time.
        mPickerOptions.date = date;
        return this;
    }

    /** 总是以对话框显示 */
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    /** 滚轮不带单位 */
    public TimePickerBuilder setLabel(String labelYear, String labelMonth, String labelDay,
                                      String labelHours, String labelMins, String labelSeconds) {
        return this;
    }

    /** 系统滚轮的上下渐隐固定 */
    public TimePickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }
}
