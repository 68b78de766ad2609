/*
 * Builds a dialog from a layout through a Builder that records size, offset, cancel behaviour,
 * listeners and per-view texts, images, layout params and click callbacks, all keyed by view id.
 * build() hands the Builder to the private constructor, which takes its fields and runs
 * initDialog() at once, so every setting must be made before build(). initDialog() resolves the
 * content view, sizes and places the window, then applies each recorded per-view setting through
 * getView(), which caches found views as weak references. A custom view or an inflated layout can
 * replace the children of a LinearLayout container, and that child is handed to click callbacks.
 */
package com.drabeza.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.RequestBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CustomDialog extends Dialog {

    private int contentResId;// layout id
    /**
     * When set, this wins over contentResId: initDialog() inflates contentResId only while this is
     * null, and getView() searches only inside this view.
     */
    private View contentView;// layout view
    /**
     * Already converted from dp by Builder.setWidth(); 0 leaves the window at WRAP_CONTENT.
     */
    private int width;// custom dialog width (px)
    /**
     * Already converted from dp by Builder.setHeight(); 0 leaves the window at WRAP_CONTENT.
     */
    private int height;// custom dialog height (px)
    private Context context;
    /**
     * Kept in dp and converted in initDialog(); 0 centres the window instead of anchoring it to
     * the top.
     */
    private int Y;// vertical offset (dp)

    private DialogInterface.OnCancelListener cancelListener;// fired when the dialog is cancelled
    private DialogInterface.OnDismissListener disMissListener;// fired when the dialog is cancelled or dismissed

    private int mContentGravity;
    /**
     * Id of the container inside contentView that receives custom content; it is cast to
     * LinearLayout, so that view must be one.
     */
    private int contentID;

    /**
     * Lookup cache filled lazily by getView(); it is the same SparseArray instance the Builder
     * created, not a copy.
     */
    SparseArray<WeakReference<View>> mViews;
    private boolean isSupCancel; // whether the dialog can be cancelled

    // per-view settings, keyed by view id
    private SparseArray<CharSequence> mTextArray;// TextView texts
    /**
     * Glide requests keyed by ImageView id; each one is started into its view during initDialog().
     */
    private HashMap<Integer, RequestBuilder<Drawable>> mImgArray;
    private SparseArray<MyClickListener> mClickArray;// click callbacks
    private SparseArray<Boolean> mDismissFlagArray;// dismiss the dialog after a click
    private SparseArray<LinearLayout.LayoutParams> mParamsArray;// layout params


    // custom content
    private View customContentView;// custom view added to the dialog
    private int customContentID;// custom layout added to the dialog
    /**
     * Holds the custom view or the view inflated from customContentID; it stays null when neither
     * is given, and callbacks then receive null.
     */
    private View childView;// view passed to click callbacks

    /**
     * Click callback that receives the clicked view and the current custom child, so handlers can
     * read views inside the custom content.
     */
    public interface MyClickListener {

        void customViewCallBack(View v, View childView);

    }

    /**
     * Leaves every field unset and skips initDialog(); being private, it cannot be used from
     * outside, so dialogs come only from Builder.build().
     */
    private CustomDialog(Context context) {
        super(context);
    }

    /**
     * Takes the Builder's collections by reference rather than copying them.
     */
    private CustomDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.context = context;
        this.contentResId = builder.contentResId;
        this.contentView = builder.contentView;
        this.width = builder.width;
        this.height = builder.height;
        this.Y = builder.Y;
        this.mViews = builder.mViews;
        this.isSupCancel = builder.isSupCancel;

        this.customContentView = builder.customContentView;
        this.customContentID = builder.customContentID;

        this.mTextArray = builder.mTextArray;
        this.mImgArray = builder.mImgArray;
        this.mClickArray = builder.mClickArray;
        this.mDismissFlagArray = builder.mDismissFlagArray;
        this.contentID = builder.contentID;
        this.cancelListener = builder.cancelListener;
        this.disMissListener = builder.disMissListener;
        this.mParamsArray = builder.mParamsArray;

        // Runs setup immediately, so the dialog is fully configured before the caller shows it.
        initDialog();
    }

    /**
     * Order matters: the content view is set first because every getView() call searches it, and
     * custom content goes in last because it removes all existing children of its container, which
     * discards any texts, images or clicks already applied to views inside it.
     */
    public void initDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // resolve the layout
        if (contentView == null) {
            if (contentResId != 0) {
                // Inflated without a parent, so the root's own layout size attributes are not
                // applied; the window size below decides the dialog size.
                contentView = inflater.inflate(contentResId, null);
            } else {
                // Thrown when neither a content view nor a layout resource was supplied.
                throw new IllegalArgumentException("\u8bf7\u8bbe\u7f6e\u5e03\u5c40setContentView()");
            }
        }
        setContentView(contentView);

        // One flag controls both outside-touch and back-button cancelling.
        setCanceledOnTouchOutside(isSupCancel);// close when touching outside
        setCancelable(isSupCancel); // allow cancelling

        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        if (width != 0) {
            layoutParams.width = width;
        } else {
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (height != 0) {
            layoutParams.height = height;
        } else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // A non-zero Y keeps the TOP gravity and moves the window down by Y dp; for example, Y =
        // 100 gives dp2px(100) pixels from the top. A Y of 0 switches the gravity to CENTER
        // instead.
        if (Y != 0) {
            layoutParams.y = ConvertUtils.dp2px(Y);
        } else {
            window.setGravity(Gravity.CENTER);
        }
        // The attributes are read, changed and written back; the size and offset changes take
        // effect here.
        window.setAttributes(layoutParams);

        // texts
        for (int i = 0, size = mTextArray.size(); i < size; i++) {
            setViewText(mTextArray.keyAt(i), mTextArray.valueAt(i));
        }
        // images
        for (Map.Entry<Integer, RequestBuilder<Drawable>> entry : mImgArray.entrySet()) {
            setViewImg(entry.getKey(), entry.getValue());
        }

        for (int i = 0; i < mParamsArray.size(); i++) {
            setParams(mParamsArray.keyAt(i), mParamsArray.valueAt(i));
        }

        // clicks
        int size = mClickArray.size();
        // mClickArray and mDismissFlagArray are always filled together in Builder.setViewClick()
        // with the same key, and SparseArray keeps its keys sorted, so index i names the same view
        // in both.
        for (int i = 0; i < size; i++) {
            int key = mClickArray.keyAt(i);
            MyClickListener value = mClickArray.valueAt(i);
            setClick(key, value, mDismissFlagArray.valueAt(i));
        }
        // listeners
        if (cancelListener != null) {
            setOnCancelListener(cancelListener);
        }
        if (disMissListener != null) {
            setOnDismissListener(disMissListener);
        }

        // custom view
        if (customContentView != null) {
            ((LinearLayout) getView(contentID)).removeAllViews();
            childView = customContentView;
            ((LinearLayout) getView(contentID))
                    .addView(customContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // custom layout
        if (customContentID != 0) {
            ((LinearLayout) getView(contentID)).removeAllViews();
            // Inflated without a parent; the MATCH_PARENT params given to addView() decide its
            // size in the container.
            childView = inflater.inflate(customContentID, null);
            ((LinearLayout) getView(contentID))
                    .addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * Sets layout params on a view.
     */
    private void setParams(int viewID, LinearLayout.LayoutParams params) {
        View view = getView(viewID);
        view.setLayoutParams(params);
        // Requests a new layout pass so the replaced params are measured.
        view.requestLayout();
    }

    /**
     * Loads an image into a view.
     */
    private void setViewImg(Integer viewid, RequestBuilder<Drawable> requestBuilder) {
        ImageView imageView = getView(viewid);
        // Made visible before Glide loads into it, so a view hidden in the layout appears once an
        // image is assigned.
        imageView.setVisibility(View.VISIBLE);
        requestBuilder.into(imageView);
    }

    /**
     * Sets a click listener that dismisses the dialog.
     */
    private void setClick(int viewId, final MyClickListener clickListener) {
        // Defaults to dismissing the dialog on click.
        setClick(viewId, clickListener, true);
    }

    /**
     * Sets a click listener.
     */
    private void setClick(final int viewId, final MyClickListener clickListener, boolean dismissOnClick) {
        View view = getView(viewId);
        view.setVisibility(View.VISIBLE);
        if (view != null) {
            // When dismissOnClick is set, the dialog is dismissed before the callback runs;
            // childView is read at click time, not when the listener is attached.
            view.setOnClickListener(v -> {
                if (dismissOnClick) {
                    dismiss();
                }
                clickListener.customViewCallBack(view, childView);
            });
        }
    }


    /**
     * Sets the text of a view.
     */
    private void setViewText(int viewid, CharSequence text) {
        TextView tv = getView(viewid);
        // Assigning a text also makes the TextView visible.
        tv.setVisibility(View.VISIBLE);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * Sets the text of a view from a string resource.
     */
    public void setViewText(int viewid, int text) {
        // Public so callers can change a text after build(); text is a string resource id, not a
        // number to show.
        TextView tv = getView(viewid);
        tv.setVisibility(View.VISIBLE);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * Checks the weak cache first and falls back to findViewById on contentView when the entry is
     * missing or its view has been collected. Only found views are cached, so an unknown id
     * returns null each time. The cast to T is unchecked, so a wrong type fails with
     * ClassCastException at the call site.
     */
    public <T extends View> T getView(int viewId) {
        View view = null;
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            view = contentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    /**
     * Collects settings for one dialog; nothing is applied until build().
     */
    public static class Builder {

        private Context context;
        private View contentView;// layout view
        private int contentResId;// layout id
        private int width;// custom dialog width (px)
        private int height;// custom dialog height (px)
        private int themId;// dialog theme
        private int Y;// vertical offset (dp)
        SparseArray<WeakReference<View>> mViews;
        private int contentID;
        /**
         * Cancelling is allowed unless setIsCancel(false) is called.
         */
        boolean isSupCancel = true; // whether the dialog can be cancelled

        private DialogInterface.OnCancelListener cancelListener;// fired when the dialog is cancelled
        private DialogInterface.OnDismissListener disMissListener;// fired when the dialog is cancelled or dismissed

        // per-view settings, keyed by view id
        private SparseArray<CharSequence> mTextArray;// TextView texts
        private HashMap<Integer, RequestBuilder<Drawable>> mImgArray;
        // click callbacks
        private SparseArray<MyClickListener> mClickArray;

        private SparseArray<LinearLayout.LayoutParams> mParamsArray;// layout params
        private SparseArray<Boolean> mDismissFlagArray;// dismiss the dialog after a click

        // custom content
        private View customContentView;// custom view added to the dialog
        private int customContentID;// custom layout added to the dialog

        {
            // Runs before the constructor body, so the per-view collections exist before any
            // setter is called.
            mTextArray = new SparseArray<>();
            mImgArray = new HashMap<>();
            mClickArray = new SparseArray<>();
            mDismissFlagArray = new SparseArray<>();
            mParamsArray = new SparseArray<>();
        }


        public Builder(Context context, int themId) {
            this.context = context;
            this.themId = themId;
            this.mViews = new SparseArray<>();
        }

        public Builder setWidth(int width) {
            // Takes dp and stores pixels; for example, setWidth(300) on a density-2 screen stores
            // 600.
            this.width = ConvertUtils.dp2px(width);
            return this;
        }

        public Builder setHeight(int height) {
            // Takes dp and stores pixels; 0 keeps WRAP_CONTENT.
            this.height = ConvertUtils.dp2px(height);
            return this;
        }

        public Builder setY(int Y) {
            // Stored as dp; the conversion happens in initDialog().
            this.Y = Y;
            return this;
        }

        public Builder setIsCancel(boolean isSupCancel) {
            this.isSupCancel = isSupCancel;
            return this;
        }

        // fired when the dialog is cancelled
        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }


        // fired when the dialog is cancelled or dismissed
        public Builder setOnDisMissListener(DialogInterface.OnDismissListener disMissListener) {
            this.disMissListener = disMissListener;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setContentResId(int contentResId) {
            this.contentResId = contentResId;
            return this;
        }

        /**
         * Adds a custom view into the container with the given id.
         */
        public Builder setCustomContentView(int contentId, View customContentView) {
            // contentID is shared with setCustomContentID(), so the last call of either one
            // decides the container.
            this.contentID = contentId;
            this.customContentView = customContentView;
            return this;
        }

        /**
         * Adds a custom layout into the container with the given id.
         */
        public Builder setCustomContentID(int contentId, int customContentID) {
            this.contentID = contentId;
            this.customContentID = customContentID;
            return this;
        }

        public Builder setText(int viewId, String msg) {
            // A repeated viewId replaces the earlier text.
            this.mTextArray.put(viewId, msg);
            return this;
        }

        public Builder setImg(int viewId, RequestBuilder<Drawable> requestBuilder) {
            this.mImgArray.put(viewId, requestBuilder);
            return this;
        }

        public Builder setViewClick(int viewId, MyClickListener clickListener) {
            // Defaults to dismissing the dialog when the view is clicked.
            return setViewClick(viewId, clickListener, true);
        }

        public Builder setViewClick(int viewId, MyClickListener clickListener, boolean dismissFlag) {
            this.mClickArray.put(viewId, clickListener);
            // Stored under the same key as the listener; initDialog() relies on the two arrays
            // holding matching keys.
            this.mDismissFlagArray.put(viewId, dismissFlag);
            return this;
        }

        public Builder setViewLayoutParam(int viewId, LinearLayout.LayoutParams params) {
            this.mParamsArray.put(viewId, params);
            return this;
        }

        public CustomDialog build() {
            // Each call creates a new dialog that runs initDialog() with the current settings.
            return new CustomDialog(context, themId, this);
        }

    }
}
