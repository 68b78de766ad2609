/*
 * Receives the chosen date and the confirm view when confirm is tapped, before the dialog closes.
 */
package com.drabeza.core.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器点击"完成"后的回调
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
