/*
 * Builds the reader's settings panel: it inflates a layout, reads brightness, text size, line
 * spacing, night mode, font and page mode from BookConfig, and shows them in its controls. Text
 * size, spacing, font and page-mode changes are written to BookConfig first and then, if a
 * SettingMenuAction has been set, forwarded to it so the reading screen can lay out again.
 * Brightness is applied directly to the host Activity's window. Page-style changes from the
 * selector switch this panel between night and day colours and are only forwarded, not stored
 * here.
 */
package com.drabeza.bookread.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.drabeza.bookread.R;
import com.drabeza.bookread.read.BookPageStyleSelector;
import com.drabeza.bookread.read.SimpleSeekBarChangeListener;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.PageMode;
import com.drabeza.bookread.read.page.PageStyle;

/**
 * Everything is set up in initView, which every constructor calls, so the panel shows the saved
 * settings as soon as it exists.
 */
public class BookSettingMenu extends ConstraintLayout implements View.OnClickListener {

   BookPageStyleSelector mPageStyleSelector;

   ImageView ivBrightnessMinus;
   SeekBar seekBarBrightness;
   ImageView ivBrightnessAdd;
   View mTextSizeController;
   TextView tvTextSizeMinus;
   TextView tvTextSizeAdd;
   View mSpacingController;
   ImageView ivSpacingMinus;
   ImageView ivSpacingAdd;
   TextView tvAutoRead;
   RadioGroup gp_fonts;
   RadioGroup gp_over_model;

   TextView tv_brightness_title;
   TextView tv_color_title;
   TextView tv_typeface;
   TextView tv_font_title;
   TextView tv_mode;
   private View view_space_line;
   private View view_size_space_line;
   /**
    * Null until setSettingMenuAction is called, and every dispatch checks for null, so changes
    * made before then are not forwarded.
    */
   private SettingMenuAction mMenuAction;

   /**
    * Kept in step with BookConfig; onClick keeps it within 14 to 20 by stepping one at a time.
    */
   private int mTextSize;
   /**
    * Kept in step with BookConfig; the spacing buttons step it by 0.1 and upSpacingOptionStyle
    * dims the button at each end of 0.6 to 1.0.
    */
   private float mSpacingRatio;
   private int textColorNormal;
   /**
    * Holds the unselected text colour of the active theme and is set on every upNightMode call.
    */
   private int textColorUnSelector;
   private RadioButton rb_barlow;
   private RadioButton rb_nunito;
   private RadioButton rb_brela;

   private RadioButton rb_desplazar;
   private RadioButton rb_voltear;
   private RadioButton rb_deslizar;

   public BookSettingMenu(Context context) {
      super(context);
      initView(context);
   }

   public BookSettingMenu(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context);
   }

   public BookSettingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
   }

   /**
    * findViewById infers its type from the assigned field, so an id that points at a different
    * view class fails with ClassCastException at the assignment.
    */
   private <T extends View> T bind(int id) {
      return findViewById(id);
   }

   /**
    * Must run after the layout is inflated, or every lookup returns null. The click listeners set
    * here are replaced by the ones in initListener, which route to the same onClick.
    */
   private void bindView() {
      ivBrightnessMinus = bind(R.id.iv_brightness_minus);
      mPageStyleSelector = bind(R.id.page_style_selector);
      ivBrightnessAdd = bind(R.id.iv_brightness_add);
      seekBarBrightness = bind(R.id.seek_bar_brightness);
      mTextSizeController = bind(R.id.text_size_controller);
      tvTextSizeMinus = bind(R.id.tv_text_size_minus);
      tvTextSizeMinus.setOnClickListener(this);
      tvTextSizeAdd = bind(R.id.tv_text_size_add);
      tvTextSizeAdd.setOnClickListener(this);

      mSpacingController = bind(R.id.spacing_controller);
      ivSpacingMinus = bind(R.id.iv_spacing_minus);
      ivSpacingMinus.setOnClickListener(this);
      ivSpacingAdd = bind(R.id.iv_spacing_add);
      ivSpacingAdd.setOnClickListener(this);
      tvAutoRead = bind(R.id.tv_auto_read);
      tvAutoRead.setOnClickListener(this);
      rb_barlow = bind(R.id.rb_barlow);
      rb_nunito = bind(R.id.rb_nunito);
      rb_brela = bind(R.id.rb_brela);

      rb_desplazar = bind(R.id.rb_desplazar);
      rb_voltear = bind(R.id.rb_voltear);
      rb_deslizar = bind(R.id.rb_deslizar);

      gp_fonts = bind(R.id.tab_common_fonts);
      gp_over_model = bind(R.id.gp_over_model);

      tv_brightness_title = bind(R.id.tv_birghtness_title);
      tv_color_title = bind(R.id.tv_color_title);
      tv_font_title = bind(R.id.tv_font_title);
      tv_typeface = bind(R.id.tv_typeface);
      tv_mode = bind(R.id.tv_mode);
      view_space_line = bind(R.id.view_space_line);
      view_size_space_line = bind(R.id.view_size_space_line);
   }

   private void initView(Context context) {
      // Inflating into this view must come before bindView, because every lookup searches these
      // children.
      LayoutInflater.from(context).inflate(R.layout.layout_book_setting_menu, this);

      textColorNormal = ContextCompat.getColor(context, R.color.tab_title_color);
      // 16dp top and 24dp bottom padding, converted to pixels for the screen density.
      setPadding(0, ConvertUtils.dp2px(16), 0, ConvertUtils.dp2px(24));
      bindView();
      //brightness
      int brightness = BookConfig.get().getBrightness();
      // Applying the saved brightness here changes the window brightness as soon as the menu is
      // built, not only when it is shown.
      seekBarBrightness.setProgress(brightness);
      setScreenBrightness(brightness);

      //text size
      mTextSize = BookConfig.get().getTextSize();
      upTextSizeOptionStyle();

      //line spacing ratio
      mSpacingRatio = BookConfig.get().getLineSpacingRatio();
      // Sets the spacing buttons' alpha for the stored ratio before any click.
      upSpacingOptionStyle();
      //nightMode
      upNightMode(BookConfig.get().isNightMode());
      // Listeners come after the initial values, so seeding the seek bar does not fire the
      // brightness listener. The font and page-mode buttons are checked inside initListener, after
      // their listeners are attached, while mMenuAction is still null, so those listeners only
      // write the same values back to BookConfig.
      initListener();
   }

   /**
    * Every call checks the page-mode button that matches BookConfig, so the group agrees with the
    * stored mode even if it changed elsewhere. Checking a different button fires the gp_over_model
    * listener, which stores the mode and notifies mMenuAction. Checking the button that is already
    * checked fires nothing.
    */
   @Override
   public void setVisibility(int visibility) {
      super.setVisibility(visibility);

      if (PageMode.SCROLL == BookConfig.get().getPageMode()) {
         rb_desplazar.setChecked(true);
      } else if (PageMode.SIMULATION == BookConfig.get().getPageMode()) {
         rb_voltear.setChecked(true);
      } else {
         rb_deslizar.setChecked(true);
      }
   }

   @Override
   protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
   }

   private void initListener() {
      //click
      tvTextSizeMinus.setOnClickListener(this::onClick);
      tvTextSizeAdd.setOnClickListener(this::onClick);
      ivSpacingMinus.setOnClickListener(this::onClick);
      ivSpacingAdd.setOnClickListener(this::onClick);

      //progress
      seekBarBrightness.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int brightness, boolean fromUser) {
            setScreenBrightness(brightness);
         }
      });

      // Does nothing until a menu action is set. BG_NIGHT switches this panel to night colours and
      // reports isNightMode true; any other style switches to day colours and reports false.
      mPageStyleSelector.setOnPageStyleChangeListener((isChecked, pageStyle) -> {
         if (mMenuAction != null) {
            if (pageStyle == PageStyle.BG_NIGHT) {
               upNightMode(true);
               mMenuAction.upPageStyle(true, pageStyle);
            } else {
               upNightMode(false);
               mMenuAction.upPageStyle(false, pageStyle);
            }
         }
      });

      // Maps the checked radio id to a PageMode constant; any other id is ignored.
      gp_over_model.setOnCheckedChangeListener((group, checkedId) -> {
         if (checkedId == R.id.rb_desplazar) {
            upPageMode(PageMode.SCROLL);
         } else if (checkedId == R.id.rb_voltear) {
            upPageMode(PageMode.SIMULATION);
         } else if (checkedId == R.id.rb_deslizar) {
            upPageMode(PageMode.SLIDE);
         }
      });

      // Fonts are stored as an index: 0, 1 and 2 for the three buttons in that order.
      gp_fonts.setOnCheckedChangeListener((group, checkedId) -> {
         if (checkedId == R.id.rb_barlow) {
            upTextFont(0);
         } else if (checkedId == R.id.rb_nunito) {
            upTextFont(1);
         } else if (checkedId == R.id.rb_brela) {
            upTextFont(2);
         }
      });

      // Any saved font index other than 0 or 1 selects the third button.
      if (BookConfig.get().getTextFont() == 0) {
         rb_barlow.setChecked(true);
      } else if (1 == BookConfig.get().getTextFont()) {
         rb_nunito.setChecked(true);
      } else {
         rb_brela.setChecked(true);
      }

      // Same mapping as setVisibility: any mode other than SCROLL or SIMULATION selects the slide
      // button.
      if (PageMode.SCROLL == BookConfig.get().getPageMode()) {
         rb_desplazar.setChecked(true);
      } else if (PageMode.SIMULATION == BookConfig.get().getPageMode()) {
         rb_voltear.setChecked(true);
      } else {
         rb_deslizar.setChecked(true);
      }
   }

   /**
    * The view's context must be an Activity, or the cast to reach the window fails. Values below
    * 20 are raised to 20, then divided by 255 to give the window's 0 to 1 brightness: 20 gives
    * about 0.078, 128 about 0.502. BookConfig stores the raised value.
    */
   private void setScreenBrightness(int brightness) {
      if (brightness<20){
         brightness=20;
      }
      Log.e("setScreenBrightness","brightness:"+brightness);
      WindowManager.LayoutParams layoutParams = ((Activity) getContext()).getWindow().getAttributes();
      layoutParams.screenBrightness = brightness * 1.0f / 255;
      Log.e("setScreenBrightness","screenBrightness:"+layoutParams.screenBrightness);

      ((Activity) getContext()).getWindow().setAttributes(layoutParams);
      BookConfig.get().setBrightness(brightness);
   }

   /**
    * Text size moves in steps of 1 and stops at 14 and 20: at 19, add gives 20; at 20, add does
    * nothing. Spacing moves in steps of 0.1f, minus only while the ratio is above 0.6 and add only
    * while it is below 1.0. Auto read keeps no state here and is only forwarded.
    */
   @Override
   public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.tv_text_size_minus) {
         if (mTextSize > 14) {
            --mTextSize;
            upTextSize(mTextSize);
         }
      } else if (id == R.id.tv_text_size_add) {
         if (mTextSize < 20) {
            ++mTextSize;
            upTextSize(mTextSize);
         }
      } else if (id == R.id.iv_spacing_minus) {
         if (mSpacingRatio > 0.6) {
            mSpacingRatio -= 0.1f;
            upLineSpacingRatio(mSpacingRatio);
         }
      } else if (id == R.id.iv_spacing_add) {
         if (mSpacingRatio < 1.0) {
            mSpacingRatio += 0.1f;
            upLineSpacingRatio(mSpacingRatio);
         }
      } else if (id == R.id.tv_auto_read) {
         if (mMenuAction != null) {
            mMenuAction.setAutoRead();
         }
      }
   }

   /**
    * The order is field, BookConfig, styling, then listener, so a listener that reads BookConfig
    * already sees the new size.
    */
   private void upTextSize(int textSize) {
      mTextSize = textSize;
      BookConfig.get().setTextSize(textSize);
      upTextSizeOptionStyle();
      if (mMenuAction != null) {
         mMenuAction.upTextSize(textSize);
      }
   }

   private void upTextSizeOptionStyle() {

   }

   /**
    * Same order as upTextSize: field, BookConfig, button alpha, then listener.
    */
   private void upLineSpacingRatio(float spacingRatio) {
      mSpacingRatio = spacingRatio;
      BookConfig.get().setLineSpacingRatio(spacingRatio);
      upSpacingOptionStyle();
      if (mMenuAction != null) {
         mMenuAction.upLineSpacingRatio(spacingRatio);
      }
   }

   /**
    * A button at its limit fades to 0.2 alpha. At or below 0.6 the minus button fades, at or above
    * 1.0 the add button fades, and in between both are fully opaque.
    */
   private void upSpacingOptionStyle() {
      if (mSpacingRatio <= 0.6) {
         ivSpacingAdd.setAlpha(1.0f);
         ivSpacingMinus.setAlpha(0.2f);
      } else if (mSpacingRatio >= 1.0) {
         ivSpacingAdd.setAlpha(0.2f);
         ivSpacingMinus.setAlpha(1.0f);
      } else {
         ivSpacingAdd.setAlpha(1.0f);
         ivSpacingMinus.setAlpha(1.0f);
      }
   }

   /**
    * Called from the radio group listener, including when setVisibility or initListener check a
    * different button.
    */
   private void upPageMode(int pageMode) {
      BookConfig.get().setPageMode(pageMode);
      if (mMenuAction != null) {
         mMenuAction.upPageMode(pageMode);
      }
   }

   /**
    * Receives index 0 to 2 from the font radio group.
    */
   private void upTextFont(int font) {
      BookConfig.get().setTextFont(font);
      if (mMenuAction != null) {
         mMenuAction.upTextFont(font);
      }
   }

   private void initTextFont(int font) {

   }

   private void initPageMode(int pageMode) {

   }

   /**
    * Runs at construction, from the page-style listener, and from outside callers. Both branches
    * set the same controls, so switching either way fully replaces the other theme's drawables and
    * colours. Night uses one colour for the size buttons and the other text; day uses two.
    */
   public void upNightMode(boolean nightMode) {
      int sizeButtonColor;
      int unSelectTextColor;
      if (nightMode) {
         sizeButtonColor = getResources().getColor(R.color.night_text_color);
         unSelectTextColor = getResources().getColor(R.color.night_text_color);
         textColorUnSelector = unSelectTextColor;
         seekBarBrightness.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_bar_progress_night, null));
         seekBarBrightness.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_seek_bar_thumb_dark, null));
         ivBrightnessMinus.setImageResource(R.drawable.ic_brightness_minus_night);
         ivBrightnessAdd.setImageResource(R.drawable.ic_brightness_add_night);
         mTextSizeController.setBackgroundResource(R.drawable.shape_font_setting_night);
         mSpacingController.setBackgroundResource(R.drawable.shape_font_setting_night);
         ivSpacingMinus.setImageResource(R.drawable.ic_spacing_minus_night);
         ivSpacingAdd.setImageResource(R.drawable.ic_spacing_add_night);
         tvTextSizeMinus.setTextColor(sizeButtonColor);
         tvTextSizeAdd.setTextColor(sizeButtonColor);
         tvAutoRead.setTextColor(unSelectTextColor);
         setBackgroundResource(R.drawable.shape_book_bottom_menu_night);
         tv_brightness_title.setTextColor(unSelectTextColor);
         tv_color_title.setTextColor(unSelectTextColor);
         tv_font_title.setTextColor(unSelectTextColor);
         tv_typeface.setTextColor(unSelectTextColor);
         tv_mode.setTextColor(unSelectTextColor);
         view_space_line.setBackgroundResource(R.color.text_space_line_color_night);
         view_size_space_line.setBackgroundResource(R.color.text_space_line_color_night);
      } else {
         sizeButtonColor = getResources().getColor(R.color.color_FF00000A);
         unSelectTextColor = getResources().getColor(R.color.light_text_color);
         seekBarBrightness.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_bar_progress, null));
         seekBarBrightness.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_seek_bar_thumb, null));
         ivBrightnessMinus.setImageResource(R.drawable.ic_brightness_minus);
         ivBrightnessAdd.setImageResource(R.drawable.ic_brightness_add);
         mTextSizeController.setBackgroundResource(R.drawable.shape_font_setting_light);
         mSpacingController.setBackgroundResource(R.drawable.shape_font_setting_light);
         ivSpacingMinus.setImageResource(R.drawable.ic_spacing_minus_light);
         ivSpacingAdd.setImageResource(R.drawable.ic_spacing_add_light);
         tvTextSizeMinus.setTextColor(sizeButtonColor);
         tvTextSizeAdd.setTextColor(sizeButtonColor);
         tvAutoRead.setTextColor(unSelectTextColor);
         tv_brightness_title.setTextColor(unSelectTextColor);
         tv_color_title.setTextColor(unSelectTextColor);
         tv_font_title.setTextColor(unSelectTextColor);
         tv_typeface.setTextColor(unSelectTextColor);
         tv_mode.setTextColor(unSelectTextColor);
         view_space_line.setBackgroundResource(R.color.text_space_line_color_light);
         view_size_space_line.setBackgroundResource(R.color.text_space_line_color_light);
         setBackgroundResource(R.drawable.shape_book_bottom_menu);
         textColorUnSelector = unSelectTextColor;
      }

      upTextSizeOptionStyle();
      // The page style selector recolours its own options to match.
      mPageStyleSelector.upNightMode(nightMode);
   }

   /**
    * Until this is called, changes update only BookConfig and the panel.
    */
   public void setSettingMenuAction(SettingMenuAction menuAction) {
      mMenuAction = menuAction;
   }

   /**
    * Returning true consumes every touch that reaches the panel, so taps on its empty areas are
    * not passed back to the parent.
    */
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return true;
   }

   /**
    * upTextSize, upLineSpacingRatio, upPageMode and upTextFont are called after BookConfig already
    * holds the new value; upPageStyle and setAutoRead are only forwarded.
    */
   public interface SettingMenuAction {

      void upTextSize(int size);

      void upLineSpacingRatio(float ratio);

      void upPageStyle(boolean isNightMode, PageStyle pageStyle);

      void upPageMode(int pageMode);

      void upTextFont(int font);

      void setAutoRead();
   }
}
