/*
 * Shows the reader's top bar with back, more and download controls and forwards their clicks to a
 * TopMenuAction. Whether the download control shows depends on three inputs: the VIP flag from
 * UserMMKV, a per-chapter flag taken from a BatchUnlockButton, and a downloading flag kept as the
 * container's tag. upNightMode recolours the bar and is the only method that combines all three
 * inputs.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.core.storage.UserMMKV;

public class BookTopMenu extends ConstraintLayout implements View.OnClickListener {

   TextView tvTitle;
   ImageView ivMore;
   ImageView ivBack;
   ImageView mDownloading;
   FrameLayout mDownloadContainer;
   private boolean isShowDownload = true; // 章节是否提供下载（VIP 另外隐藏）

   private TopMenuAction mMenuAction;

   public BookTopMenu(Context context) {
      super(context);
      initView(context);
   }

   public BookTopMenu(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context);
   }

   public BookTopMenu(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
   }

   private <T extends View> T bindView(int id) {
      return findViewById(id);
   }

   private void bind() {
      ivBack = bindView(R.id.iv_back);
      ivBack.setOnClickListener(this);

      ivMore = bindView(R.id.iv_more);
      ivMore.setOnClickListener(this);


      tvTitle = bindView(R.id.tv_title);
      mDownloading = bindView(R.id.iv_downloading);


      mDownloadContainer = bindView(R.id.fl_download_container);
      mDownloadContainer.setOnClickListener(this);

   }

   private void initView(Context context) {
      LayoutInflater.from(context).inflate(R.layout.layout_book_top_menu, this);
      bind();

      // Must run after bind, since it sets images on the bound views. The VIP check below then
      // gives the same visibility that upNightMode just worked out, because the tag is still null
      // and isShowDownload starts as true.
      upNightMode(BookConfig.get().isNightMode());


      if (UserMMKV.INSTANCE.isVIP()) {
         mDownloadContainer.setVisibility(GONE);
      }else {
         mDownloadContainer.setVisibility(VISIBLE);
      }
   }

   public void setTopPadding(int height) {
      setPadding(0, height, 0, 0);
   }

   public void setTitle(String bookName) {
      tvTitle.setText(bookName);
   }

   /**
    * 设置 是否 有 下载任务在 下载中
    *
    * @param isDownLoading
    */
   public void setDownloadState(boolean isDownLoading) {
      // Only stores the flag as a Boolean tag; the indicator and download button change the next
      // time upNightMode runs.
      mDownloadContainer.setTag(isDownLoading);
   }

   /**
    * 书籍 具体章节 控制 是否显示 下载功能
    *
    * @param batchUnlockButton
    */
   public void setBatchUnlockButton(BatchUnlockButton batchUnlockButton) {
      // A null button leaves both visibility and the stored flag unchanged. The flag is kept so
      // later upNightMode calls apply it again; the download control shows only for non-VIP users
      // when the chapter allows downloads.
      if (null != batchUnlockButton) {
         isShowDownload = batchUnlockButton.isShowDownload();
         if (batchUnlockButton.isShowDownload() && !UserMMKV.INSTANCE.isVIP()) {
            mDownloadContainer.setVisibility(VISIBLE);
         } else {
            mDownloadContainer.setVisibility(GONE);
         }
      }
   }

   public void upNightMode(boolean nightMode) {
      if (nightMode) {
         ivBack.setImageResource(R.drawable.ic_book_back_night);
         ivMore.setImageResource(R.drawable.ic_book_more_night);
         tvTitle.setTextColor(getResources().getColor(R.color.white));
         setBackgroundColor(getResources().getColor(android.R.color.black));
      } else {
         ivBack.setImageResource(R.drawable.read_book_black);
         ivMore.setImageResource(R.drawable.ic_inbox_right);
         tvTitle.setTextColor(getResources().getColor(R.color.black));
         setBackgroundColor(getResources().getColor(R.color.white));
      }

      // While a download runs, the progress icon replaces the download button; a null tag counts
      // as not downloading. Otherwise the button shows only when the chapter allows downloads and
      // the user is not VIP.
      if (mDownloadContainer.getTag() != null && (Boolean) mDownloadContainer.getTag()) {
         mDownloading.setVisibility(VISIBLE);
         mDownloadContainer.setVisibility(GONE);
      } else {
         mDownloading.setVisibility(GONE);
         mDownloadContainer.setVisibility(isShowDownload && !UserMMKV.INSTANCE.isVIP() ? VISIBLE : GONE);
      }
   }

   public void setTopMenuAction(TopMenuAction menuAction) {
      mMenuAction = menuAction;
   }

   /**
    * Clicks made before setTopMenuAction is called are dropped.
    */
   @Override
   public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.iv_back) {
         if (mMenuAction != null) {
            mMenuAction.goBack();
         }
      } else if (id == R.id.iv_more) {
         if (mMenuAction != null) {
            mMenuAction.onMore();
         }
      } else if (id == R.id.fl_download_container) {
         if (mMenuAction != null) {
            mMenuAction.download();
         }
      }
   }

   /**
    * Consumes every touch on the bar so it is not passed back to the parent.
    */
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return true;
   }

   public interface TopMenuAction {

      void goBack();

      void onMore();

      void download();

   }
}
