/*
 * Feeds a RecyclerView the laid-out pages of a book, either text pages or chapter-unlock pages,
 * and picks each item's layout from its TextPage type. reset replaces the whole page list along
 * with the unlock settings (coin unlock flag, video unlock count, daily count) and redraws every
 * item. Those settings then reach each unlock page when it binds. Both holders read page mode,
 * night mode and page style from BookConfig on every bind, so a config change shows only after the
 * items rebind. Callers query positions through getItem, isLastTxtPage and isPrevUnlockPage, and
 * ask a holder whether it wants a touch event through isInterceptTouchEvent.
 */
package com.drabeza.bookread.read.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.PageMode;
import com.drabeza.bookread.read.page.TextPage;
import com.drabeza.bookread.read.page.TextPageType;
import com.drabeza.bookread.widget.BookPageHeader;
import com.drabeza.bookread.widget.BookTextView;
import com.drabeza.bookread.widget.ChapterUnlockView;

import java.util.ArrayList;
import java.util.List;

public class BookPageAdapter extends RecyclerView.Adapter<BookPageAdapter.BaseViewHolder> {

	/**
	 * The adapter owns this list and never reassigns it; getItems hands out this same list, so
	 * changes made through it are not announced to the RecyclerView until the next notify call.
	 */
	private List<TextPage> mTxtPages = new ArrayList<>();
	private boolean isAdVisible;
	private boolean isCoinUnlock;
	private int countPerDay;
	private int videoUnlockEnableCount;

	public void reset(boolean isAdVisible,
	                  int videoUnlockEnableCount,
	                  int countPerDay,
	                  boolean isCoinUnlock,
	                  List<TextPage> data) {
		this.isAdVisible = isAdVisible;
		this.isCoinUnlock = isCoinUnlock;
		this.countPerDay = countPerDay;
		this.videoUnlockEnableCount = videoUnlockEnableCount;
		// Clearing and then copying means the caller's list is not kept, so later edits to data
		// leave the pages unchanged; a null data list throws from addAll.
		this.mTxtPages.clear();
		this.mTxtPages.addAll(data);
		// Rebinds every item, which pushes the new unlock flags and counts into unlock pages that
		// are already on screen.
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the page's own type value, so onCreateViewHolder and isUnlockType
		// compare it directly with the TextPageType constants.
		return mTxtPages.get(position).getType();
	}

	// type 1 is a chapter unlock page
	public boolean isUnlockType(int position) {
		return getItemViewType(position) == TextPageType.UNLOCK;
	}


	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Only TXT gets the text layout; every other type, UNLOCK included, falls through to the
		// unlock layout.
		if (viewType == TextPageType.TXT) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_page, parent, false);
			return new PageViewHolder(v);
		}
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter_unlock, parent, false);
		return new UnlockViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
		TextPage item = mTxtPages.get(position);
		// Unlock holders need the adapter's current coin flag and counters, while text holders use
		// the plain two-argument bind.
		if (holder instanceof UnlockViewHolder) {
			((UnlockViewHolder) holder).bindView(item, position, isCoinUnlock, videoUnlockEnableCount, countPerDay);
		} else {
			holder.bindView(item, position);
		}
	}

	@Override
	public int getItemCount() {
		return mTxtPages != null ? mTxtPages.size() : 0;
	}

	@Nullable
	public TextPage getItem(int position) {
		// An empty list or an out-of-range position returns null instead of throwing; with 3
		// pages, getItem(3) and getItem(-1) both return null.
		if (mTxtPages == null || mTxtPages.size() == 0) {
			return null;
		}
		if (position < mTxtPages.size() && position >= 0) {
			return mTxtPages.get(position);
		}
		return null;
	}

	public List<TextPage> getItems() {
		return mTxtPages;
	}

	/**
	 * True only for the final index; with 5 pages only index 4 matches.
	 */
	public boolean isLastTxtPage(int index) {
		return mTxtPages.size() - 1 == index;
	}

	/**
	 * Reports whether the page after this position is an unlock page. The last position has no
	 * next page and returns false; with 5 pages, position 3 checks index 4 and position 4 returns
	 * false.
	 */
	public boolean isPrevUnlockPage(int position) {
		int viewCount = mTxtPages.size();
		if (position >= viewCount - 1) {
			return false;
		}
		return mTxtPages.get(position + 1).getType() == TextPageType.UNLOCK;
	}

	/**
	 * Every holder must supply these two methods, so the adapter and its callers can bind a page
	 * and ask about touch interception without knowing the concrete holder.
	 */
	public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

		public BaseViewHolder(@NonNull View itemView) {
			super(itemView);
		}

		public abstract void bindView(TextPage item, int position);


		public abstract boolean isInterceptTouchEvent(MotionEvent ev);
	}

	private class PageViewHolder extends BaseViewHolder {

		private BookPageHeader mPageHeader;
		private BookTextView tvContent;
		private View bookRoot;

		public PageViewHolder(@NonNull View itemView) {
			super(itemView);
			mPageHeader = itemView.findViewById(R.id.page_header);
			tvContent = itemView.findViewById(R.id.tv_content);
			bookRoot = itemView.findViewById(R.id.book_root);
		}

		public void bindView(TextPage item, int position) {
			int pageMode = BookConfig.get().getPageMode();
			// In scroll mode each page view takes the item's own height so pages stack one after
			// another; other modes make the text fill the page.
			if (pageMode == PageMode.SCROLL) {
				tvContent.getLayoutParams().height = item.getHeight();
			} else {
				tvContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			tvContent.setTextContent(item);
			mPageHeader.setVisibility(pageMode == PageMode.SIMULATION
				? View.VISIBLE : View.GONE);
			mPageHeader.setTitle(item.getTitle());
			String progress = item.getProgress();
			// An empty progress writes "" rather than skipping the call, so a recycled holder
			// drops the previous page's progress.
			if (!TextUtils.isEmpty(progress)) {
				mPageHeader.setProgress(progress);
			} else {
				mPageHeader.setProgress("");
			}
			mPageHeader.setProgressVisible(View.VISIBLE);
			mPageHeader.upPageStyle(BookConfig.get().isNightMode(), BookConfig.get().getPageStyle());
			bookRoot.setBackgroundResource(BookConfig.get().getPageStyle(BookConfig.get().isNightMode()).getBgResource());
		}

		public boolean isInterceptTouchEvent(MotionEvent ev) {
			return false;
		}
	}

	private class UnlockViewHolder extends BaseViewHolder {

		private BookPageHeader mPageHeader;
		private ChapterUnlockView chapterUnlockView;
		private LinearLayout llRootView;

		public UnlockViewHolder(@NonNull View itemView) {
			super(itemView);
			mPageHeader = itemView.findViewById(R.id.page_header);
			chapterUnlockView = itemView.findViewById(R.id.chapter_unlock_view);
			llRootView = itemView.findViewById(R.id.book_root);
		}

		public void bindView(TextPage item, int position) {
			// Passes false for coin unlock but keeps the adapter's video and daily counts, which
			// this inner class reads from the outer fields.
			bindView(item, position, false, videoUnlockEnableCount, countPerDay);
		}

		public void bindView(TextPage item, int position, boolean isCoinUnlock, int videoUnlockEnableCount, int countPerDay) {
			chapterUnlockView.bindView(item, isCoinUnlock, videoUnlockEnableCount, countPerDay);
			// The action is read at bind time, so setChapterUnLockAction reaches a holder only
			// when it binds again.
			chapterUnlockView.setChapterUnLockAction(mUnLockAction);
			int pageMode = BookConfig.get().getPageMode();
			mPageHeader.setVisibility(pageMode == PageMode.SIMULATION
				? View.VISIBLE : View.GONE);
			mPageHeader.setTitle(item.getTitle());
			String progress = item.getProgress();
			if (!TextUtils.isEmpty(progress)) {
				mPageHeader.setProgress(progress);
			}
			// The progress row stays hidden on unlock pages even when a progress string was just
			// set.
			mPageHeader.setProgressVisible(View.GONE);
			if (item.getType() == TextPageType.UNLOCK) {
				mPageHeader.setCoinVisibility(View.GONE);
			} else {
				mPageHeader.setCoinVisibility(View.GONE);
			}
			mPageHeader.upPageStyle(BookConfig.get().isNightMode(), BookConfig.get().getPageStyle());
			llRootView.setBackgroundResource(BookConfig.get().getPageStyle(BookConfig.get().isNightMode()).getBgResource());
		}

		public boolean isInterceptTouchEvent(MotionEvent ev) {
			return chapterUnlockView.isInterceptTouchEvent(ev);
		}
	}

	/**
	 * Shared by all unlock holders and handed over as is, null included, until
	 * setChapterUnLockAction is called.
	 */
	private ChapterUnlockView.ChapterUnLockAction mUnLockAction;

	public void setChapterUnLockAction(ChapterUnlockView.ChapterUnLockAction action) {
		this.mUnLockAction = action;
	}
}
