/*
 * Adds two per-position queries to ListAdapter; getHeaderView takes a convertView and a parent in
 * the same way as getView.
 */
package com.soldenia.patient.ui.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带分组标题的列表适配器：相邻且getHeaderId相同的条目属于同一组，共用getHeaderView给出的标题。
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
