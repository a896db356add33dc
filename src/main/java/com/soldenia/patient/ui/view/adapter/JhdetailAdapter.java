/*
 * Shows a list of case images, each row loading its picture from the image's URL through the
 * shared image loader in GlobalApplication. setCaseImages swaps the list and rebuilds arrayList
 * with the URLs in the same order. Each row's ImageView gets a CaseImageClickListener holding this
 * adapter and that row's image.
 */
package com.soldenia.patient.ui.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soldenia.patient.R;
import com.soldenia.patient.bean.CaseImage;
import com.soldenia.patient.module.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

public class JhdetailAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	protected Context context;
	private List<CaseImage> caseImages;
	Activity activity;
    /**
     * URLs of caseImages in list order, rebuilt each time setCaseImages runs; e.g. three images
     * yield three URLs at indices 0 to 2.
     */
    ArrayList<String> arrayList;

	public JhdetailAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		caseImages = new ArrayList<>();
        arrayList =new ArrayList<>();
	}

	/**
	 * Allocates a fresh list rather than clearing the old one, so a reference taken earlier keeps
	 * the old URLs.
	 */
	private ArrayList<String> getImgUrl() {
        arrayList =new ArrayList<>();

        for(CaseImage caseImage :caseImages){
            arrayList.add(caseImage.getUrl());
        }

        return arrayList;
    }

	public void setCaseImages(List<CaseImage> caseImages) {
		this.caseImages = caseImages;
        getImgUrl();
	}
	public List<CaseImage> getCaseImages() {
		return caseImages;
	}

	@Override
	public int getCount() {
		return caseImages != null ? caseImages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return caseImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CaseImage caseimage = caseImages.get(position);
		ImageHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_jhxq_item, null);
			holder = new ImageHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_hz);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
        // Loading runs on every bind, recycled or not, so a reused view is given the new image.
        GlobalApplication.getImageLoader().displayImage(caseimage.getUrl(), holder.imageView, GlobalApplication.getLoaderSDImage2());
		holder.imageView.setOnClickListener(new CaseImageClickListener(this, caseimage));
		return convertView;
	}

	private class ImageHolder {
		ImageView imageView; 
	}

}
