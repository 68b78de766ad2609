/*
 * Implements all three SeekBar callbacks as no-ops, so a subclass can override only the ones it
 * needs.
 */
package com.drabeza.bookread.read;

import android.widget.SeekBar;

public class SimpleSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
{
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{

	}
}
