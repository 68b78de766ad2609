/*
 * Holds one book's detail data, such as identity, cover, intro, state, reading progress, ranking,
 * author, tags, catalogue and unlock counters, and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in exactly the same
 * order, writing each boolean as a single byte, and CREATOR rebuilds a bean from that stream. The
 * nested TagsBean follows the same Parcelable pattern and travels as a typed list inside the
 * parent. RecommendsBean and DiscoverBannerVO are plain holders with getters and setters.
 */
package com.drabeza.bookread.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean;

import java.util.List;

public class BookDetailsBean implements Parcelable, ViewBean {
	/**
	 * Declared first but written and read as the very last byte of the parcel.
	 */
	private boolean isFree;
	private int bookId;
	private int cid;
	private String bookName;
	private String cover;
	private int state;
	private int txtSize;
	private String intro;
	private int nowChapter;
	private double onlineTime;
	private String copyright;
	private double lastUpdate;
	private String stateName;
	private boolean onBookshelf;
	private List<String> types;
	private List<CataloguesBean> catalogues;
	private List<RecommendsBean> recommends;
	private String nowReadCount;
	private String popularCount;
	private String score;
	private boolean isCoinUnlocked;
	private List<TagsBean> tags;
	private int freeChapter;
	private int countAdUnlocked;
	private int adTimesPerday;

	/**
	 * These three ranking values sit in the parcel right after countAdUnlocked, in the order rank,
	 * rankCidName, rankPercent.
	 */
	private String rankCidName;
	private String rankPercent;
	private int rank;

	/**
	 * progress and percent are parcelled right after the types list, not beside the other reading
	 * fields.
	 */
	private int progress;
	private double percent;
	private int authorId;
	private String authorAvatar;
	private String authorName;

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getRankCidName() {
		return rankCidName;
	}

	public void setRankCidName(String rankCidName) {
		this.rankCidName = rankCidName;
	}

	public String getRankPercent() {
		return rankPercent;
	}

	public void setRankPercent(String rankPercent) {
		this.rankPercent = rankPercent;
	}

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getTxtSize() {
		return txtSize;
	}

	public void setTxtSize(int txtSize) {
		this.txtSize = txtSize;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public int getNowChapter() {
		return nowChapter;
	}

	public void setNowChapter(int nowChapter) {
		this.nowChapter = nowChapter;
	}

	public double getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(double onlineTime) {
		this.onlineTime = onlineTime;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public double getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(double lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public boolean isOnBookshelf() {
		return onBookshelf;
	}

	public void setOnBookshelf(boolean onBookshelf) {
		this.onBookshelf = onBookshelf;
	}

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}

	public List<CataloguesBean> getCatalogues() {
		return catalogues;
	}

	public void setCatalogues(List<CataloguesBean> catalogues) {
		this.catalogues = catalogues;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public double getPercent() {
		return percent;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}

	public String getNowReadCount() {
		return nowReadCount;
	}

	public void setNowReadCount(String nowReadCount) {
		this.nowReadCount = nowReadCount;
	}

	public List<RecommendsBean> getRecommends() {
		return recommends;
	}

	public void setRecommends(List<RecommendsBean> recommends) {
		this.recommends = recommends;
	}

	public String getPopularCount() {
		return popularCount;
	}

	public void setPopularCount(String popularCount) {
		this.popularCount = popularCount;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public boolean isCoinUnlocked() {
		return isCoinUnlocked;
	}

	public void setCoinUnlocked(boolean coinUnlocked) {
		isCoinUnlocked = coinUnlocked;
	}

	public List<TagsBean> getTags() {
		return tags;
	}

	public void setTags(List<TagsBean> tags) {
		this.tags = tags;
	}

	public int getFreeChapter() {
		return freeChapter;
	}

	public void setFreeChapter(int freeChapter) {
		this.freeChapter = freeChapter;
	}

	public int getCountAdUnlocked() {
		return countAdUnlocked;
	}

	public void setCountAdUnlocked(int countAdUnlocked) {
		this.countAdUnlocked = countAdUnlocked;
	}

	/**
	 * There is no setter here; within this class the value is assigned only when a bean is read
	 * back from a parcel.
	 */
	public int getAdTimesPerday() {
		return adTimesPerday;
	}

	/**
	 * Lists only a subset of fields for logging; intro, the lists, ranking and author data are
	 * left out.
	 */
	@Override
	public String toString() {
		return "BookDetailsBean{" +
			"bookId=" + bookId +
			", bookName='" + bookName + '\'' +
			", cover='" + cover + '\'' +
			", state=" + state +
			", txtSize=" + txtSize +
			", nowChapter=" + nowChapter +
			", onlineTime=" + onlineTime +
			", lastUpdate=" + lastUpdate +
			", stateName='" + stateName + '\'' +
			", onBookshelf=" + onBookshelf +
			", popularCount='" + popularCount + '\'' +
			", score='" + score + '\'' +
			", isCoinUnlocked=" + isCoinUnlocked +
			", freeChapter=" + freeChapter +
			", countAdUnlocked=" + countAdUnlocked +
			", adTimesPerday=" + adTimesPerday +
			", progress=" + progress +
			", percent=" + percent +
			'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the parcel format. A field added or moved here must go to the same spot
		// in the Parcel constructor, or every later read picks up the wrong bytes.
		dest.writeInt(bookId);
		dest.writeInt(cid);
		dest.writeString(this.bookName);
		dest.writeString(this.cover);
		dest.writeInt(this.state);
		dest.writeInt(this.txtSize);
		dest.writeString(this.intro);
		dest.writeInt(this.nowChapter);
		dest.writeDouble(this.onlineTime);
		dest.writeString(this.copyright);
		dest.writeDouble(this.lastUpdate);
		dest.writeString(this.stateName);
		// Booleans travel as one byte, 1 for true and 0 for false.
		dest.writeByte(this.onBookshelf ? (byte) 1 : (byte) 0);
		dest.writeString(this.popularCount);
		dest.writeString(this.score);
		dest.writeByte(this.isCoinUnlocked ? (byte) 1 : (byte) 0);
		dest.writeInt(this.freeChapter);
		dest.writeInt(this.countAdUnlocked);
		dest.writeInt(this.rank);
		dest.writeString(this.rankCidName);
		dest.writeString(this.rankPercent);
		dest.writeInt(this.adTimesPerday);
		// A null list is written as a marker, and createStringArrayList returns null for it, so
		// null survives the round trip.
		dest.writeStringList(this.types);
		dest.writeInt(this.progress);
		dest.writeDouble(this.percent);
		dest.writeString(this.nowReadCount);
		// Each element is written by its own writeToParcel. The read side must use the matching
		// CREATOR for each list, TagsBean.CREATOR for tags and CataloguesBean.CREATOR for
		// catalogues.
		dest.writeTypedList(this.tags);
		dest.writeTypedList(this.catalogues);
		dest.writeInt(this.authorId);
		dest.writeString(this.authorAvatar);
		dest.writeString(this.authorName);
		dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
	}

	/**
	 * Leaves numbers at 0, booleans false and references null until the setters run.
	 */
	public BookDetailsBean() {
	}

	/**
	 * Reads fields in the same sequence writeToParcel wrote them. If one read's type or position
	 * differs, every field after it is misread, for example a readInt where a double was written.
	 */
	protected BookDetailsBean(Parcel in) {
		this.bookId = in.readInt();
		this.cid = in.readInt();
		this.bookName = in.readString();
		this.cover = in.readString();
		this.state = in.readInt();
		this.txtSize = in.readInt();
		this.intro = in.readString();
		this.nowChapter = in.readInt();
		this.onlineTime = in.readDouble();
		this.copyright = in.readString();
		this.lastUpdate = in.readDouble();
		this.stateName = in.readString();
		// Any non-zero byte reads back as true.
		this.onBookshelf = in.readByte() != 0;
		this.popularCount = in.readString();
		this.score = in.readString();
		this.isCoinUnlocked = in.readByte() != 0;
		this.freeChapter = in.readInt();
		this.countAdUnlocked = in.readInt();
		this.rank = in.readInt();
		this.rankCidName = in.readString();
		this.rankPercent = in.readString();
		this.adTimesPerday = in.readInt();
		this.types = in.createStringArrayList();
		this.progress = in.readInt();
		this.percent = in.readDouble();
		this.nowReadCount = in.readString();
		// createTypedArrayList needs the element type's CREATOR to rebuild each entry.
		this.tags = in.createTypedArrayList(TagsBean.CREATOR);
		this.catalogues = in.createTypedArrayList(CataloguesBean.CREATOR);
		this.authorId = in.readInt();
		this.authorAvatar = in.readString();
		this.authorName = in.readString();
		this.isFree = in.readByte() != 0;
	}

	/**
	 * Android looks up a static field with this exact name to rebuild the bean. createFromParcel
	 * delegates to the protected constructor, and newArray returns an array of nulls of the given
	 * size.
	 */
	public static final Creator<BookDetailsBean> CREATOR = new Creator<BookDetailsBean>() {
		@Override
		public BookDetailsBean createFromParcel(Parcel source) {
			return new BookDetailsBean(source);
		}

		@Override
		public BookDetailsBean[] newArray(int size) {
			return new BookDetailsBean[size];
		}
	};

	public int getAuthorId() {
		return authorId;
	}

	public void setAuthorId(int authorId) {
		this.authorId = authorId;
	}

	public String getAuthorAvatar() {
		return authorAvatar;
	}

	public void setAuthorAvatar(String authorAvatar) {
		this.authorAvatar = authorAvatar;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	/**
	 * Accessor pair for isFree, which is not shown in toString.
	 */
	public boolean getIsFree() {
		return isFree;
	}

	public void setIsFree(boolean free) {
		isFree = free;
	}

	/**
	 * Implements Parcelable itself so the parent can write its tags with writeTypedList and read
	 * them back through this CREATOR.
	 */
	public static class TagsBean implements ViewBean, Parcelable {

		private int tagId;
		private String tagName;

		public int getTagId() {
			return tagId;
		}

		public void setTagId(int tagId) {
			this.tagId = tagId;
		}

		public String getTagName() {
			return tagName;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// tagId then tagName; the Parcel constructor below must read in this same order.
			dest.writeInt(this.tagId);
			dest.writeString(this.tagName);
		}

		public TagsBean() {
		}

		protected TagsBean(Parcel in) {
			this.tagId = in.readInt();
			this.tagName = in.readString();
		}

		public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
			@Override
			public TagsBean createFromParcel(Parcel source) {
				return new TagsBean(source);
			}

			@Override
			public TagsBean[] newArray(int size) {
				return new TagsBean[size];
			}
		};
	}

	/**
	 * A plain holder without Parcelable support; the parent's parcel code neither writes nor reads
	 * the recommends list.
	 */
	public static class RecommendsBean implements ViewBean{

		private int bookId;
		private String bookName;
		private String cover;
		private int nowReadCount;
		private int type;

		public int getBookId() {
			return bookId;
		}

		public void setBookId(int bookId) {
			this.bookId = bookId;
		}

		public String getBookName() {
			return bookName;
		}

		public void setBookName(String bookName) {
			this.bookName = bookName;
		}

		public String getCover() {
			return cover;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public int getNowReadCount() {
			return nowReadCount;
		}

		public void setNowReadCount(int nowReadCount) {
			this.nowReadCount = nowReadCount;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	/**
	 * A plain holder for an id, a cmd string and a cover, nested here but apart from the parent's
	 * fields and parcel code.
	 */
	public static class DiscoverBannerVO {
		private int id;
		private String cmd;
		private String cover;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getCmd() {
			return cmd;
		}

		public void setCmd(String cmd) {
			this.cmd = cmd;
		}

		public String getCover() {
			return cover;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}
	}
}
