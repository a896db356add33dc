/*
 * Binds a list of chat messages to row views, choosing a right-hand layout for messages whose
 * sender parses to the logged-in user's id and a left-hand layout for all others. Callers feed
 * messages through setListBean, the addListBean overloads or addListBean2; each of these notifies
 * the list and then rebuilds arrayList, the ordered URLs of every "image/jpg" message. getView
 * resets a recycled row, then fills it by MIME type as text, image or voice, and decides whether a
 * timestamp shows from the gap to the previous message. The pos field selects which voice row
 * animates, and the click listeners and handler receive this adapter so they can reach that shared
 * state.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessageDetailNew2;
import com.soldenia.patient.emoji.util.EmojiUtil;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.MsgImgUtils;
import com.soldenia.patient.utils.MsgVoiceUtils;
import com.soldenia.patient.utils.SelectPicPopupWindowHuizhen;
import com.soldenia.patient.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class MsgDetailAdapterHuizhen extends BaseAdapter {
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private LayoutInflater inflater;

	/**
	 * Backing list for every position lookup; setListBean replaces the reference with the caller's
	 * list, so later edits to that list show up here.
	 */
	private ArrayList<MessageDetailNew2> listBean;

	private Bitmap map;

	private String mLastPath;
	List<TextView> textBars = new ArrayList<TextView>();
	private FromUser patient;
	SelectPicPopupWindowHuizhen menuWindow;
	/**
	 * URLs of image messages in list order, rebuilt by getImgUrl after each change to listBean.
	 */
	ArrayList<String> arrayList;
	Context context;
	Activity activity;
	private MsgVoiceUtils voiceManage;
	private MsgImgUtils imgUtils;
	/**
	 * Voice bubble width bounds: 45% and 5% of the screen width, computed once in the constructor.
	 */
	private int mMaxItemWidth;
	private int mMinItemWidth;

	public MsgDetailAdapterHuizhen(Context context,Activity activity) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.activity = activity;

		listBean = new ArrayList<MessageDetailNew2>();
		voiceManage = new MsgVoiceUtils(context);
		imgUtils = new MsgImgUtils();
		arrayList = new ArrayList<String>();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		final DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// Example: a 1080 px wide screen gives mMaxItemWidth 486 and mMinItemWidth 54.
		mMaxItemWidth = (int) (outMetrics.widthPixels * 0.45f);
		mMinItemWidth = (int) (outMetrics.widthPixels * 0.05f);
	}
	
	public ArrayList<MessageDetailNew2> getListBean() {
		return listBean;
	}

	/**
	 * Notifies first and then rebuilds the image URL list, so the list is current once this method
	 * returns.
	 */
	public void setListBean(ArrayList<MessageDetailNew2> listBean) {
		this.listBean = listBean;
		notifyDataSetChanged();
		this.getImgUrl();
	}
	
	public void addListBean(ArrayList<MessageDetailNew2> listBean){
		this.listBean.addAll(listBean);
		notifyDataSetChanged();
		getImgUrl();
	}
	
	/**
	 * Only the incoming batch is sorted by MessageIdComparator before it is inserted at index 0;
	 * rows already held keep their order and are not re-sorted with it.
	 */
	public void addListBean2(ArrayList<MessageDetailNew2> listBean){
		sortList(listBean);
		this.listBean.addAll(0, listBean);
		notifyDataSetChanged();
		getImgUrl();
	}
	
	public void addListBean(MessageDetailNew2 listBean){
		this.listBean.add(listBean);
		notifyDataSetChanged();
		getImgUrl();
	}
	
	public void setPatient(FromUser patient) {
		this.patient = patient;
	}
	
	/**
	 * Builds a fresh list instead of clearing the old one, so a list handed out earlier is not
	 * changed afterwards.
	 */
	private ArrayList<String> getImgUrl() {
		arrayList = new ArrayList<String>();
		for (MessageDetailNew2 list : listBean) {
			if ("image/jpg".equals(list.getMimeType())) {
				arrayList.add(list.getUrl());
			}
		}
		return arrayList;
	}
	
	public void sortList(ArrayList<MessageDetailNew2> list) {
		Collections.sort(list, new MessageIdComparator(this));
	}

	@Override
	public int getCount() {
		return listBean.size();
	}

	@Override
	public Object getItem(int position) {
		return listBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled view keeps its Item holder under the R.id.msgcenter_item_data tag key, so no
	 * findViewById runs on reuse.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MessageDetailNew2 msgBean = listBean.get(position);
		Item item = null;
		if (convertView == null) {
			item = new Item();
			// getItemViewType drives both the layout here and the styling below; a recycled view
			// is assumed to come from the same type.
			switch (getItemViewType(position)) {
			case 0:
				convertView = inflater.inflate(R.layout.activity_cell_msg_detail_right, null);
				initWidget(item, convertView);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.activity_cell_msg_detail_left, null);
				initWidget(item, convertView);
				convertView.setTag(R.id.msgcenter_item_data, item);
				break;
			}
			convertView.setTag(R.id.msgcenter_item_data, item);
		} else {
			item = (Item) convertView.getTag(R.id.msgcenter_item_data);
		}

		// A recycled row still shows whatever the previous message turned on, so every optional
		// part is hidden and the click handler is cleared before this message's parts are shown
		// again.
		item.msg.setVisibility(View.GONE);
		item.rltime.setVisibility(View.GONE);
		item.rltime2.setVisibility(View.GONE);
		item.msgTime.setVisibility(View.GONE);
		item.msgImg.setVisibility(View.GONE);
		item.msgVideoImg.setVisibility(View.GONE);
		item.msgVoice.setVisibility(View.GONE);
		item.bar.setVisibility(View.GONE);
		item.progress.setVisibility(View.GONE);
		item.loseImg.setVisibility(View.GONE);
		item.tv_voicelength.setVisibility(View.GONE);
		item.loseImg.setOnClickListener(new SelectPicPopupClickListener(this, msgBean));
		item.msg_layout.setOnClickListener(null);
		item.msgLength.setVisibility(View.GONE);
		// Rewritten on every bind, so a recycled row never carries an earlier message's id.
		item.textBar.setTag(msgBean.getId());
		// Send status only matters for rows of the current user; a null, empty or unknown status
		// leaves the bar and retry icon hidden.
		if (getItemViewType(position) == 0) {
			if (!StringUtil.isEmpty(msgBean.getStatus())) {
				if (msgBean.getStatus().equals("1")) { // 已发送
					item.bar.setVisibility(View.GONE);
					item.loseImg.setVisibility(View.GONE);
				} else if (msgBean.getStatus().equals("0")) { // 发送中
					item.bar.setVisibility(View.VISIBLE);
					item.loseImg.setVisibility(View.GONE);
				} else if (msgBean.getStatus().equals("2")) { // 发送失败
					item.bar.setVisibility(View.GONE);
					item.loseImg.setVisibility(View.VISIBLE);
				}
			}
		}
		// An empty MIME type marks a text message; "image/jpg" and "audio/amr" have their own
		// branches, and any other type leaves every content view hidden.
		if (StringUtil.isEmpty(msgBean.getMimeType())) {
			if (getItemViewType(position) == 0 ) {
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_blue);
			} else if (getItemViewType(position) == 1 ) {
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_white);
			}
			if (EmojiUtil.containsEmoji(msgBean.getContent())) {
				item.msg.setText(msgBean.getContent());
			} else {
				item.msg.setText(EmojiUtil.filterEmoji(msgBean.getContent()));
			}
			item.msg.setText(msgBean.getContent());
			item.msg.setVisibility(View.VISIBLE);
			item.rltime.setVisibility(View.VISIBLE);
			item.rltime2.setVisibility(View.GONE);
			if (position == 0) {
				item.msgTime.setText(DialogUtil.getDateString(context, msgBean.getSendTime()));
				item.msgTime.setVisibility(View.VISIBLE);
				item.rltime.setVisibility(View.VISIBLE);
				item.rltime2.setVisibility(View.GONE);
			} else {
				// Send times are multiplied by 1000 and compared in milliseconds. Example: send
				// times 1000 and 1600 give 600000, which is over 543700, so the date shows; 1000
				// and 1500 give 500000, so the time row collapses to rltime2.
				long longz = (listBean.get(position).getSendTime() * 1000L) - (listBean.get(position - 1).getSendTime() * 1000L);
				if (longz > 543700) {
					item.msgTime.setText(DialogUtil.getDateString(context, msgBean.getSendTime()));
					item.msgTime.setVisibility(View.VISIBLE);
					item.rltime.setVisibility(View.VISIBLE);
					item.rltime2.setVisibility(View.GONE);
				} else {
					item.msgTime.setVisibility(View.GONE);
					item.rltime.setVisibility(View.GONE);
					item.rltime2.setVisibility(View.VISIBLE);
				}
			}
		} else if ("image/jpg".equals(msgBean.getMimeType())) {
			if (getItemViewType(position) == 0 ) {
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubbles_blue2);
			} else if (getItemViewType(position) == 1 ) {
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubbles_white2);
			}
			if (msgBean.getUrl().startsWith("file://")) { // 本地路径
				mLastPath = msgBean.getUrl();
				imageLoader.displayImage(mLastPath, item.msgImg, GlobalApplication.getLoaderSDNoImage());
			} else if (msgBean.getUrl().startsWith("http://") || msgBean.getUrl().startsWith("https://")) { // 网络图片
				imageLoader.displayImage(msgBean.getUrl(), item.msgImg, GlobalApplication.getLoaderSDNoImage());
			}
			item.msgImg.setVisibility(View.VISIBLE);
			item.rltime.setVisibility(View.VISIBLE);
			item.rltime2.setVisibility(View.GONE);
			if (position == 0) {
				item.msgTime.setText(DialogUtil.getDateString(context, msgBean.getSendTime()));
				item.msgTime.setVisibility(View.VISIBLE);
				item.rltime.setVisibility(View.VISIBLE);
				item.rltime2.setVisibility(View.GONE);
			} else {
				long longz = (listBean.get(position).getSendTime() * 1000L) - (listBean.get(position - 1).getSendTime() * 1000L);
				if (longz > 543700) {
					item.msgTime.setText(DialogUtil.getDateString(context, msgBean.getSendTime()));
					item.msgTime.setVisibility(View.VISIBLE);
					item.rltime.setVisibility(View.VISIBLE);
					item.rltime2.setVisibility(View.GONE);
				} else {
					item.msgTime.setVisibility(View.GONE);
					item.rltime.setVisibility(View.GONE);
					item.rltime2.setVisibility(View.VISIBLE);
				}
			}
			// A new listener per bind ties the tap to this row's message rather than to whichever
			// message the view showed before.
			item.msgImg.setOnClickListener(new ImageClickListener(this, msgBean));
		} else if ("audio/amr".equals(msgBean.getMimeType())) {
			if (getItemViewType(position) == 0 ) {
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_blue);
			} else if (getItemViewType(position) == 1 ) {
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_white);
			}
			// 标记语音消息的方向
			switch (getItemViewType(position)) {
			case 0:
				item.msgVoice.setTag("to");
				break;
			case 1:
				item.msgVoice.setTag("from");
				break;
			}
			item.msgVoice.setVisibility(View.VISIBLE);
			item.tv_voicelength.setVisibility(View.VISIBLE);
			item.rltime.setVisibility(View.VISIBLE);
			item.rltime2.setVisibility(View.GONE);
			if (position == 0) {
				item.msgTime.setText(DialogUtil.getDateString(context, msgBean.getSendTime()));
				item.msgTime.setVisibility(View.VISIBLE);
				item.rltime.setVisibility(View.VISIBLE);
				item.rltime2.setVisibility(View.GONE);
			} else {
				long longz = (listBean.get(position).getSendTime() * 1000L) - (listBean.get(position - 1).getSendTime() * 1000L);
				if (longz > 543700) {
					item.msgTime.setText(DialogUtil.getDateString(context, msgBean.getSendTime()));
					item.msgTime.setVisibility(View.VISIBLE);
					item.rltime.setVisibility(View.VISIBLE);
					item.rltime2.setVisibility(View.GONE);
				} else {
					item.msgTime.setVisibility(View.GONE);
					item.rltime.setVisibility(View.GONE);
					item.rltime2.setVisibility(View.VISIBLE);
				}
			}
			// 语音 控件大小
			item.tv_voicelength.setText(Math.round(msgBean.getLength()) + "\"");
			// Width grows linearly with length. Example: with min 54 and max 486, a length of 10
			// gives 54 + 8.1 * 10 = 135 px and a length of 60 gives 540 px.
			item.msgVoice.getLayoutParams().width = (int) (mMinItemWidth + mMaxItemWidth / 60f * msgBean.getLength());
			
			// 当前播放的语音显示动画
			if(position != pos){
				MsgVoiceUtils.jingzhi(item.msgVoice);
			}else{
				MsgVoiceUtils.donghua(item.msgVoice);
				MsgVoiceUtils.anim.start();
			}
			
			item.msg_layout.setOnClickListener(new VoicePlayClickListener2(this, item, position, msgBean));
		}
		// A null or empty sender shows the drawable resource named "a" (getIdentifier returns 0
		// when no such resource exists). The current user's own messages use the cached user's
		// head image, and all others use the message's profile picture.
		if (msgBean.getSender() != null) {
			if (msgBean.getSender().equals("")) {
				ApplicationInfo info = context.getApplicationInfo();  
				int icon = context.getResources().getIdentifier("a", "drawable", info.packageName);
				item.headerImg.setImageResource(icon);
			}else if(Integer.valueOf(msgBean.getSender()) == CacheUtil.getUser().getId()){
				GlobalApplication.getImageLoader().displayImage(CacheUtil.getUser().getHeadImageUrl(), item.headerImg, GlobalApplication.getLoaderOptionsFace());
			} else {
				GlobalApplication.getImageLoader().displayImage(msgBean.getProfilePicture(), item.headerImg, GlobalApplication.getLoaderOptionsFace());
			}
		} else {
			ApplicationInfo info = context.getApplicationInfo();  
			int icon = context.getResources().getIdentifier("a", "drawable", info.packageName); 
			item.headerImg.setImageResource(icon);
			item.headerImg.setVisibility(View.VISIBLE);
			item.msgVoice.setVisibility(View.GONE);
			item.header_layout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		MessageDetailNew2 msgBean = listBean.get(position);
		if (msgBean.getSender() == null) {
			return 1;
		} else if (msgBean.getSender().equals("")) {
			return 1;
		} else if (Integer.valueOf(msgBean.getSender()) == CacheUtil.getUser().getId()) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	public class Item {
		public TextView msg;
		public TextView msgTime;
		public TextView msgVoice;
		public TextView msgLength;
		public ImageView msgImg;
		public ImageView msgVideoImg;
		public ImageView headerImg;
		public RelativeLayout msg_layout;
		public RelativeLayout progress;
		public RelativeLayout header_layout;
		public RelativeLayout rltime;
		public RelativeLayout rltime2;
		public ProgressBar bar;
		public ImageView loseImg;
		public TextView textBar;
		public TextView tv_voicelength;
	}

	/**
	 * 初始化 控件
	 * 
	 * @param item
	 * @param convertView
	 */
	private void initWidget(Item item, View convertView) {
		item.msg = (TextView) convertView.findViewById(R.id.msg_text);
		item.msgTime = (TextView) convertView.findViewById(R.id.msg_time);
		item.msgImg = (ImageView) convertView.findViewById(R.id.msg_img);
		item.msgVideoImg = (ImageView) convertView.findViewById(R.id.msgvideo_img);
		item.headerImg = (ImageView) convertView.findViewById(R.id.header_img);
		item.msgVoice = (TextView) convertView.findViewById(R.id.playVoice_text);
		item.msgLength = (TextView) convertView.findViewById(R.id.msg_length);
		item.progress = (RelativeLayout) convertView.findViewById(R.id.msg_progress_layout);
		item.header_layout = (RelativeLayout) convertView.findViewById(R.id.header_layout);
		item.msg_layout = (RelativeLayout) convertView.findViewById(R.id.msg_layout);
		item.rltime = (RelativeLayout) convertView.findViewById(R.id.rltime);
		item.rltime2 = (RelativeLayout) convertView.findViewById(R.id.rltime2);
		item.bar = (ProgressBar) convertView.findViewById(R.id.msg_progressBar);
		item.textBar = (TextView) convertView.findViewById(R.id.msg_progress);
		item.loseImg = (ImageView) convertView.findViewById(R.id.msg_lose);
		item.tv_voicelength = (TextView) convertView.findViewById(R.id.tv_voicelength);
	}

	/**
	 * -1 matches no row, so no voice bubble animates until this is set to a row position.
	 */
	int pos = -1;
	@SuppressLint("HandlerLeak")
	private Handler progressHandler = new AdapterHandler(this);
	TextView viewVoice;
	
	View.OnClickListener itemsOnClick = new MenuDismissClickListener(this);

}
