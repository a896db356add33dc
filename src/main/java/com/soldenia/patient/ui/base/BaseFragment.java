package com.soldenia.patient.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base for fragments, like BaseActivity: the context and inflater are set when the fragment is
 * attached, so they are ready in onCreateView.
 */
public class BaseFragment extends Fragment {

	public Context mContext;
	protected LayoutInflater inflater;
	protected View view;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
		inflater = LayoutInflater.from(mContext);
	}
}
