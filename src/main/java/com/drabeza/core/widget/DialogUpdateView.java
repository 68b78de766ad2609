/*
 * Shows an app-update prompt dialog through one lazily created shared instance. The caller passes
 * an Activity, a Handler and a force flag, and the message text comes from the stored change log.
 * Tapping submit posts a message with what = OK to the handler. In forced mode the back key cannot
 * cancel the dialog, the cancel button is hidden, and the dialog stays open after submit.
 */
package com.drabeza.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drabeza.core.R;
import com.drabeza.core.storage.InitConfigMMKV;

public class DialogUpdateView {

    /**
     * Value of Message.what that is posted to the caller's handler when submit is tapped.
     */
    public static final int OK = 101;
    public static final int CANCEL = 100;
    private static DialogUpdateView instance = null;

    /**
     * Builds the instance on the first call and checks again inside the class lock, so that
     * concurrent first calls create only one.
     */
    public static DialogUpdateView getInstance() {
        if (null == instance) {
            synchronized (DialogUpdateView.class) {
                if (null == instance) {
                    instance = new DialogUpdateView();
                }
            }
        }
        return instance;
    }

    /**
     * 版本更新提示对话框
     */
    public void showUpDateVersionDlg(Activity activity,
                                     Handler handler, boolean isForce) {
        // Shows nothing when the activity is null or already finishing, since a dialog cannot be
        // attached to a window that is going away.
        if (null == activity || activity.isFinishing() || activity == null) {
            return;
        }
        //弹窗
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Touches outside never close the dialog, and the back key cancels it only when the update
        // is not forced.
        if(isForce){
            dialog.setCancelable(false);
        }else{
            dialog.setCancelable(true);
        }
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.layout_update_dialog, null,false);
        // Set on the already shown dialog's window, so this layout replaces the dialog's whole
        // content.
        dialog.getWindow().setContentView(dialogView);
        TextView mTvMessage = dialogView.findViewById(R.id.tv_message_dialog);
        TextView mTvCancel = dialogView.findViewById(R.id.tv_cancel_dialog);
        TextView mTvSubmit = dialogView.findViewById(R.id.tv_submit_dialog);
        View viewLine = dialogView.findViewById(R.id.viewLine);
        // Forced mode hides the cancel button and its divider, which leaves submit as the only
        // action.
        if(isForce){
            mTvCancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }else{
            mTvCancel.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
        // Keeps the layout's default message when the stored change log is null or empty.
        if(!TextUtils.isEmpty(InitConfigMMKV.INSTANCE.getChangeLog())){
            mTvMessage.setText(InitConfigMMKV.INSTANCE.getChangeLog());
        }
        // Lets a long change log scroll inside the message view.
        mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvCancel.setOnClickListener(v -> {
            if(dialog != null){
                dialog.dismiss();
                dialog.cancel();
            }
        });
        // Submit always notifies the handler, but a forced dialog stays on screen afterwards.
        mTvSubmit.setOnClickListener(v -> {
            Message msg = new Message();
            msg.what = OK;
            handler.sendMessage(msg);
            if(dialog != null && !isForce){
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

}
