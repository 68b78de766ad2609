/*
 * Shows a full-width dialog pinned to the bottom of the screen, offering camera, album and cancel
 * choices. The constructor applies the window styling, and onCreate inflates the layout and wires
 * the three buttons. Each tap calls the matching HeadInterface method and then dismisses the
 * dialog. A callback must be registered through setCallBack before any button is tapped.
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
 * User avatar dialog
 */
public class DialogHeadView extends Dialog {
    private Context mContext;
    private HeadInterface mCallBack;

    public DialogHeadView(Context context) {
        super(context);
        this.mContext = context;
        // requestWindowFeature has to run before any content is set, so the styling happens here
        // rather than after setContentView in onCreate.
        setDialogTheme();
    }

    /**
     * Returns this so that creating the dialog, registering the callback and showing it can be
     * chained.
     */
    public DialogHeadView setCallBack(HeadInterface callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public interface HeadInterface {
        void clickPhotograph();// camera
        void clickPhotoAlbum();// album
        void clickCancel();// cancel
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_head);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The dialog spans the full screen width, wraps its content height and sits at the bottom
        // edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView tvPhotograph = findViewById(R.id.tvPhotograph);
        AppCompatTextView tvPhotoAlbum = findViewById(R.id.tvPhotoAlbum);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);

        // The callback runs before dismiss, so the receiver handles the choice while the dialog is
        // still showing.
        tvPhotograph.setOnClickListener(view -> {
            mCallBack.clickPhotograph();
            dismiss();
        });

        tvPhotoAlbum.setOnClickListener(view -> {
            mCallBack.clickPhotoAlbum();
            dismiss();
        });

        tvCancel.setOnClickListener(view -> {
            mCallBack.clickCancel();
            dismiss();
        });
    }

}
