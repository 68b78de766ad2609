/*
 * Holds typed references to the fifty views of the activity_book_detail layout, plus a nullable
 * BookDetailViewModel variable. The static inflate and bind methods pass the layout id to the data
 * binding library, which creates a concrete subclass. That subclass supplies every view through
 * the protected constructor and implements setBookDetailViewModel. Callers get an instance from
 * inflate or bind before touching any field or setting the model. The getter returns whatever was
 * last stored, and null until then.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeza.bookread.widget.DrawerLayoutCatalogView;
import com.drabeza.business.R;
import com.drabeza.business.bookdetail.BookDetailViewModel;
import com.drabeza.core.widget.CustomerDrawerLayout;
import com.drabeza.core.widget.HRecyclerView;
import com.drabeza.core.widget.expandable.ExpandableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class ActivityBookDetailBinding extends ViewDataBinding {
  /**
   * Like every view field below, it is final: assigned once in the constructor and never
   * reassigned afterwards.
   */
  @NonNull
  public final Banner banner;

  /**
   * The fields from clAdd through clTitle are typed as ConstraintLayout, so callers can use that
   * class's API on them without casting.
   */
  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCatalog;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clChapterOne;

  @NonNull
  public final ConstraintLayout clChapterOneContent;

  @NonNull
  public final ConstraintLayout clReadCount;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final ConstraintLayout clStar;

  @NonNull
  public final ConstraintLayout clStarScoreContent;

  @NonNull
  public final ConstraintLayout clTags;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * These two fields use project widget types rather than platform ones, so code using them gets
   * those classes' own methods directly.
   */
  @NonNull
  public final CustomerDrawerLayout dlDrawerLayout;

  @NonNull
  public final DrawerLayoutCatalogView dlDrawerLayoutCatalogView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRefresh;

  /**
   * ivShare is a plain ImageView, unlike the AppCompatImageView fields around it. A declared type
   * must stay in step with the widget in the layout, because the constructor takes views with
   * exactly these types.
   */
  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final LinearLayoutCompat llRefresh;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  /**
   * rvTags is declared as HRecyclerView, while recommendRecyclerView above is a plain
   * RecyclerView.
   */
  @NonNull
  public final HRecyclerView rvTags;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final AppCompatTextView tvCatalogText;

  @NonNull
  public final AppCompatTextView tvChapterContent;

  @NonNull
  public final AppCompatTextView tvChapterOne;

  @NonNull
  public final AppCompatTextView tvChaptersTotal;

  /**
   * tvIntro is an ExpandableTextView, so it exposes that widget's API rather than only TextView's.
   */
  @NonNull
  public final ExpandableTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvLeeMas;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvReadCountViews;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final TextView tvSimilarBooks;

  @NonNull
  public final AppCompatTextView tvStarNum;

  @NonNull
  public final AppCompatTextView tvStartRead;

  @NonNull
  public final AppCompatTextView tvStateName;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvToolBar holds a Toolbar, not a text view.
   */
  @NonNull
  public final Toolbar tvToolBar;

  @NonNull
  public final AppCompatTextView tvTypes;

  /**
   * The viewLine fields are typed as plain View, so only base View operations are available on
   * them without a cast.
   */
  @NonNull
  public final View viewLineCatalog;

  @NonNull
  public final View viewLineInfo;

  @NonNull
  public final View viewLineSpace;

  @NonNull
  public final View viewLineStar;

  @NonNull
  public final View viewLineTag;

  @NonNull
  public final View viewLineTitle;

  /**
   * Backing field for the bindable variable. The getter returns it directly, and subclasses write
   * it in setBookDetailViewModel.
   */
  @Bindable
  protected BookDetailViewModel mBookDetailViewModel;

  /**
   * Parameters come in the same order as the field declarations. A subclass must pass the views in
   * exactly this order: many adjacent parameters share a type, so a swap would still compile but
   * would wire the wrong view.
   */
  protected ActivityBookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout clAdd, ConstraintLayout clBottom,
      ConstraintLayout clCatalog, ConstraintLayout clCenter, ConstraintLayout clChapterOne,
      ConstraintLayout clChapterOneContent, ConstraintLayout clReadCount,
      ConstraintLayout clRecommend, ConstraintLayout clStar, ConstraintLayout clStarScoreContent,
      ConstraintLayout clTags, ConstraintLayout clTitle, CustomerDrawerLayout dlDrawerLayout,
      DrawerLayoutCatalogView dlDrawerLayoutCatalogView, AppCompatImageView ivAdd,
      AppCompatImageView ivClose, AppCompatImageView ivRefresh, ImageView ivShare,
      AppCompatImageView ivStar, LinearLayoutCompat llRefresh, NestedScrollView nestedScrollView,
      RecyclerView recommendRecyclerView, HRecyclerView rvTags,
      SmartRefreshLayout smartRefreshLayout, AppCompatTextView tvAdd, TextView tvBookName,
      AppCompatTextView tvCatalogText, AppCompatTextView tvChapterContent,
      AppCompatTextView tvChapterOne, AppCompatTextView tvChaptersTotal, ExpandableTextView tvIntro,
      AppCompatTextView tvLeeMas, TextView tvReadCount, TextView tvReadCountViews,
      AppCompatTextView tvScore, TextView tvSimilarBooks, AppCompatTextView tvStarNum,
      AppCompatTextView tvStartRead, AppCompatTextView tvStateName, AppCompatTextView tvTag,
      TextView tvTitle, Toolbar tvToolBar, AppCompatTextView tvTypes, View viewLineCatalog,
      View viewLineInfo, View viewLineSpace, View viewLineStar, View viewLineTag,
      View viewLineTitle) {
    // _localFieldCount sizes the base class's table of observed fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clAdd = clAdd;
    this.clBottom = clBottom;
    this.clCatalog = clCatalog;
    this.clCenter = clCenter;
    this.clChapterOne = clChapterOne;
    this.clChapterOneContent = clChapterOneContent;
    this.clReadCount = clReadCount;
    this.clRecommend = clRecommend;
    this.clStar = clStar;
    this.clStarScoreContent = clStarScoreContent;
    this.clTags = clTags;
    this.clTitle = clTitle;
    this.dlDrawerLayout = dlDrawerLayout;
    this.dlDrawerLayoutCatalogView = dlDrawerLayoutCatalogView;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.ivStar = ivStar;
    this.llRefresh = llRefresh;
    this.nestedScrollView = nestedScrollView;
    this.recommendRecyclerView = recommendRecyclerView;
    this.rvTags = rvTags;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAdd = tvAdd;
    this.tvBookName = tvBookName;
    this.tvCatalogText = tvCatalogText;
    this.tvChapterContent = tvChapterContent;
    this.tvChapterOne = tvChapterOne;
    this.tvChaptersTotal = tvChaptersTotal;
    this.tvIntro = tvIntro;
    this.tvLeeMas = tvLeeMas;
    this.tvReadCount = tvReadCount;
    this.tvReadCountViews = tvReadCountViews;
    this.tvScore = tvScore;
    this.tvSimilarBooks = tvSimilarBooks;
    this.tvStarNum = tvStarNum;
    this.tvStartRead = tvStartRead;
    this.tvStateName = tvStateName;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvToolBar = tvToolBar;
    this.tvTypes = tvTypes;
    this.viewLineCatalog = viewLineCatalog;
    this.viewLineInfo = viewLineInfo;
    this.viewLineSpace = viewLineSpace;
    this.viewLineStar = viewLineStar;
    this.viewLineTag = viewLineTag;
    this.viewLineTitle = viewLineTitle;
  }

  /**
   * Null is accepted; after that, the getter returns null.
   */
  public abstract void setBookDetailViewModel(@Nullable BookDetailViewModel bookDetailViewModel);

  @Nullable
  public BookDetailViewModel getBookDetailViewModel() {
    return mBookDetailViewModel;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_book_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params. The generic cast is unchecked, so the layout id here must be the one this
    // binding class belongs to.
    return ViewDataBinding.<ActivityBookDetailBinding>inflateInternal(inflater, R.layout.activity_book_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_book_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the view gets no parent layout params at inflation.
    return ViewDataBinding.<ActivityBookDetailBinding>inflateInternal(inflater, R.layout.activity_book_detail, null, false, component);
  }

  public static ActivityBookDetailBinding bind(@NonNull View view) {
    // Binds a view of this layout that is already inflated, such as an activity's content view,
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBookDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this type. The layout id tells the library which binding
    // to create for the given view.
    return (ActivityBookDetailBinding)bind(component, view, R.layout.activity_book_detail);
  }
}
