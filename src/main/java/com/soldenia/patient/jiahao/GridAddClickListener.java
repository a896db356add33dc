/*
 * Handles a click on one cell of JhTjwzActivity4's picture grid, using the shared Bimp.bmp list to
 * tell the trailing add cell from an existing picture. The add cell opens the activity's
 * PopupWindows and hides the keyboard; a picture cell opens PhotoActivity for that index.
 */
package com.soldenia.patient.jiahao;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.PhotoActivity;

	class GridAddClickListener implements View.OnClickListener {
		final JhTjwzActivity4.GridAdapter adapter;

		final int position;
		final Button button;

		GridAddClickListener(JhTjwzActivity4.GridAdapter adapter, int position, Button button) {
			this.adapter = adapter;

			this.position = position;
			this.button = button;
		}

		@Override
		public void onClick(View v) {
			// The add cell sits one past the last picture: with three bitmaps at positions 0 to 2,
			// only position 3 matches.
			if (position == Bimp.bmp.size()) {
				button.setVisibility(View.GONE);
				adapter.p = adapter.activity.new PopupWindows(adapter.activity, adapter.activity.noScrollgridview);
				InputMethodManager imm = (InputMethodManager) adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			} else {
				button.setVisibility(View.VISIBLE);
				Intent intent = new Intent(adapter.activity, PhotoActivity.class);
				intent.putExtra("ID", position);
				// Request code 2 identifies this result when it returns to the activity's
				// onActivityResult, and PhotoActivity gets the index under "ID".
				adapter.activity.startActivityForResult(intent, 2);
			}

		}
	}
