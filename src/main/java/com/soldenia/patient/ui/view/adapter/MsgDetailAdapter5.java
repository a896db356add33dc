/*
 * Binds a chat message list to two-sided bubble rows in an Android list view, drawing text, JPEG
 * image and AMR voice messages with sender avatars and occasional timestamps. Callers replace or
 * extend the backing list through setListBean and the addListBean variants; each one redraws the
 * list and rebuilds the cached image URL list. getView picks a right or left layout through
 * getItemViewType, which compares the sender with the cached current user. Recycled rows are
 * reused through an Item holder stored as a view tag. setPatient should be called before rows with
 * a non-empty sender are bound, because the avatar lookup reads the patient's id.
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
public class MsgDetailAdapter5 extends BaseAdapter {
	SelectPicPopupWindowHuizhen menuWindow;
	private LayoutInflater inflater;
	/**
	 * Backing list for all rows; setListBean stores the caller's list itself, so later add calls
	 * change that same list.
	 */
	private ArrayList<MessageDetailNew2> listBean;
	private MsgVoiceUtils voiceManage;
	private MsgImgUtils imgUtils;
	private FromUser patient ;
	/**
	 * URLs of image/jpg messages in listBean order, rebuilt by getImgUrl after each list change.
	 */
	ArrayList<String> arrayList;
	private Bitmap map;
	/**
	 * Voice bubble width bounds in pixels, set once in the constructor from the screen width.
	 */
	private int mMaxItemWidth;
	private int mMinItemWidth;
	private String mLastPath;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	TextView viewVoice;
	List<TextView> textBars = new ArrayList<TextView>();
	/**
	 * Position whose voice bubble getView draws animated; -1 matches no row, so all voice bubbles
	 * start static.
	 */
	int pos = -1;
	Context context;
	Activity activity;

	@SuppressLint("HandlerLeak")
	private Handler progressHandler = new MsgDetailHandler(MsgDetailAdapter5.this) ;
	private View.OnClickListener itemsOnClick = new MenuClickListener(MsgDetailAdapter5.this) ;

	public MsgDetailAdapter5(Context context, Activity activity) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.activity = activity;
		listBean = new ArrayList<MessageDetailNew2>();
		voiceManage = new MsgVoiceUtils(context);
		imgUtils = new MsgImgUtils();
		arrayList = new ArrayList<String>();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// On a 1080-pixel-wide screen these come to 486 and 54 pixels.
		mMaxItemWidth = (int) (dm.widthPixels * 0.45f);
		mMinItemWidth = (int) (dm.widthPixels * 0.05f);
	}
	public ArrayList<MessageDetailNew2> getListBean() {
		return listBean;
	}
	public void setListBean(ArrayList<MessageDetailNew2> listBean) {
		this.listBean = listBean;
		// The list is redrawn and then the URL list rebuilt, so image URLs stay in step with the
		// rows after every change.
		notifyDataSetChanged();
		getImgUrl();
	}

	public void addListBean(ArrayList<MessageDetailNew2> listBean) {
		this.listBean.addAll(listBean);
		notifyDataSetChanged();
		getImgUrl();
	}

	/**
	 * Sorts the incoming batch in place with SendTimeComparator, then inserts it ahead of the
	 * existing rows, so it appears at the top; the caller's list is reordered as a side effect.
	 */
	public void addListBean2(ArrayList<MessageDetailNew2> listBean2) {
		this.sortList(listBean2);
		this.listBean.addAll(0, listBean2);
		notifyDataSetChanged();
		getImgUrl();
	}
	public void addListBean(MessageDetailNew2 messageDetailNew) {
		this.listBean.add(messageDetailNew);
		notifyDataSetChanged();
		getImgUrl();
	}
	public void setPatient(FromUser patient) {
		this.patient = patient;
	}
	/**
	 * Builds a new list instead of clearing the old one, so anyone holding the previous arrayList
	 * keeps its contents. Only an exact image/jpg mime type counts: rows [text, jpg A, amr, jpg B]
	 * give [A, B].
	 */
	private ArrayList<String> getImgUrl(){
		arrayList = new ArrayList<String>();
		for (MessageDetailNew2 bean : listBean) {
			if("image/jpg".equals(bean.getMimeType())){
				arrayList.add(bean.getUrl());
			}
		}
		return arrayList;
	}

	public void sortList(ArrayList<MessageDetailNew2> list2){
		Collections.sort(list2, new SendTimeComparator(this));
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
		// Ids are positions, so they shift whenever addListBean2 prepends rows.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MessageDetailNew2 msg = listBean.get(position);
		Item item = null;
		// A new row inflates the layout for its view type (0 right, 1 left) and caches its widgets
		// in an Item tag; a recycled row only reads that tag back, relying on the list view to
		// return rows of the same view type.
		if (convertView == null) {
			item = new Item();
			int type = getItemViewType(position);
			switch (type) {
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
		// Every optional widget is hidden and the bubble click listener dropped first, because a
		// recycled row may still show the previous message's image, voice or time.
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
		item.msgLength.setVisibility(View.GONE);
		item.msg_layout.setOnClickListener(null);
		// Set on every bind, so a recycled row's progress text always carries the current
		// message's id.
		item.textBar.setTag(msg.getId());
		// An empty mime type marks a plain text message.
		if(StringUtil.isEmpty(msg.getMimeType())){
			if(getItemViewType(position)==0){//自己的
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_blue);
			}else if(getItemViewType(position)==1){//别人的
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_white);
			}
			if(EmojiUtil.containsEmoji(msg.getContent())){
				item.msg.setText(msg.getContent());
			}else{
				item.msg.setText(EmojiUtil.filterEmoji(msg.getContent()));

			}
			item.msg.setText(msg.getContent());
			item.msg.setVisibility(View.VISIBLE);
			item.rltime.setVisibility(View.VISIBLE);
			item.rltime2.setVisibility(View.GONE);

			// The first row always shows its timestamp, since there is no earlier row to compare
			// with.
			if (position == 0) {
				item.msgTime.setText(DialogUtil.getDateString(context, msg.getSendTime()));
				item.msgTime.setVisibility(View.VISIBLE);
				item.rltime.setVisibility(View.VISIBLE);
				item.rltime2.setVisibility(View.GONE);
			} else {
				// Shows a timestamp when this send time, scaled by 1000, is more than 543700 past
				// the previous row's: send times 1000 and 1600 differ by 600000 and show it, while
				// 1000 and 1500 differ by 500000 and hide it, showing rltime2 in place of rltime.
				if ((listBean.get(position).getSendTime() * 1000l - listBean.get(position - 1).getSendTime() * 1000l)>  543700 ) {
					item.msgTime.setText(DialogUtil.getDateString(context, msg.getSendTime()));
					item.msgTime.setVisibility(View.VISIBLE);
					item.rltime.setVisibility(View.VISIBLE);
					item.rltime2.setVisibility(View.GONE);
				} else {
					item.msgTime.setVisibility(View.GONE);
					item.rltime.setVisibility(View.GONE);
					item.rltime2.setVisibility(View.VISIBLE);
				}
			}
		}else if("image/jpg".equals(msg.getMimeType())){
			if(getItemViewType(position)==0){//自己的
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubbles_blue2);
			}else if(getItemViewType(position)==1){//别人的
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubbles_white2);
			}
			if (msg.getUrl().startsWith("file://")) {
				mLastPath = msg.getUrl();
				imageLoader.displayImage(mLastPath, item.msgImg, GlobalApplication.getLoaderSDNoCatchImage());
 			} else if (msg.getUrl().startsWith("http://") || msg.getUrl().startsWith("https://")) {
				imageLoader.displayImage(msg.getUrl(), item.msgImg, GlobalApplication.getLoaderSDNoCatchImage());
			}
			item.msgImg.setVisibility(View.VISIBLE);
			item.rltime.setVisibility(View.VISIBLE);
			item.rltime2.setVisibility(View.GONE);
			if (position == 0) {
				item.msgTime.setText(DialogUtil.getDateString(context, msg.getSendTime()));
				item.msgTime.setVisibility(View.VISIBLE);
				item.rltime.setVisibility(View.VISIBLE);
				item.rltime2.setVisibility(View.GONE);
			} else {
				if ((listBean.get(position).getSendTime() * 1000l - listBean.get(position - 1).getSendTime() * 1000l)>  543700 ) {
					item.msgTime.setText(DialogUtil.getDateString(context, msg.getSendTime()));
					item.msgTime.setVisibility(View.VISIBLE);
					item.rltime.setVisibility(View.VISIBLE);
					item.rltime2.setVisibility(View.GONE);
				} else {
					item.msgTime.setVisibility(View.GONE);
					item.rltime.setVisibility(View.GONE);
					item.rltime2.setVisibility(View.VISIBLE);
				}
			}
			// The listener is built per bind with the current message, so a recycled row opens the
			// image it now shows.
			item.msgImg.setOnClickListener(new ImageClickListener2(MsgDetailAdapter5.this,msg));
		}else if("audio/amr".equals(msg.getMimeType())){
			if(getItemViewType(position)==0){//自己的
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_blue);
			}else if(getItemViewType(position)==1){//别人的
				item.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_white);
			}
			// Own messages get the tag "to" and others "from", following the same view type that
			// chose the layout.
			switch (getItemViewType(position)) {
				case 0:
					item.msgVoice.setTag("to");
					break;
				case 1:
					item.msgVoice.setTag("from");
					break;
				default:
					break;
			}
			item.msgVoice.setVisibility(View.VISIBLE);
			item.tv_voicelength.setVisibility(View.VISIBLE);
			item.rltime.setVisibility(View.VISIBLE);
			item.rltime2.setVisibility(View.GONE);
			if (position == 0) {
				item.msgTime.setText(DialogUtil.getDateString(context, msg.getSendTime()));
				item.msgTime.setVisibility(View.VISIBLE);
				item.rltime.setVisibility(View.VISIBLE);
				item.rltime2.setVisibility(View.GONE);
			} else {
				if ((listBean.get(position).getSendTime() * 1000l - listBean.get(position - 1).getSendTime() * 1000l)>  543700 ) {
					item.msgTime.setText(DialogUtil.getDateString(context, msg.getSendTime()));
					item.msgTime.setVisibility(View.VISIBLE);
					item.rltime.setVisibility(View.VISIBLE);
					item.rltime2.setVisibility(View.GONE);
				} else {
					item.msgTime.setVisibility(View.GONE);
					item.rltime.setVisibility(View.GONE);
					item.rltime2.setVisibility(View.VISIBLE);
				}
			}
			// Rounds the length for display, so 3.6 becomes 4".
			item.tv_voicelength.setText(Math.round(msg.getLength())+"\"");
			// Width grows linearly from mMinItemWidth by mMaxItemWidth/60 per unit of length; with
			// the 1080-pixel figures, a length of 10 gives 54 + 8.1 × 10 = 135 pixels and 60 gives
			// 540.
			item.msgVoice.getLayoutParams().width = (int)(mMinItemWidth+(mMaxItemWidth/60f)*msg.getLength());
			// Only the row at pos starts the shared animation; all other voice rows are reset to
			// the static state, which also clears animation left on a recycled row.
			if(position != pos)
				MsgVoiceUtils.jingzhi(item.msgVoice);
			else{
				MsgVoiceUtils.donghua(item.msgVoice);
				MsgVoiceUtils.anim.start();
			}
			// The listener gets the row's Item and position along with the message, so it can work
			// on this row's widgets.
			item.msg_layout.setOnClickListener(new VoicePlayClickListener(MsgDetailAdapter5.this,item,position,msg));
		}

		// Avatar choice: an empty sender uses the drawable resource named "a" from this package, a
		// sender equal to the patient's id uses the patient's picture, and any other sender uses
		// the cached current user's head image.
		if(msg.getSender()!=null){
			if(msg.getSender().equals("")){
				ApplicationInfo appInfo = context.getApplicationInfo();
				int resID = context.getResources().getIdentifier("a", "drawable", appInfo.packageName);
				item.headerImg.setImageResource(resID);
			}else if(Integer.valueOf(msg.getSender())==patient.getId()){
				GlobalApplication.getImageLoader().displayImage(patient.getProfilePicture(), item.headerImg, GlobalApplication.getLoaderOptionsFace());
			}else{
				GlobalApplication.getImageLoader().displayImage(CacheUtil.getUser().getHeadImageUrl(), item.headerImg, GlobalApplication.getLoaderOptionsFace());
			}
		}else{
			// A null sender also hides the voice bubble and forces the header layout visible.
			ApplicationInfo appInfo = context.getApplicationInfo();
			int resID = context.getResources().getIdentifier("a", "drawable", appInfo.packageName);
			item.headerImg.setImageResource(resID);
			item.headerImg.setVisibility(View.VISIBLE);
			item.msgVoice.setVisibility(View.GONE);
			item.header_layout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		MessageDetailNew2 bean = listBean.get(position);
		if(bean.getSender()==null)
			return 1;
		else if(bean.getSender().equals("")){
			return 1;
		}else if(Integer.valueOf(bean.getSender())==CacheUtil.getUser().getId()){
			return 0;
		}else{
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Both row layouts must define each of these ids, since getView calls setVisibility on the
	 * results without a null check.
	 */
	private void initWidget(Item item, View view) {
		item.msg = (TextView) view.findViewById(R.id.msg_text);
		item.msgTime = (TextView) view.findViewById(R.id.msg_time);
		item.msgImg = (ImageView) view.findViewById(R.id.msg_img);
		item.msgVideoImg = (ImageView) view.findViewById(R.id.msgvideo_img);
		item.headerImg = (ImageView) view.findViewById(R.id.header_img);
		item.msgVoice = (TextView) view.findViewById(R.id.playVoice_text);
		item.msgLength = (TextView) view.findViewById(R.id.msg_length);
		item.progress = (RelativeLayout) view.findViewById(R.id.msg_progress_layout);
		item.header_layout = (RelativeLayout) view.findViewById(R.id.header_layout);
		item.msg_layout = (RelativeLayout) view.findViewById(R.id.msg_layout);
		item.rltime = (RelativeLayout) view.findViewById(R.id.rltime);
		item.rltime2 = (RelativeLayout) view.findViewById(R.id.rltime2);
		item.bar = (ProgressBar) view.findViewById(R.id.msg_progressBar);
		item.textBar = (TextView) view.findViewById(R.id.msg_progress);
		item.loseImg = (ImageView) view.findViewById(R.id.msg_lose);
		item.tv_voicelength = (TextView) view.findViewById(R.id.tv_voicelength);
	}

	/**
	 * View holder for one row, stored as the row's tag under R.id.msgcenter_item_data so a
	 * recycled row skips the findViewById lookups.
	 */
	public class Item {
		public TextView msg;
		public TextView msgTime;
		public ImageView msgImg, msgVideoImg;
		public TextView msgVoice;
		public TextView msgLength; // 语音时长
		public RelativeLayout header_layout;
		public ImageView headerImg;
		public RelativeLayout progress,msg_layout;
		public ProgressBar bar;
		public TextView textBar;
		public ImageView loseImg;
		public RelativeLayout rltime,rltime2;
		public TextView tv_voicelength;
	}
}
