/*
 * Shows a pop-up menu with two tappable rows and reports which row was tapped through a callback
 * interface. Callers set the callback and the X/Y offsets with chained setters before showing the
 * dialog. On creation, the dialog places its window at the top-right corner with those offsets and
 * wires each row to its callback method. Tapping either row also closes the dialog.
 */
package com.drabeza.business.message.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.drabeza.business.R;

/**
 * 右上角弹出菜单
 */
public class DialogInboxView extends Dialog {
    /**
     * Kept but not read anywhere in this class.
     */
    private Context mContext;
    /**
     * Called without a null check, so it must be set before any row is tapped.
     */
    private CatalogViewInterface mCallBack;
    /**
     * Offsets in dp, read only in onCreate, so they must be set before show() to take effect.
     */
    private int mX;
    private int mY;

    public DialogInboxView(Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    public DialogInboxView setCallBack(CatalogViewInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * Runs from the constructor because requestWindowFeature must precede setContentView. The
     * transparent background lets the layout's own drawable define the visible shape, while the
     * area behind is still dimmed.
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inbox_edit);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With RIGHT gravity, x is measured from the right edge, so setX(10) on a 3x-density
        // screen moves the window 30 px left of that edge.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.x = ConvertUtils.dp2px(mX);
        layoutParams.y = ConvertUtils.dp2px(mY);
        getWindow().setAttributes(layoutParams);
        LinearLayoutCompat llDialogHistory = findViewById(R.id.ll_dialog_history);
        LinearLayoutCompat llDialogEdit = findViewById(R.id.ll_dialog_edit);
        llDialogHistory.setOnClickListener(v -> {
            mCallBack.clickOne();
            dismiss();
        });
        llDialogEdit.setOnClickListener(v -> {
            mCallBack.clickTwo();
            dismiss();
        });

    }

    public DialogInboxView setX(int x) {
        mX = x;
        return this;
    }

    public DialogInboxView setY(int y) {
        mY = y;
        return this;
    }

    public interface CatalogViewInterface {
        void clickOne();

        void clickTwo();

    }
}
