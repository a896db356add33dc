/*
 * Shows every non-empty image in MediaStore in a grid, newest first, loading the list on an
 * AsyncTask and the thumbnails through Universal Image Loader. Tapping a cell decodes that file at
 * reduced size and saves it as a JPEG under FileUtils.SDPATH. It then passes the bitmap to
 * addPicture and finishes with RESULT_OK. Subclasses can override addPicture to store the pick
 * somewhere other than Bimp.
 */
package com.soldenia.patient.uppic;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldenia.patient.R;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 从手机相册（MediaStore）中选一张图片：缩小后存到 FileUtils.SDPATH，加入已选图片，然后返回
 */
public class OnePicActivity extends BaseActivity {

	private GridView gridView;
	private TextView emptyText;
	/**
	 * Starts empty, so the grid shows nothing until the query task replaces the list.
	 */
	private List<String> paths = new ArrayList<String>();
	private PicAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_pic);
		initTitleBarWithStringBtn(getString(R.string.one_pic_title), null);
		gridView = (GridView) findViewById(R.id.one_pic_grid);
		emptyText = (TextView) findViewById(R.id.one_pic_empty);
		adapter = new PicAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid positions index straight into paths.
				pick(paths.get(position));
			}
		});
		// The MediaStore query runs off the main thread.
		new QueryImagesTask().execute();
	}

	/**
	 * 选中一张：解码缩小，以原文件名存到 SDPATH 下，加入已选图片后返回 RESULT_OK
	 */
	void pick(String path) {
		try {
			Bitmap bitmap = Bimp.revitionImageSize(path);
			// Null when the file cannot be decoded as an image.
			if (bitmap == null) {
				ToastUtil.showToastShort(R.string.one_pic_empty);
				return;
			}
			// Base name without the extension; the > 0 test keeps names that start with a dot
			// whole, e.g. .jpg is saved as .jpg.JPEG.
			String name = path.substring(path.lastIndexOf("/") + 1);
			if (name.lastIndexOf(".") > 0) {
				name = name.substring(0, name.lastIndexOf("."));
			}
			// Saving comes before adding, so a failed write skips the add and shows the toast
			// instead.
			FileUtils.saveBitmap(bitmap, name);
			addPicture(path, bitmap);
			setResult(RESULT_OK);
			finish();
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.showToastShort(R.string.one_pic_empty);
		}
	}

	/**
	 * 把选中的图片放进调用页面读取的缓存
	 */
	protected void addPicture(String path, Bitmap bitmap) {
		Bimp.add(path, bitmap);
	}

	/**
	 * 手机中的全部图片路径，最新的在前
	 */
	static List<String> queryImages(Context context) {
		List<String> list = new ArrayList<String>();
		// Asks only for the file path column, for rows with SIZE > 0, newest modification first.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA },
				MediaStore.Images.Media.SIZE + ">?", new String[] { "0" },
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// The content resolver can return null, which is treated as no images.
		if (cursor == null) {
			return list;
		}
		try {
			int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			while (cursor.moveToNext()) {
				String path = cursor.getString(column);
				if (path != null) {
					list.add(path);
				}
			}
		} finally {
			// Runs even if the column lookup throws.
			cursor.close();
		}
		return list;
	}

	class QueryImagesTask extends AsyncTask<Void, Void, List<String>> {
		@Override
		protected List<String> doInBackground(Void... params) {
			return queryImages(OnePicActivity.this);
		}

		@Override
		protected void onPostExecute(List<String> result) {
			// Runs on the main thread, so the list can be swapped and the adapter notified safely.
			paths = result;
			emptyText.setText(R.string.one_pic_empty);
			// The empty message shows only when the query found nothing.
			emptyText.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	class PicAdapter extends BaseAdapter {
		private Context context;

		PicAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused; only the image is rebound.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_one_pic, null);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.one_pic_image);
			ImageLoader.getInstance().displayImage("file://" + paths.get(position), image);
			return convertView;
		}
	}
}
