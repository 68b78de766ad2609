/*
 * Bottom-anchored dialog offering male, female and cancel choices; each button calls the matching
 * GenderInterface method and then dismisses. The window style is set in the constructor, while the
 * layout and listeners are attached in onCreate(). setCallBack() must therefore be called before
 * any button is tapped, since the listeners call mCallBack directly.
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

import com.drabeza.core.R;

/**
 * User gender dialog
 */
public class DialogGenderView extends Dialog {
    private Context mContext;
    private GenderInterface mCallBack;

    public DialogGenderView(Context context) {
        super(context);
        this.mContext = context;
        setDialogTheme();
    }

    public DialogGenderView setCallBack(GenderInterface callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public interface GenderInterface {
        void clickMale();// male
        void clickFemale();// female
        void clickCancel();// cancel
    }

    private void setDialogTheme() {
        // Runs from the constructor because requestWindowFeature must come before the content is
        // set in onCreate().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background and shape show, while
        // the dim flag darkens the screen behind.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Places the dialog at the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView tvMale = findViewById(R.id.tvMail);
        AppCompatTextView tvFemale = findViewById(R.id.tvFemale);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);

        tvMale.setOnClickListener(view -> {
            // The callback runs before dismiss(), so it can still read the dialog's state.
            mCallBack.clickMale();
            dismiss();
        });

        tvFemale.setOnClickListener(view -> {
            mCallBack.clickFemale();
            dismiss();
        });

        tvCancel.setOnClickListener(view -> {
            mCallBack.clickCancel();
            dismiss();
        });
    }

}
