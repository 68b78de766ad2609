/*
 * Shows year, month and day NumberPicker wheels under a cancel/confirm bar inside a Dialog, and
 * keeps the chosen day in one Calendar, mSelected. The constructor copies the initial date, clamps
 * it to the range, builds the views and sets the wheel ranges. Every wheel change rewrites
 * mSelected, clamps it again and resets every wheel's range and value from it. Confirm passes
 * mSelected's time to the listener and then closes; cancel only closes.
 */
package com.drabeza.core.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabeza.core.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * 时间选择器：标题栏（取消 / 完成）+ 年、月、日滚轮，以对话框显示
 */
public class TimePickerView {
    /** Calendar 字段，与 PickerOptions.type 的下标一一对应 */
    private static final int[] FIELDS = {
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH
    };

    private final PickerOptions mOptions;
    private final Context mContext;
    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    /**
     * Slots line up with FIELDS. A wheel hidden by PickerOptions.type leaves its slot null, and
     * setRange skips null slots.
     */
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    /**
     * Only year, month and day are ever changed here, so the time of day from the initial date, or
     * from now, stays in the result unless clamping copies a bound's full time.
     */
    private final Calendar mSelected = Calendar.getInstance();
    private final Dialog mDialog;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        mContext = options.context;
        if (options.date != null) {
            // The millis are copied into the picker's own Calendar, so the caller's date is never
            // modified by wheel moves.
            mSelected.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampToRange();

        mRootView = new FrameLayout(mContext);
        mContentContainer = new LinearLayout(mContext);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(options.bgColorWheel);
        mContentContainer.setClickable(true);
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mContentContainer.addView(createTitleBar());
        View divider = new View(mContext);
        divider.setBackgroundColor(options.dividerColor);
        mContentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mContentContainer.addView(createWheels());
        // This call must follow createWheels, because setRange needs the wheels in mWheels.
        updateWheels();

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRootView);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View createTitleBar() {
        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(mOptions.bgColorTitle);
        int padding = dp(15);

        TextView cancel = new TextView(mContext);
        cancel.setText(mOptions.textContentCancel);
        cancel.setTextColor(mOptions.textColorCancel);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeSubmitCancel);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());

        TextView submit = new TextView(mContext);
        submit.setText(mOptions.textContentConfirm);
        submit.setTextColor(mOptions.textColorConfirm);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeSubmitCancel);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(v -> {
            if (mOptions.timeSelectListener != null) {
                // The listener runs before dismiss and receives the confirm view as v. With no
                // listener, confirm just closes the dialog.
                mOptions.timeSelectListener.onTimeSelect(mSelected.getTime(), v);
            }
            dismiss();
        });

        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A zero-width spacer with weight 1 takes up the free space and pushes the confirm label
        // to the right edge.
        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    private View createWheels() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, dp(8), 0, dp(8));
        for (int i = 0; i < FIELDS.length; i++) {
            // Only indices 0 to 2 of type are read, so the hour, minute and second flags never
            // create wheels.
            if (mOptions.type == null || i >= mOptions.type.length || !mOptions.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(mContext);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker's setTextColor and setTextSize exist from API 29. setTextSize takes
            // pixels, hence the sp conversion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(mOptions.textColorCenter);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mOptions.textSizeContent, mContext.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                // Calendar 是宽松的：先把日放到 1 号再改年/月，免得 1 月 31 日改成 2 月时进位到 3 月
                int day = index == 2 ? newVal : mSelected.get(Calendar.DAY_OF_MONTH);
                mSelected.set(Calendar.DAY_OF_MONTH, 1);
                // The month wheel shows 1 to 12 while Calendar.MONTH counts from 0, so a month
                // wheel value of 2 is stored as 1.
                mSelected.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
                // Example: from January 31 the month wheel moves to 2. day is kept as 31, the date
                // is set to February 1, and the day then becomes min(31, 28) = 28 in a non-leap
                // year.
                mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // Clamping can replace the whole date with a bound, including its time of day, and
                // updateWheels then refreshes every wheel from the result.
                clampToRange();
                updateWheels();
            });
            mWheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    /** 选中的时间不超出可选范围 */
    private void clampToRange() {
        // The comparison uses full timestamps, so a selection on the start day but at an earlier
        // hour than startDate is also moved to startDate exactly.
        if (mOptions.startDate != null && mSelected.before(mOptions.startDate)) {
            mSelected.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && mSelected.after(mOptions.endDate)) {
            mSelected.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
    }

    /** 按当前选中的年月刷新各滚轮的范围和值 */
    private void updateWheels() {
        int year = mSelected.get(Calendar.YEAR);
        int month = mSelected.get(Calendar.MONTH) + 1;
        Calendar start = mOptions.startDate;
        Calendar end = mOptions.endDate;
        boolean startYear = start != null && year == start.get(Calendar.YEAR);
        boolean endYear = end != null && year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == end.get(Calendar.MONTH) + 1;

        // Example: startDate is March 15 of year Y, endDate is October 5 of year Y+4, and May 20
        // of year Y is selected. Years run Y to Y+4. Months run 3 to 12 because only the start
        // year matches. Days run 1 to 31 because May is not the start month.
        setRange(0, start != null ? start.get(Calendar.YEAR) : 1900,
                end != null ? end.get(Calendar.YEAR) : 2100, year);
        setRange(1, startYear ? start.get(Calendar.MONTH) + 1 : 1,
                endYear ? end.get(Calendar.MONTH) + 1 : 12, month);
        setRange(2, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : mSelected.getActualMaximum(Calendar.DAY_OF_MONTH),
                mSelected.get(Calendar.DAY_OF_MONTH));
    }

    private void setRange(int index, int min, int max, int value) {
        NumberPicker wheel = mWheels[index];
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 15dp at density 2.75 gives 41.25, plus 0.5 is 41.75, which
        // truncates to 41.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * 选择器内容的容器（可改它的 LayoutParams 调整位置）
     */
    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
