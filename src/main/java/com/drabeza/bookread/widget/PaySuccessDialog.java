/*
 * Shows a payment-success message whose body text comes from the string resource given to the
 * constructor. The OK button dismisses the dialog and then calls the optional MenuAction. Outside
 * touches do not close it. Each show reapplies the night or day title color and background from a
 * flag fixed at construction.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.drabeza.bookread.R;

public class PaySuccessDialog extends BaseDialog {

    private TextView tvTitle;
    private View mDialogContainer;
    private final boolean isNightMode;
    private final int mContentResId;
    private MenuAction mMenuAction;


    public PaySuccessDialog(Context context, int contentResId) {
        // This form always uses the day style.
        this(context, false, contentResId);
    }

    public PaySuccessDialog(Context context, boolean isNightMode, int contentResId) {
        super(context);
        this.isNightMode = isNightMode;
        this.mContentResId = contentResId;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_pay_success);
        initView();
    }

    private void initView() {
        mDialogContainer = findViewById(R.id.dialog_container);
        tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(mContentResId);
        findViewById(R.id.tv_ok).setOnClickListener(view -> {
            dismiss();
            if(mMenuAction != null){
                mMenuAction.onConfirm();
            }

        });
    }

    @Override
    public void show() {
        super.show();
        upNightMode(isNightMode);
    }

    /**
     * upNightMode is public so callers can restyle the dialog, but the next show reapplies
     * isNightMode and replaces that choice.
     */
    public void upNightMode(boolean isNight) {
        if (isNight) {
            tvTitle.setTextColor(Color.parseColor("#D3D3D3"));
            mDialogContainer.setBackgroundResource(R.drawable.bg_pay_dialog_success_night);
        } else {
            tvTitle.setTextColor(Color.parseColor("#00000A"));
            mDialogContainer.setBackgroundResource(R.drawable.bg_pay_dialog_success);
        }
    }

    public interface MenuAction {
        void onConfirm();
    }

    public void setMenuAction(MenuAction action){
        mMenuAction = action;
    }
}
