/*
 * Lets the reader pick a page background from six image buttons that act as a single-choice group
 * through their selected state. On creation it inflates its layout, wires every button to onClick
 * and marks the style stored in BookConfig for the current night mode. A click selects only the
 * clicked button, writes the choice back to BookConfig and notifies the registered
 * OnPageStyleChangeListener. upNightMode lets the host resync the selection and dim all buttons
 * when night mode changes elsewhere.
 */
package com.drabeza.bookread.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.PageStyle;

public class BookPageStyleSelector extends ConstraintLayout implements View.OnClickListener
{


	/**
	 * A night button plus five day backgrounds, mapped one to one onto PageStyle BG_NIGHT and BG_0
	 * to BG_4.
	 */
	private ImageView ivRadioNight;
	private ImageView ivRadio0;
	private ImageView ivRadio1;
	private ImageView ivRadio2;
	private ImageView ivRadio3;
	private ImageView ivRadio4;

	private OnPageStyleChangeListener mOnPageStyleChangeListener;

	public BookPageStyleSelector(Context context)
	{
		super(context);
		initView(context);
	}

	public BookPageStyleSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public BookPageStyleSelector(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.layout_book_page_style_selector, this);

		ivRadioNight = findViewById(R.id.iv_radio_night);
		ivRadio0 = findViewById(R.id.iv_radio_0);
		ivRadio1 = findViewById(R.id.iv_radio_1);
		ivRadio2 = findViewById(R.id.iv_radio_2);
		ivRadio3 = findViewById(R.id.iv_radio_3);
		ivRadio4 = findViewById(R.id.iv_radio_4);

		ivRadioNight.setOnClickListener(this);
		ivRadio0.setOnClickListener(this);
		ivRadio1.setOnClickListener(this);
		ivRadio2.setOnClickListener(this);
		ivRadio3.setOnClickListener(this);
		ivRadio4.setOnClickListener(this);
		// Runs last because upPageStyle needs all six views bound; it marks the stored style
		// without clearing any other button.
		upPageStyle(BookConfig.get().isNightMode());
	}

	@Override
	public void onClick(View view)
	{
		// Clicking the already selected button does nothing, so the config write and the listener
		// call are not repeated.
		if (view.isSelected()) return;
		ivRadioNight.setSelected(false);
		ivRadio0.setSelected(false);
		ivRadio1.setSelected(false);
		ivRadio2.setSelected(false);
		ivRadio3.setSelected(false);
		ivRadio4.setSelected(false);

		view.setSelected(true);

		// BG_0 is the fallback if the view id matches none of the six buttons.
		PageStyle pageStyle = PageStyle.BG_0;
		int id = view.getId();
		if (id == R.id.iv_radio_night)
		{
			pageStyle = PageStyle.BG_NIGHT;
		}
		else if (id == R.id.iv_radio_0)
		{
			pageStyle = PageStyle.BG_0;
		}
		else if (id == R.id.iv_radio_1)
		{
			pageStyle = PageStyle.BG_1;
		}
		else if (id == R.id.iv_radio_2)
		{
			pageStyle = PageStyle.BG_2;
		}
		else if (id == R.id.iv_radio_3)
		{
			pageStyle = PageStyle.BG_3;
		}
		else if (id == R.id.iv_radio_4)
		{
			pageStyle = PageStyle.BG_4;
		}
		// Picking night only turns night mode on; picking any other style stores that style and
		// leaves the night flag untouched here.
		if (pageStyle == PageStyle.BG_NIGHT)
		{
			BookConfig.get().setNightMode(true);
		}
		else
		{
			BookConfig.get().setPageStyle(pageStyle);
		}
		if (mOnPageStyleChangeListener != null)
		{
			// isNightMode is true only for the night button; for example, tapping iv_radio_2
			// reports (false, BG_2).
			mOnPageStyleChangeListener.onPageStyleChanged(pageStyle == PageStyle.BG_NIGHT, pageStyle);
		}
	}

	/**
	 * Sets one button selected and clears none, so callers must deselect all six first to keep a
	 * single selection, as upNightMode does. The stored style is looked up per mode, so day and
	 * night can mark different buttons.
	 */
	public void upPageStyle(boolean isNightMode)
	{
		PageStyle pageStyle = BookConfig.get().getPageStyle(isNightMode);
		switch (pageStyle)
		{
			case BG_NIGHT:
				ivRadioNight.setSelected(true);
				break;
			case BG_0:
				ivRadio0.setSelected(true);
				break;
			case BG_1:
				ivRadio1.setSelected(true);
				break;
			case BG_2:
				ivRadio2.setSelected(true);
				break;
			case BG_3:
				ivRadio3.setSelected(true);
				break;
			case BG_4:
				ivRadio4.setSelected(true);
				break;
		}
	}

	public void upNightMode(boolean isNightMode)
	{
		ivRadioNight.setSelected(false);
		ivRadio0.setSelected(false);
		ivRadio1.setSelected(false);
		ivRadio2.setSelected(false);
		ivRadio3.setSelected(false);
		ivRadio4.setSelected(false);
		upPageStyle(isNightMode);
		// In night mode all six buttons are drawn at half opacity; leaving it restores full
		// opacity.
		if (isNightMode)
		{
			ivRadioNight.setAlpha(0.5f);
			ivRadio0.setAlpha(0.5f);
			ivRadio1.setAlpha(0.5f);
			ivRadio2.setAlpha(0.5f);
			ivRadio3.setAlpha(0.5f);
			ivRadio4.setAlpha(0.5f);
		}
		else
		{
			ivRadioNight.setAlpha(1f);
			ivRadio0.setAlpha(1f);
			ivRadio1.setAlpha(1f);
			ivRadio2.setAlpha(1f);
			ivRadio3.setAlpha(1f);
			ivRadio4.setAlpha(1f);
		}
	}

	public void setOnPageStyleChangeListener(OnPageStyleChangeListener mOnPageStyleChangeListener)
	{
		this.mOnPageStyleChangeListener = mOnPageStyleChangeListener;
	}

	public interface OnPageStyleChangeListener
	{
		void onPageStyleChanged(boolean isNightMode, PageStyle pageStyle);
	}
}
