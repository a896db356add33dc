/*
 * Feeds a chat list with one view per MessageBean, picking the layout by sender and mime type.
 * getView compares the message sender with the id of the profile held by ProDao. On a match it
 * uses the own-side layouts and ShImageClickListener; otherwise it uses the layouts ending in 2
 * and ShImageClickListenerB. Text messages get their content and padding set, while jpeg messages
 * have their URL loaded into the image view through ImageLoader.
 */
package com.zennelor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.dao.ProDao;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.utils.DensityUtil;
import com.soldenia.patient.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 聊天窗口聊天内容适配器
 * 
 */
public class ShAdapter extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	private ArrayList<MessageBean> contentAl; // 聊天正文内容集
	private final int TYPE_COUNT = 2; // 视图种类数 一般为2种 自己与连天的人
	private final int FIRST_TYPE = 0;
	private final int OTHERS_TYPE = 1;
	ArrayList<String> imageUrls;
	/**
	 * messageBean, currentType, senderId and userId hold only the values of the latest getView
	 * call and are rewritten at the start of each call.
	 */
	MessageBean messageBean;
	private String currentType;
	private Integer senderId;
	private int userId;

	public ShAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		contentAl = new ArrayList<MessageBean>();
	}
	
	/**
	 * Replaces the backing list by reference and does not notify, so the caller refreshes the list
	 * view after swapping.
	 */
	public void setAlList(ArrayList<MessageBean> list) {
		contentAl = list;
	}

	@Override
	public int getCount() {
		return contentAl.size();
	}
	
	@Override
	public Object getItem(int position) {
		return contentAl.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so an id changes when items before it are added or
		// removed.
		return position;
	}

	/**
	 * 内容视图加载适配器
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextHolder textHolder = null;
		ImageHolder imageHolder = null;
		messageBean = contentAl.get(position);
		senderId = Integer.valueOf(messageBean.getSender());
		// The current user's id is fetched again for every row.
		userId = ProDao.getInstance().getProfile().getId();
		currentType = messageBean.getMimeType();
		// senderId is unboxed for the comparison with the int userId, so the check is by value,
		// not by object identity.
		if(senderId == userId){
			// Only "image/jpeg", "image/jpg" and "" (plain text) build a view. Any other mime type
			// returns the incoming view untouched, or an empty view when none is given.
			if(currentType.equals("image/jpeg") || currentType.equals("image/jpg")){
				// 每次都重新加载布局
				view = inflater.inflate(R.layout.message_image_shaohua, null);
				imageHolder = new ImageHolder();
				imageHolder.image = (ImageView) view.findViewById(R.id.iv_shaohua);
				view.setTag(imageHolder);
				imageHolder.image.setOnClickListener(new ShImageClickListener(this));
			}else if(currentType.equals("")){
				view = inflater.inflate(R.layout.message_text_shaohua, null);
				textHolder = new TextHolder();
				textHolder.text = (TextView) view.findViewById(R.id.msg_text_shaohua);
				view.setTag(textHolder);
			}
			// Relies on the block above having created textHolder whenever the mime type is empty.
			if(currentType.equals("")){
				textHolder.text.setText(messageBean.getContent());
				// Left, top and bottom padding is 3 dp and right padding is 8 dp, each converted
				// to pixels by DensityUtil.
				textHolder.text.setPadding(DensityUtil.dip2px(context, 3f),
						DensityUtil.dip2px(context, 3f),
						DensityUtil.dip2px(context, 8f),
						DensityUtil.dip2px(context, 3f));
			}else{
				if(currentType.equals("image/jpeg") || currentType.equals("image/jpg")){
					ImageLoader.getInstance().loadImage(messageBean.getUrl(), imageHolder.image, true);
				}
			}
		}else{
			if(currentType.equals("image/jpeg") || currentType.equals("image/jpg")){
				view = inflater.inflate(R.layout.message_image_shaohua2, null);
				imageHolder = new ImageHolder();
				imageHolder.image = (ImageView) view.findViewById(R.id.iv_shaohua);
				view.setTag(imageHolder);
				imageHolder.image.setOnClickListener(new ShImageClickListenerB(this));
			}else if(currentType.equals("")){
				view = inflater.inflate(R.layout.message_text_shaohua2, null);
				textHolder = new TextHolder();
				textHolder.text = (TextView) view.findViewById(R.id.msg_text_shaohua);
				view.setTag(textHolder);
			}
			if(currentType.equals("")){
				textHolder.text.setText(messageBean.getContent());
				textHolder.text.setPadding(DensityUtil.dip2px(context, 3f),
						DensityUtil.dip2px(context, 3f),
						DensityUtil.dip2px(context, 8f),
						DensityUtil.dip2px(context, 3f));
			}else{
				if(currentType.equals("image/jpeg") || currentType.equals("image/jpg")){
					ImageLoader.getInstance().loadImage(messageBean.getUrl(), imageHolder.image, true);
				}
			}
		}
		if(view == null){
			view = new View(context);
		}
		return view;

	}
	
	/**
	 * Holders are stored as view tags, but getView inflates a fresh layout on every call instead
	 * of reading them back.
	 */
	private class ImageHolder {
		ImageView image;
	}
	
	private class TextHolder {
		TextView  text;
	}
}
