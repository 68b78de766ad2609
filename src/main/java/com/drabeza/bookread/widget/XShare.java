/*
 * A bottom dialog for sharing a book. Builder inflates the share layout, routes each option to its
 * own onClick, themes it from the BookConfig night flag and wraps it in an XShare, which installs
 * the view in onCreateView. Every share action uses the same link from buildShareUri: book fields
 * and app info joined as query-style text, Base64-encoded, URL-encoded and appended to the
 * shareHost meta-data. Instagram and WhatsApp get it through a package-targeted ACTION_SEND
 * intent, Facebook through ShareDialog, and copy through the clipboard. Instagram, WhatsApp and
 * Facebook also report a channel code to the server.
 */
package com.drabeza.bookread.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonObject;
import com.drabeza.bookread.R;
import com.drabeza.bookread.net.NetworkManager;
import com.drabeza.bookread.net.response.ResponseTransformer;
import com.drabeza.bookread.read.bean.AddBookshelf;
import com.drabeza.bookread.read.bean.BookDetailsBean;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.utils.ClipboardUtils;
import com.drabeza.bookread.utils.schedulers.SchedulerProvider;
import com.drabeza.core.AppManagerKt;
import com.drabeza.core.utils.UIUtil;

public class XShare extends BaseDialog {

    /**
     * Handed over by Builder through setView before the dialog is shown, then installed by
     * onCreateView.
     */
    private View mContentView;

    /**
     * Channel codes that reportShareDone sends as the "channel" property.
     */
    private static final int FACEBOOK = 1;
    private static final int WHATSAPP = 2;
    private static final int INSTAGRAM = 3;

    /**
     * Holds the option views and the dialog it creates, and is the click listener for all five
     * options.
     */
    public static class Builder implements View.OnClickListener{

        TextView mFacebook;
        TextView mInstagram;
        TextView mWhatsApp;
        TextView mCopyLink;
        TextView tv_cancel;

        View mContentBackground;
        View view_line;

        /**
         * Set only in create(). The share, copy and close actions all call mShare.dismiss(), so
         * create() must run before any of them.
         */
        private XShare mShare;
        private boolean isDarkMode;

        /**
         * No result is null-checked, so dialog_share must contain every one of these ids.
         */
        private void initIDs(View mContentView) {
            mFacebook = mContentView.findViewById(R.id.tv_facebook);
            mFacebook.setOnClickListener(this);
            mInstagram = mContentView.findViewById(R.id.tv_instagram);
            mInstagram.setOnClickListener(this);
            mWhatsApp = mContentView.findViewById(R.id.tv_whatsapp);
            mWhatsApp.setOnClickListener(this);
            mCopyLink = mContentView.findViewById(R.id.tv_copy_link);
            mCopyLink.setOnClickListener(this);
            tv_cancel = mContentView.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);
            mContentBackground = mContentView.findViewById(R.id.v_content_background);
            view_line = mContentView.findViewById(R.id.view_line);
        }

        private final Activity mContext;
        private  BookDetailsBean mBookInfo;

        public Builder(Activity context) {
            mContext = context;
        }

        public Builder setShareInfo(BookDetailsBean bookInfo) {
            mBookInfo = bookInfo;
            return this;
        }

        /**
         * Views are bound first because setDarkMode restyles them. The night flag is read once,
         * when the dialog is created.
         */
        public XShare create() {
            View contentView = View.inflate(mContext, R.layout.dialog_share, null);
            initIDs(contentView);
            configBookInfo(mBookInfo);
            mShare = new XShare(mContext);
            mShare.setView(contentView);
            setDarkMode(BookConfig.get().isNightMode());
            return mShare;
        }

        /**
         * Only the four share options are recolored. tv_cancel keeps the color from its layout.
         */
        public void setDarkMode(boolean isNight) {
            final int textColor;
            if(isNight){
                textColor = ContextCompat.getColor(mContext, R.color.light_text_color);
                view_line.setBackgroundResource(R.color.line_color_night);
                mContentBackground.setBackgroundResource(R.drawable.shape_share_dialog_bg_night);
            }else{
                textColor = ContextCompat.getColor(mContext, R.color.book_page_font);
                view_line.setBackgroundResource(R.color.line_color);
                mContentBackground.setBackgroundResource(R.drawable.shape_share_dialog_bg_light);
            }

            mFacebook.setTextColor(textColor);
            mWhatsApp.setTextColor(textColor);
            mInstagram.setTextColor(textColor);
            mCopyLink.setTextColor(textColor);
        }

        private void configBookInfo(BookDetailsBean bookInfo){

        }

        /**
         * resolveActivity returns null when nothing in that package handles a text/plain send, for
         * example when the app is not installed. In that case a toast is shown and the dialog
         * stays open. The report is sent before the activity starts, so it counts a launch, not a
         * finished post.
         */
        public void shareInstagram() {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setPackage("com.instagram.android");
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareUri().toString());
            if (sendIntent.resolveActivity(this.mContext.getPackageManager()) == null) {
                UIUtil.showShortToast("Instagram no está instalado");
                return ;
            }
            reportShareDone(INSTAGRAM);
            this.mContext.startActivity(sendIntent);
            mShare.dismiss();
        }

        /**
         * Same flow as shareInstagram, targeting the com.whatsapp package.
         */
        public void shareWhatsApp() {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT,  buildShareUri().toString());
            if (sendIntent.resolveActivity(this.mContext.getPackageManager()) == null) {
                UIUtil.showShortToast("WhatsApp no está instalado");
                return ;
            }
            reportShareDone(WHATSAPP);
            this.mContext.startActivity(sendIntent);
            mShare.dismiss();
        }

        private boolean checkFaceBookInstalled(Context context) {
            try {
                context.getPackageManager().getApplicationInfo("com.facebook.android", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * There is no install check here. mBookInfo.getBookName() is called directly, so
         * setShareInfo must have been given a non-null book. The report is sent after the dialog
         * is dismissed.
         */
        public void shareFacebook() {
            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(buildShareUri()).setQuote(mBookInfo.getBookName()).build();
            new ShareDialog(mContext).show(content);
            mShare.dismiss();

            reportShareDone(FACEBOOK);

        }

        /**
         * 分享已经完成
         */
        private void reportShareDone(int channel) {
            // The response is typed as AddBookshelf and ignored, and errors are only printed, so
            // the share flow never waits on or fails because of this call.
            JsonObject param = new JsonObject();
            param.addProperty("channel", channel);
            NetworkManager.getInstance().getApiInterface().shareDone(param)
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .compose(ResponseTransformer.handleResult())
                    .subscribe((AddBookshelf bookshelf) -> {
                    }, Throwable::printStackTrace);
        }

        /**
         * Example: version "1.2" and channel "gp" give xAppInfo "1.2/gp/android". Fields are
         * joined without escaping, so an "&" in a book name ends up inside the payload. NO_WRAP
         * keeps the Base64 on a single line, and Uri.encode escapes its "+", "/" and "=" so they
         * survive as one query value. With no book, id, name and cover are empty and intro is
         * "iStory".
         */
        private Uri buildShareUri() {
            String version = AppManagerKt.getLocalVersionName();
            String channel = AppManagerKt.getMetaDataByString("channel");
            String xAppInfo = version + "/" + channel + "/android";

            // Concatenating with "" turns the id into a string whatever its type.
            String bookId = mBookInfo == null ? "" : ("" + mBookInfo.getBookId());
            String bookName = mBookInfo == null ? "" : mBookInfo.getBookName();
            String cover = mBookInfo == null ? "" : mBookInfo.getCover();
            String intro = getBookIntro();
            String data64 = "bookId=" + bookId + "&bookName=" + bookName + "&cover=" + cover + "&decs=" + intro + "&xAppInfo=" + xAppInfo;

            data64 = Base64.encodeToString(data64.getBytes(), Base64.NO_WRAP);
            String url = AppManagerKt.getMetaDataByString("shareHost") + "/admin/fbshare?bookInfo=" + Uri.encode(data64);
            return Uri.parse(url);
        }

        /**
         * Unlike the app shares, copying sends no report.
         */
        public void copyLink() {

            ClipboardUtils.copy(mContext, null, buildShareUri().toString());
            UIUtil.showShortToast(R.string.copy_success);
            mShare.dismiss();
        }

        public void close() {
            mShare.dismiss();
        }

        /**
         * Without a book this returns "iStory". An empty intro gives the name plus " iStory". An
         * intro longer than 100 characters is trimmed. Any other intro is returned whole.
         */
        private String getBookIntro(){
            if (mBookInfo == null) {
                return "iStory";
            }

            if (TextUtils.isEmpty(mBookInfo.getIntro())) {
                return mBookInfo.getBookName()+" iStory";
            } else {
                // Example: for a 150-character intro, substring(0, 99) keeps indices 0 to 98. If
                // the last space is at index 90, the result is the first 90 characters plus "...",
                // 93 characters in all. An intro of exactly 100 characters is returned untouched.
                if (mBookInfo.getIntro().length() > 100) {
                    String subString = mBookInfo.getIntro().substring(0, 99);
                    // cut at the last word boundary, if there is one
                    int lastSpace = subString.lastIndexOf(" ");
                    if (lastSpace >= 0) {
                        subString = subString.substring(0, lastSpace);
                    }
                    return subString + "...";
                } else {
                    return mBookInfo.getIntro();
                }
            }
        }

        /**
         * Dispatches on view id. Clicks from any other view are ignored.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_instagram) {
                shareInstagram();
            } else if (v.getId() == R.id.tv_cancel) {
                 close();
            } else if (v.getId() == R.id.tv_copy_link) {
                 copyLink();
            } else if (v.getId() == R.id.tv_whatsapp) {
                 shareWhatsApp();
            } else if (v.getId() == R.id.tv_facebook) {
                 shareFacebook();
            }
        }
    }

    public XShare(Context context) {
        super(context);
    }

    private void setView(View contentView) {
        mContentView = contentView;
    }

    /**
     * Anchors the window to the bottom at full width and content height, with the bottom animation
     * style, and cancels on an outside touch. setContentView needs mContentView, so setView must
     * have run first.
     */
    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mContentView);
    }
}
