package com.soldenia.patient.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.soldenia.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史提示. The history is the comma-joined string that the search screens keep under
 * "search_history" in the preferences of the same name, newest first. The rows are the keywords
 * that contain the typed text, at most maxMatch of them (all when it is negative, as every caller
 * passes -1); with nothing typed, the newest ones
 * followed by the clear-history entry.
 */
public class SearchAutoAdapter extends BaseAdapter implements Filterable {
	public static final String SEARCH_HISTORY = "search_history";
	/** The entry whose click clears the history; the screens compare with this text. */
	public static final String CLEAR_HISTORY = "清空历史记录";

	private Context mContext;
	private int mMaxMatch;
	private View.OnClickListener mOnClickListener;
	private ArrayList<SearchAutoData> mOriginalValues = new ArrayList<SearchAutoData>();
	private List<SearchAutoData> mObjects = new ArrayList<SearchAutoData>();
	private Filter mFilter;

	public SearchAutoAdapter(Context context, int maxMatch, View.OnClickListener onClickListener) {
		this.mContext = context;
		this.mMaxMatch = maxMatch;
		this.mOnClickListener = onClickListener;
		initSearchHistory();
	}

	/**
	 * Reads the history again and shows it unfiltered.
	 */
	public void initSearchHistory() {
		SharedPreferences sp = mContext.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
		String longhistory = sp.getString(SEARCH_HISTORY, "");
		ArrayList<SearchAutoData> values = new ArrayList<SearchAutoData>();
		for (String keyword : longhistory.split(",")) {
			if (keyword.trim().length() > 0) {
				values.add(new SearchAutoData(keyword));
			}
		}
		mOriginalValues = values;
		mObjects = match("");
	}

	/**
	 * Filters at once, on the calling thread.
	 */
	public void performFiltering(CharSequence prefix) {
		mObjects = match(prefix);
		notifyDataSetChanged();
	}

	final List<SearchAutoData> match(CharSequence prefix) {
		List<SearchAutoData> list = new ArrayList<SearchAutoData>();
		String text = prefix == null ? "" : prefix.toString().trim();
		for (SearchAutoData data : mOriginalValues) {
			if (mMaxMatch >= 0 && list.size() >= mMaxMatch) {
				break;
			}
			if (text.length() == 0 || data.getContent().contains(text)) {
				list.add(data);
			}
		}
		if (text.length() == 0 && list.size() > 0) {
			list.add(new SearchAutoData(CLEAR_HISTORY));
		}
		return list;
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new HistoryFilter();
		}
		return mFilter;
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.search_auto_item, null);
			holder = new ViewHolder();
			holder.content = (TextView) convertView.findViewById(R.id.auto_content);
			holder.addButton = convertView.findViewById(R.id.auto_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchAutoData data = mObjects.get(position);
		holder.content.setText(data.getContent());
		holder.addButton.setVisibility(CLEAR_HISTORY.equals(data.getContent()) ? View.GONE : View.VISIBLE);
		holder.addButton.setTag(data);
		holder.addButton.setOnClickListener(mOnClickListener);
		return convertView;
	}

	static class ViewHolder {
		TextView content;
		View addButton;
	}

	/**
	 * The same matching, run by the Filter on its own thread; the rows change on the UI thread.
	 */
	private class HistoryFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			List<SearchAutoData> list = match(prefix);
			results.values = list;
			results.count = list.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			mObjects = (List<SearchAutoData>) results.values;
			notifyDataSetChanged();
		}
	}
}
