/*
 * Shows a bottom-anchored dialog where the user picks a scroll speed on a seek bar and reports the
 * choice through a listener. Opening the dialog runs onCreateView, which sizes the window,
 * inflates the layout, binds the views and makes each seek bar change overwrite mSpeed. Clicking
 * confirm passes mSpeed to onConfirm, clicking exit calls onExit, and both then dismiss the
 * dialog.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabeza.bookread.R;

/**
 * 选择更改滚屏速度的小窗口。
 */
public class ScrollSpeedSetterView extends BaseDialog implements View.OnClickListener {

    interface OnActionListener{

        void onConfirm(int speed);

        void onExit();
    }

    /**
     * While null, the confirm and exit clicks only dismiss the dialog.
     */
    private OnActionListener mListener;

    /**
     * The value handed to onConfirm; showSpeed or the latest seek bar progress replaces the
     * default of 1.
     */
    private int mSpeed = 1;

    TextView tv_subtract;
    TextView tv_add;
    TextView tv_claim;
    SeekBar seek_bar_read_speed;

    public ScrollSpeedSetterView(@NonNull Context context) {
        super(context);
    }

    /**
     * The return type is inferred from the assignment target, so a wrong id or type fails only at
     * runtime with a ClassCastException.
     */
    private <T extends View> T bindView(int id) {
        return findViewById(id);
    }

    private void initView(){
        tv_subtract = bindView(R.id.tv_subtract);
        tv_add = bindView(R.id.tv_add);
        seek_bar_read_speed = bindView(R.id.seek_bar_read_speed);
        tv_claim = bindView(R.id.tv_claim);
        tv_claim.setOnClickListener(this);
        bindView(R.id.tv_exit).setOnClickListener(this);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        // 设置窗口显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置窗口以外不可以取消
        setCanceledOnTouchOutside(false);
        // 设置内容动画
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        // 设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // The layout must be set before initView, because findViewById only finds views once the
        // content exists.
        setContentView(R.layout.scroll_speed_setter);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        initView();

        // The listener is attached after initView, since the seek bar field is null until then.
        seek_bar_read_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // fromUser is ignored, so setProgress calls in code also update mSpeed, for
                // example show(5) sets it to 5.
                mSpeed = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 记录给定的速度并显示窗口。
     * @param speed 整数。
     */
    public void showSpeed(int speed){
        mSpeed = speed;
        super.show();
    }

    public void setActionListener(OnActionListener listener){
        mListener = listener;
    }

    /**
     * 显示组件，并把进度设置为给定的值。
     * @param progress 进度。
     */
    public void show(int progress) {
        // The dialog is shown first so that the seek bar exists on first use; the null check
        // covers the case where it was not created.
        super.show();
        if (seek_bar_read_speed != null)
            seek_bar_read_speed.setProgress(progress);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_claim){
            if (mListener != null)
                mListener.onConfirm(mSpeed);

            dismiss();

        }else if (v.getId() == R.id.tv_exit) {
            if (mListener != null)
                mListener.onExit();

            dismiss();
        }
    }
}
