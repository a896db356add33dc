/*
 * Stand-in for bigkoo pickerview's OptionsPickerView (the library is not served).
 * A dialog with one Android NumberPicker over the items given to setPicker (shown by their
 * toString), opening on the index given to setSelectOptions. Its OK button (android.R.id.button1)
 * hands the chosen index to the OnOptionsSelectListener as options1 (the other two levels are 0);
 * with no items there is nothing to choose and OK only closes it.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView<T> {

	public interface OnOptionsSelectListener {

		void onOptionsSelect(int options1, int option2, int options3);
	}

	private final Context context;
	private String title;
	private ArrayList<T> items = new ArrayList<T>();
	private boolean cyclic;
	private int selected;
	private OnOptionsSelectListener listener;
	private AlertDialog dialog;

	public OptionsPickerView(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPicker(ArrayList<T> items) {
		this.items = items != null ? items : new ArrayList<T>();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setSelectOptions(int option1) {
		selected = option1;
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		final NumberPicker picker = new NumberPicker(context);
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		final int count = items.size();
		if (count > 0) {
			String[] labels = new String[count];
			for (int i = 0; i < count; i++) {
				labels[i] = String.valueOf(items.get(i));
			}
			picker.setMinValue(0);
			picker.setMaxValue(count - 1);
			picker.setDisplayedValues(labels);
			picker.setValue(Math.max(0, Math.min(selected, count - 1)));
		}
		picker.setWrapSelectorWheel(cyclic);
		dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(picker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (count == 0) {
							return;
						}
						selected = picker.getValue();
						if (listener != null) {
							listener.onOptionsSelect(selected, 0, 0);
						}
					}
				})
				.setNegativeButton("取消", null)
				.create();
		dialog.show();
	}
}
