/*
 * Dialog with two menu entries, anchored to the top right of the screen; tapping an entry calls
 * clickOne() or clickTwo() and then dismisses. Offsets given through setX() and setY() are in dp
 * and are read only in onCreate(), so they must be set before the dialog is first shown. The
 * callback must be set before a tap, since the listeners call it directly.
 */
package com.drabeza.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.drabeza.core.R;

/**
 * Library edit menu dialog, anchored to the top right
 */
public class DialogLibEditView extends Dialog {
    private Context mContext;
    private CatalogViewInterface mCallBack;
    /**
     * mX and mY are dp offsets measured from the right and top edges.
     */
    private int mOneImage, mTwoImage, mX, mY;
    private String mOneStr, mTwoStr;

    public DialogLibEditView(Context context) {
        super(context);
        this.mContext = context;
        setDialogTheme();
    }

    public DialogLibEditView setCallBack(CatalogViewInterface callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public interface CatalogViewInterface {
        void clickOne();
        void clickTwo();
    }

    private void setDialogTheme() {
        // Runs from the constructor because requestWindowFeature must come before the content is
        // set in onCreate().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_library_edit);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With TOP|RIGHT gravity, x moves the window in from the right edge and y moves it down
        // from the top; for example, setX(16) gives dp2px(16) pixels from the right.
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.x = ConvertUtils.dp2px(mX);
        lp.y = ConvertUtils.dp2px(mY);
        getWindow().setAttributes(lp);

        AppCompatTextView tvEdit = findViewById(R.id.tv_edit);
        AppCompatTextView tvHistory = findViewById(R.id.tv_history);

        tvEdit.setOnClickListener(view -> {
            // Entry one calls clickOne(); the callback runs before dismiss().
            mCallBack.clickOne();
            dismiss();
        });

        tvHistory.setOnClickListener(view -> {
            mCallBack.clickTwo();
            dismiss();
        });
    }

    public DialogLibEditView setData(int oneImage, String oneStr, int twoImage, String twoStr) {
        this.mOneImage = oneImage;
        this.mOneStr = oneStr;
        this.mTwoImage = twoImage;
        this.mTwoStr = twoStr;
        return this;
    }

    public DialogLibEditView setX(int x) {
        // Value in dp; it has no effect once onCreate() has run.
        this.mX = x;
        return this;
    }

    public DialogLibEditView setY(int y) {
        this.mY = y;
        return this;
    }

}
