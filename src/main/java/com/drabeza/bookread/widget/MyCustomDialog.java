/*
 * Builds a dialog from a Builder that collects a content layout, window size and offset, and
 * per-view-id text, Glide image requests, layout params and click handlers. The private
 * constructor copies every Builder field and then runs initDialog. initDialog sets the content and
 * configures the window, then applies each stored setting to the view with that id, found through
 * getView's weak-reference cache. An optional custom view or inflated layout replaces the children
 * of the LinearLayout with id contentID, and that view is passed to click callbacks as their
 * second argument.
 */
package com.drabeza.bookread.widget;

import android.app.Dialog;
import android.content.Context;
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

/**
 * 类描述：自定义对话框
 */

public class MyCustomDialog extends Dialog {
    /**
     * Assigned at the end of initDialog, after the click handlers are set. The lambdas read this
     * field at click time, so they still receive the custom view.
     */
    private View childView;        //点击回调中传出的自定义View
    private int mContentGravity;
    private Context context;
    private int contentResId;
    private View contentView;
    private int width;
    private int height;
    // Y 偏移
    private int offsetY;
    /**
     * The same SparseArray object the Builder created; it maps a view id to a weakly held view
     * found in contentView.
     */
    SparseArray<WeakReference<View>> mViews;         //item里面包含的控件
    private boolean isSupCancel;
    //自定义布局
    private int customContentID;
    private View customContentView;
    /**
     * Id of the LinearLayout inside contentView whose children are replaced by the custom content.
     */
    private int contentID;
    //文本
    private SparseArray<CharSequence> mTextArray;
    private HashMap<Integer, RequestBuilder<Drawable>> mImgArray;   //控件图片
    private SparseArray<MyClickListener> mClickArray;         //控件点击
    /**
     * Written with the same keys as mClickArray, so both arrays stay index-aligned.
     */
    private SparseArray<Boolean> mDismissFlagArray;         //控件点击消失
    private SparseArray<LinearLayout.LayoutParams> mParamsArray;   //控件Params参数
    private OnCancelListener cancelListener;                  //取消监听
    private OnDismissListener disMissListener;                 //消失监听

    /**
     * 自定义布局的控件点击回调
     */
    public interface MyClickListener{
        void customViewCallBack(View view,View customView);
    }


    private MyCustomDialog(Context context) {
        super(context);
    }

    private MyCustomDialog(Context context, int themeResId, Builder params) {
        super(context, themeResId);
        this.context = context;
        this.contentResId = params.contentResId;
        this.contentView = params.contentView;
        this.width = params.width;
        this.height = params.height;
        this.offsetY = params.offsetY;
        this.mViews = params.mViews;
        this.isSupCancel = params.isSupCancel;
        this.customContentView = params.customContentView;
        this.customContentID = params.customContentID;
        this.mTextArray = params.mTextArray;
        this.mImgArray = params.mImgArray;
        this.mClickArray = params.mClickArray;
        this.mDismissFlagArray = params.mDismissFlagArray;
        this.contentID = params.contentID;
        this.cancelListener = params.cancelListener;
        this.disMissListener = params.disMissListener;
        this.mParamsArray = params.mParamsArray;

        initDialog();
    }

    public void initDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //如果contentView为null，就尝试加载contentResId
        if (contentView == null) {
            // With neither a view nor a layout id, building fails here, before anything is shown.
            if (contentResId == 0) {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            // Inflated with a null parent, so the root's layout_ attributes are not resolved
            // against a parent.
            contentView = inflater.inflate(contentResId, null);
        }
        //设置contentView
        this.setContentView(contentView);


        //设置模式参数
        this.setCanceledOnTouchOutside(isSupCancel);
        // The same flag controls both outside touches and the back key.
        this.setCancelable(isSupCancel);

        //获取对话框所在的窗体
        Window dialogWindow = this.getWindow();
        //顶部水平居中布局
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        //设置宽高，未设置时使用WRAP_CONTENT
        if (width != 0) {
            // A zero width or height counts as unset and falls back to WRAP_CONTENT. Nonzero
            // values are already pixels, because the Builder converts them.
            lp.width = width;
        }else{
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (height != 0) {
            lp.height = height;
        }else{
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (offsetY != 0) {
            // offsetY is kept in dp until here; for example, setY(20) places the window 20dp below
            // the top edge. With no offset, the earlier TOP gravity is replaced by CENTER.
            lp.y = ConvertUtils.dp2px(offsetY);
        }else{
            //居中布局
            dialogWindow.setGravity(Gravity.CENTER);
        }
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        //设置显示的内容。
        for(int i=0;i<mTextArray.size();i++){
            // Text, images, params and clicks are applied in this order, and each looks up its
            // target through getView.
            setViewText(mTextArray.keyAt(i), mTextArray.valueAt(i));
        }
        //设置显示的图片。
        for(Map.Entry<Integer, RequestBuilder<Drawable>> entry:mImgArray.entrySet()){
            setViewImg(entry.getKey(),entry.getValue());
        }
        //设置控件的params。
        for(int i=0;i<mParamsArray.size();i++){
            setParams(mParamsArray.keyAt(i), mParamsArray.valueAt(i));
        }
        //设置增加点击监听事件
        for (int i = 0; i < mClickArray.size(); i++) {
            // valueAt(i) on mDismissFlagArray matches keyAt(i) of mClickArray, because
            // setViewClick writes both arrays with the same id and SparseArray keeps keys sorted.
            setClick(mClickArray.keyAt(i), mClickArray.valueAt(i),mDismissFlagArray.valueAt(i));
        }

        //设置取消监听事件
        if(cancelListener != null){
            setOnCancelListener(cancelListener);
        }

        //设置消失监听事件
        if(disMissListener != null){
            setOnDismissListener(disMissListener);
        }


        //增加自定义View
        if (customContentView != null) {
            ((LinearLayout) getView(contentID)).removeAllViews();//清空所有子控件
            // The container at contentID must be a LinearLayout or the cast throws. The supplied
            // view fills it in both directions.
            childView = customContentView;
            ((LinearLayout) getView(contentID)).addView(customContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }


        //增加自定义ID
        if (customContentID != 0) {
            ((LinearLayout) getView(contentID)).removeAllViews();//清空所有子控件
            // This branch runs after the view branch. If both were set, the inflated layout
            // replaces the supplied view and becomes childView.
            childView = inflater.inflate(customContentID, null);
            ((LinearLayout) getView(contentID)).addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    //设置Param
    private void setParams(int resId, LinearLayout.LayoutParams params) {
        View view = getView(resId);
        // The params are LinearLayout ones, so the target view's parent is expected to be a
        // LinearLayout.
        view.setLayoutParams(params);
        view.requestLayout();
    }

    //设置图片
    private void setViewImg(Integer resId, RequestBuilder<Drawable> imgRequest) {
        // There is no null check here, so resId must exist in contentView.
        ImageView view = getView(resId);
        view.setVisibility(View.VISIBLE);
        imgRequest.into(view);
    }

    /**
     * 设置控件增加点击监听事件
     *
     * @param viewId        控件ID
     * @param clickListener 控件回调监听
     */
    private void setClick(int viewId, MyClickListener clickListener) {
        setClick(viewId,clickListener,true);
    }

    private void setClick(int viewId, MyClickListener clickListener ,boolean dismissFlag) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // The dialog is dismissed before the callback runs when dismissFlag is true; with
            // false it stays open.
            view.setOnClickListener(v -> {
                if(dismissFlag) dismiss();
                clickListener.customViewCallBack(view, childView);
            });
        }
    }

    //设置Text
    private void setViewText(int resId, CharSequence str) {
        TextView view = getView(resId);
        // Ids not found in contentView are skipped.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(str);
        }
    }

    //设置Text
    public void setViewText(int resId,int strId) {
        TextView view = getView(resId);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(strId);
        }
    }


    /**
     * 获得控件
     * @param id 控件Id
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Checks the weak cache first. A missing entry or a collected view falls through to
        // findViewById on contentView, and only found views are cached, so a missing id is
        // searched again on every call and returns null.
        View view = null;
        WeakReference<View> viewWeakReference = mViews.get(id);
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }

        if (null == view) {
            view = contentView.findViewById(id);
            if (null != view) {
                mViews.put(id, new WeakReference<>(view));
            }
        }
        // This cast is unchecked: assigning the result to the wrong view type throws
        // ClassCastException at the caller.
        return (T) view;
    }




    public static class Builder {
        //-----------------以下是构造接口所需参数-----------------------
        private Context context;
        private int themeResId;
        private int contentResId;
        private View contentView;
        private int width;
        private int height;
        private int offsetY;            //Y 偏移
        //控件集合
        SparseArray<WeakReference<View>> mViews;         //item里面包含的控件
        /**
         * Defaults to cancelable, so outside touches and the back key close the dialog unless
         * setIsCancel(false) is called.
         */
        boolean isSupCancel = true;
        //自定义的布局控件
        private View customContentView;
        private int customContentID;
        private int contentID;
        //控件文本
        private SparseArray<CharSequence> mTextArray = new SparseArray<>();
        //控件图片
        private HashMap<Integer, RequestBuilder<Drawable>> mImgArray = new HashMap<>();
        //控件点击
        private SparseArray<MyClickListener> mClickArray = new SparseArray<>();
        //控件点击是否消失
        private SparseArray<Boolean> mDismissFlagArray = new SparseArray<>();
        //控件Params参数
        private SparseArray<LinearLayout.LayoutParams> mParamsArray = new SparseArray<>();
        //取消监听
        private OnCancelListener cancelListener;
        //返回消失监听
        private OnDismissListener disMissListener;



        public Builder(Context context,int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
            mViews = new SparseArray<>();
        }




        /**
         * 设置参数width
         */
        public Builder setWidth(int width) {
            // Converted from dp to pixels here, while setWidthPx stores pixels as given. Both
            // write the same field, so the last call wins.
            this.width = ConvertUtils.dp2px(width);
            return this;
        }

        /**
         * 设置参数width
         */
        public Builder setWidthPx(int width) {
            this.width = width;
            return this;
        }

        /**
         * 设置参数height
         */
        public Builder setHeight(int height) {
            // Converted to pixels here; setY stays in dp until initDialog.
            this.height = ConvertUtils.dp2px(height);
            return this;
        }

        /**
         * 设置y偏移
         */
        public Builder setY(int y) {
            this.offsetY = y;
            return this;
        }

        /**
         * 设置是否点击空白消失
         */
        public Builder setIsCancel(boolean isSupCancel) {
            this.isSupCancel = isSupCancel;
            return this;
        }


        /**
         * 设置取消监听
         */
        public Builder setCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * 设置返回消失监听
         */
        public Builder setOnDisMissListener(OnDismissListener disMissListener) {
            this.disMissListener = disMissListener;
            return this;
        }


        /**
         * 设置对话框显示的 内容View，setContentView(View contentView)和setContentResId(int contentResId)必须调用其中一个
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }


        public Builder setContentResId(int contentResId) {
            this.contentResId = contentResId;
            return this;
        }

        /**
         * 设置自定义布局
         */
        public Builder setCustomContentView(int contentID,View customContentView){
            // Both custom-content setters write contentID, so the last one called chooses the
            // container.
            this.contentID = contentID;
            this.customContentView = customContentView;
            return this;
        }

        /**
         * 设置自定义布局
         */
        public Builder setCustomContentID(int contentID, int customContentID){
            this.contentID = contentID;
            this.customContentID = customContentID;
            return this;
        }

        /**
         * 设置Text
         */
        public Builder setText(int id, String  str){
            // A repeated id overwrites the earlier text.
            mTextArray.put(id,str);
            return this;
        }

        /**
         * 设置Img
         */
        public Builder setImg(int id, RequestBuilder<Drawable> load){
            mImgArray.put(id, load);
            return this;
        }

        /**
         * 设置控件的点击
         * @param id 控件Id
         * @param listener 控件的回调接口
         */
        public Builder setViewClick(int id, MyClickListener listener){
            // This overload dismisses the dialog before the listener runs.
            return setViewClick(id,listener,true);
        }
        public Builder setViewClick(int id, MyClickListener listener ,boolean dismissFlag){
            mClickArray.put(id,listener);
            mDismissFlagArray.put(id,dismissFlag);
            return this;
        }

        /**
         * 设置控件的属性
         * @param id 控件Id
         */
        public Builder setViewLayoutParam(int id, LinearLayout.LayoutParams params){
            mParamsArray.put(id, params);
            return this;
        }



        public MyCustomDialog build() {
            // Each call creates a dialog that has already run initDialog. It uses the same
            // collections and view cache as this Builder.
            return new MyCustomDialog(context, themeResId, this);
        }

    }

}
