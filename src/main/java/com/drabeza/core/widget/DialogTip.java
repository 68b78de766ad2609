/*
 * Shows a tip dialog with no title bar, a transparent window background and a dimmed backdrop. Its
 * content is the dialog_tip layout, inflated by the nested Builder. The Builder creates the
 * dialog, inflates the view, finds the title, message, cancel and confirm text views, and hands
 * the view to the dialog. Its setters then write straight into those views, and create returns
 * that same dialog. The view is attached only in onCreate, so setContent must run before the
 * dialog is first shown.
 */
package com.drabeza.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabeza.core.R;

public class DialogTip extends Dialog {

    private View mContent;

    public DialogTip(Context context) {
        super(context);
        // Window features must be requested before content is set; doing it in the constructor
        // puts it ahead of setContentView in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so the inflated layout's own background is what
        // shows as the dialog's shape.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContent stays null unless setContent was called first; Builder calls it in its own
        // constructor.
        this.setContentView(mContent);
        this.setCancelable(true);
        // The back key cancels the dialog, but a tap outside it does not.
        this.setCanceledOnTouchOutside(false);
    }

    void setContent(View content) {
        mContent = content;
    }

    public static class Builder {
        private final DialogTip mDialog;
        private final View mContentView;
        TextView mTitleView;
        TextView mMessageView;
        TextView mCancelView;
        TextView mSureView;

        public Builder(Context context) {
            mDialog = new DialogTip(context);
            mContentView = View.inflate(context, R.layout.dialog_tip, null);
            initViews();
            mDialog.setContent(mContentView);
        }

        private void initViews() {
            mTitleView = mContentView.findViewById(R.id.tv_title);
            mMessageView = mContentView.findViewById(R.id.tv_message);
            mCancelView = mContentView.findViewById(R.id.tv_cancel);
            mSureView = mContentView.findViewById(R.id.tv_sure);
        }

        public Builder setTitle(String title) {
            mTitleView.setText(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessageView.setText(message);
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            mSureView.setText(text);
            // A null listener keeps any listener set earlier, and nothing here dismisses the
            // dialog on click, so a listener must do that itself.
            if (listener != null) {
                mSureView.setOnClickListener(listener);
            }
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            mCancelView.setText(text);
            if (listener != null) {
                mCancelView.setOnClickListener(listener);
            }
            return this;
        }

        /**
         * Each call returns the one dialog made in the constructor, so setters called after create
         * still change it.
         */
        public DialogTip create() {
            return mDialog;
        }

    }
}
