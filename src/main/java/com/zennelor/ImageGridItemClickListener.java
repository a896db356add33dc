/*
 * Click listener for a cell in the JhTjwz photo grid. The cell just past the last picked bitmap is
 * the add slot: tapping it hides the button, creates a PopupWindows anchored to the grid and hides
 * the soft keyboard. Tapping any other cell shows the button and opens PhotoActivity for that
 * index with request code 2.
 */
package com.zennelor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.PhotoActivity;

class ImageGridItemClickListener implements View.OnClickListener{

	final JhTjwzActivityZenneLor.GridAdapter gridAdapter;
	final int position;
	final Button button;
	
	ImageGridItemClickListener(JhTjwzActivityZenneLor.GridAdapter gridAdapter, int position, Button button)
	{
		this.gridAdapter = gridAdapter;
		this.position = position;
		this.button = button;
	}
	
	
	@Override
	public void onClick(View v) 
	{
		// Positions 0 to size-1 are images. For example, with 3 bitmaps, position 3 is the add
		// slot.
		if (position == Bimp.bmp.size())
		{
			button.setVisibility(View.GONE);
			gridAdapter.p = gridAdapter.activity.new PopupWindows(gridAdapter.activity, gridAdapter.activity.noScrollgridview);
			((InputMethodManager) gridAdapter.activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
		} else
		{
			button.setVisibility(View.VISIBLE);
			Intent intent = new Intent(gridAdapter.activity,PhotoActivity.class);
			intent.putExtra("ID", position);
			gridAdapter.activity.startActivityForResult(intent, 2);
		}
	}
	
}
