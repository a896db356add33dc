/*
 * Runs one chat screen of a consultation: it shows stored and fetched messages, sends text, image
 * and audio messages, and can end the conversation. The string extra "i7" picks one of four entry
 * paths, and that choice decides which of the consultation, shouyeMessage or zhuanjiaMessage
 * objects is filled and which one every later DAO save is keyed on. Each send stores a draft row
 * locally, adds it to pendingDrafts and posts a request. networkCallBack then matches each reply
 * code to the first queued draft and rewrites that row. onResume fills the list from the local
 * store and asks the server for rows after the newest known id, and the broadcasts "Is_Change",
 * "close_pingjiatextview" and "close_message" tie this screen to others.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.callback.MessageChangeListener;
import com.soldenia.patient.dao.ConsultationsDaoNew;
import com.soldenia.patient.dao.MessageDetailDaoNew;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ConsultationNew;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.LastMessageNew;
import com.soldenia.patient.domain.MessageDetailNew;
import com.soldenia.patient.domain.MessageId;
import com.soldenia.patient.domain.MessagePanDuan;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.OrderStatus;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.MsgDetailAdapter2;
import com.soldenia.patient.utils.ActivityUtils;
import com.soldenia.patient.utils.AudioPlayerUtils;
import com.soldenia.patient.utils.AudioRecorder;
import com.soldenia.patient.utils.AudioUtils;
import com.soldenia.patient.utils.FileUtils;
import com.soldenia.patient.utils.ImageCompressor;
import com.soldenia.patient.utils.ImagePicker;
import com.soldenia.patient.utils.PlayerHolder;
import com.soldenia.patient.utils.StringUtils;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.UserSession;
import com.soldenia.patient.utils.jsonParserUtils.GsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All network replies come back through networkCallBack keyed by the REQUEST_* codes below, so
 * each code must be used by exactly one kind of request for its reply to be handled the right way.
 */
@SuppressLint("ClickableViewAccessibility")
public class MessageDetailActivity extends BaseNetWorkActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	/**
	 * Filled only when sourceActivity is "WenzhenActivity"; the other paths leave it null, so any
	 * code that reads it must first check the source.
	 */
	ConsultationNew consultation;
	/**
	 * Key for every local message query and the ConversationId sent in each request; each entry
	 * branch in initViews sets it from the object passed as extra "i1".
	 */
	int conversationId;// 接诊单id
	Button submitButton;
	EditText messageEdit;
	ImageView imageButton;
	ListView messageList;
	MsgDetailAdapter2 adapter;
	/**
	 * messages holds the full list shown by the adapter; newMessages holds the rows returned by an
	 * incremental fetch, which are then swapped for a reload from the store.
	 */
	ArrayList<MessageDetailNew> messages;
	ArrayList<MessageDetailNew> newMessages;
	SwipeRefreshLayout swipeContainer;
	private RelativeLayout footerLayout;
	private LinearLayout headerLayout;
	LinearLayout bottomLayout, payLayout;
	/**
	 * Starts at 20, but initViews overwrites it with 999999, so each fetch asks for up to that
	 * many rows.
	 */
	int pageSize = 20;
	boolean isLoading = false;
	boolean isRefreshing=false;
	/**
	 * Static, so the value is shared by every instance and is overwritten by each onCreate; every
	 * branch in this class compares against it with equals.
	 */
	public static String sourceActivity;
	// 主页
	MessagePanDuan shouyeMessage;
	public MessagePanDuan getShouyeMessage() {
		return shouyeMessage;
	}


	public MessagePanDuan2 getZhuanjiaMessage() {
		return zhuanjiaMessage;
	}

	// 专家
	MessagePanDuan2 zhuanjiaMessage;
	AudioRecorder audioRecorder;
	ImagePicker imagePicker;
	String mediaPath;
	Button rightButton, rightKfButton;
    public ConsultationNew getConsultation() {
		return consultation;
	}

	private TextView titleView;
    private  OrderStatus orderStatus;
    private  String displayName;
	private String tipsText;
	private TextView tipsView;

	private int newConversationId;
	Boolean pendingFlag = false;
	/**
	 * -1 means the recipient is not yet resolved; fillBaseParams sets it once on the first send
	 * and then reuses it, and setTitleAndToId can pass it on.
	 */
	int toId = -1;
	/**
	 * Conversation status and server conversation id taken from the last fetch reply;
	 * remoteConversationId is what the pay bar hands to PayActivity.
	 */
	private int conversationStatus;
	private int remoteConversationId;
	private String inputText;
	FromUser fromUser; // 专家的ID，和专家的名字头像
	Random random = new Random();
	/**
	 * The draft being worked on. It is set when a draft is created, when a resend is marked, and
	 * from pendingDrafts.poll() when a send reply arrives.
	 */
	private MessageDetailNew draftMessage;
	/** Drafts sent and not yet answered, in the order they went out; each answer takes the first. */
	private final LinkedList<MessageDetailNew> pendingDrafts = new LinkedList<MessageDetailNew>();
	/**
	 * fileLength is divided by sizeUnit to give the Length field of an image send, e.g. 3072 /
	 * 1024 = 3.0.
	 */
	private int sizeUnit = 1024;
	private float fileLength = 1;
	private ZhuanjiaDetailItem zhuanjiaDetail;
	private ZhuanjiaListItem zhuanjiaListItem;
	View.OnClickListener clickListener = new ItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before initListeners, because the listeners attach to views that
		// initViews looks up, and setupUI then walks the list view that both of them use.
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_messagedetails);
		initViews();
		initListeners();
        // 实现点击隐藏键盘
		setupUI(findViewById(R.id.hide_list));
	}
	/**
	 * Asks only for rows newer than the last one in the adapter, e.g. a last row with id 42 gives
	 * requestMessages(42, pageSize), which goes out as REQUEST_MESSAGE2; with an empty adapter it
	 * asks from 0. It does nothing when the source is "MyActivity".
	 */
	public void loadMoreMessages() {
		if (!"MyActivity".equals(sourceActivity)) {
			if (adapter != null && adapter.getCount() > 0) {
				requestMessages(adapter.getListBean().get(adapter.getCount() - 1).getId(), pageSize);
			} else {
				requestMessages(0, pageSize);
			}
		}
	}

	/**
	 * Builds a Body/Header request for the history of one sender, keyed by user id and not by
	 * conversation. Its reply arrives as REQUEST_HISTORY, and any exception while building it is
	 * only printed.
	 */
	private void requestHistory(int id, int begin, int count, int mode) {
		try {
			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("FromUserId", id);
			body.addProperty("Begin", begin);
			body.addProperty("Count", count);
			body.addProperty("Mode", mode);
			jo.add("Body", body);
			jo.add("Header", MainActivity.header);
			requestPostAsyncRequest(REQUEST_HISTORY, null, "https://api.example/AppApi2/api/Consultation/GetHistoryMessages", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onRefresh() {
		// The swipe gesture triggers nothing at once; a RefreshTask runs 1500 ms later on a
		// Handler bound to this thread's looper.
		new Handler().postDelayed(new RefreshTask(this), 1500);
	}


	@SuppressWarnings("deprecation")
	private void initViews() {
		// Resets the shared page counter whenever a new chat screen is built.
		GlobalApplication.requestPage=0;
		ActivityUtils.setStatusBar(mContext);
		// 判断数据来源；
		sourceActivity = getIntent().getExtras().getString("i7");
		// Title bar buttons: rightButton and rightKfButton are set up separately, and each branch
		// below shows at most one of them, depending on the chat partner and the status.
		rightButton = (Button) findViewById(R.id.bar_right_btn);
		rightKfButton = (Button) findViewById(R.id.bar_right_btnkf);
		titleView = (TextView) findViewById(R.id.bar_title);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		payLayout=(LinearLayout)findViewById(R.id.bottom_layout_pay);
		payLayout.setOnClickListener(this);
		imageButton = (ImageView) findViewById(R.id.msg_img_btn);
		submitButton = (Button) findViewById(R.id.msg_submit_btn);
		messageEdit = (EditText) findViewById(R.id.msg_content_edit);
		rightButton.setOnClickListener(new RightButtonListener(this));
		rightKfButton.setOnClickListener(new RightKfButtonListener(this));
		messageList = (ListView) findViewById(R.id.hide_list);
		// The footer is added before setAdapter and then removed by hideFooter further down;
		// showFooterClickToLoad adds it back when an incremental fetch fails.
		footerLayout = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		messageList.addFooterView(footerLayout);
		headerLayout = (LinearLayout) View.inflate(mContext, R.layout.activity_addheader2, null);
		tipsView=(TextView)headerLayout.findViewById(R.id.tv_tips);
		messageList.addHeaderView(headerLayout);
		// Home entry: extra "i1" is a MessagePanDuan whose string id is parsed as the conversation
		// id, and the partner is built locally from the kf string with id 0.
		if ("ShouyeActivity".equals(sourceActivity)) {
			shouyeMessage = (MessagePanDuan) getIntent().getExtras().getSerializable("i1");
			conversationId = Integer.valueOf(shouyeMessage.getId());
			displayName=getResources().getString(R.string.kf);
			initTitleBarWithImgBtn(displayName, null);
			// Only when the title view reads the kf string does the dedicated kf button show, with
			// the "over" text, while the normal right button is hidden.
			if(titleView.getText().toString()!=null&&titleView.getText().toString().equals(getResources().getString(R.string.kf))){

				rightKfButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.GONE);
				rightKfButton.setText(getResources().getString(R.string.over));
			}
		    tipsView.setText(getResources().getString(R.string.tips_one));
			fromUser = new FromUser();
			fromUser.setDisplayName(getResources().getString(R.string.kf));
			fromUser.setGender(2);
			fromUser.setId(0);
			fromUser.setProfilePicture(getResources().getString(R.drawable.a));
			// Makes sure a local consultation record exists for this id, so that later lookups
			// such as the one in saveDraftMessage find one.
			ensureConsultation(Integer.valueOf(shouyeMessage.getId()));
		}
		if ("WenzhenActivity".equals(sourceActivity)) {
			consultation = (ConsultationNew) getIntent().getExtras().getSerializable("i1");
			conversationId = consultation.getId();
			// Opening the chat clears its unread count in the store; the store record is read
			// again by id rather than taken from the extra, and then saved with count 0.
			if (consultation.getMessageCount()> 0) {
				ConsultationNew cn = ConsultationsDaoNew.getInstance().getConsultationById(consultation.getId() + "");
				cn.setMessageCount(0);
				ConsultationsDaoNew.getInstance().save2(cn);
			}

            if(consultation.getFromUser() != null) {
                displayName = consultation.getFromUser().getDisplayName();
				initTitleBarWithImgBtn(displayName, null);
                fromUser = consultation.getFromUser();
				tipsView.setText(getResources().getString(R.string.tips_two));
				// A partner shown under the kf name gets the kf tips text and, unless the status
				// is 0, the kf "over" button; any other partner gets the normal right button,
				// hidden at status 0.
				if(consultation.getFromUser().getDisplayName().equals(getResources().getString(R.string.kf))){
					tipsView.setText(getResources().getString(R.string.tips_one));
					if(consultation.getStatus()==0){
						rightKfButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
					}
					else{
						rightKfButton.setVisibility(View.VISIBLE);
						rightButton.setVisibility(View.GONE);
						rightKfButton.setText(getResources().getString(R.string.over));
					}
				}else{
					if(consultation.getStatus()==0){
						rightButton.setVisibility(View.GONE);
						rightButton.setText(getResources().getString(R.string.ping));
					}
					else{
						rightButton.setVisibility(View.VISIBLE);
						rightButton.setText(getResources().getString(R.string.over));
					}
				}
            }else{
                initTitleBarWithImgBtn(getResources().getString(R.string.kf), null);
				tipsView.setText(getResources().getString(R.string.tips_one));
            }

		}
		// Specialist entries from either screen read "i1" as a MessagePanDuan2, take the partner's
		// name, id and picture from extra "i9", and take the tips text from "i10".
		if ("ZhuanjiaDetailActivity".equals(sourceActivity)) {
			zhuanjiaMessage = (MessagePanDuan2) getIntent().getExtras().getSerializable("i1");
			conversationId = zhuanjiaMessage.getId();
			zhuanjiaDetail = (ZhuanjiaDetailItem) getIntent().getExtras().getSerializable("i9");
			tipsText=getIntent().getExtras().getString("i10");
			displayName=zhuanjiaDetail.getSpecialistName();
			initTitleBarWithImgBtn(displayName, null);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(getResources().getString(R.string.over));
			tipsView.setText(tipsText);
			fromUser = new FromUser();
            fromUser.setDisplayName(zhuanjiaDetail.getSpecialistName());
			fromUser.setGender(0);
			fromUser.setId(zhuanjiaDetail.getId());
			fromUser.setProfilePicture(zhuanjiaDetail.getDetailsProfilePicture());
			ensureConsultation(zhuanjiaMessage.getId());
		}
		if ("ZhuanjiaActivity".equals(sourceActivity)) {
			zhuanjiaMessage = (MessagePanDuan2) getIntent().getExtras().getSerializable("i1");
			conversationId = zhuanjiaMessage.getId();
			zhuanjiaListItem = (ZhuanjiaListItem) getIntent().getExtras().getSerializable("i9");
			tipsText=getIntent().getExtras().getString("i10");
			displayName=zhuanjiaListItem.getSpecialistName();
			initTitleBarWithImgBtn(displayName, null);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(getResources().getString(R.string.over));
			tipsView.setText(tipsText);
			fromUser = new FromUser();
            fromUser.setDisplayName(zhuanjiaListItem.getSpecialistName());
			fromUser.setGender(0);
			fromUser.setId(zhuanjiaListItem.getId());
			fromUser.setProfilePicture(zhuanjiaListItem.getDetailsProfilePicture());
			ensureConsultation(zhuanjiaMessage.getId());
		}
		// The adapter is created after the branches above so that setPatient receives the fromUser
		// built for the chosen source.
		adapter = new MsgDetailAdapter2(this, this);
		adapter.setPatient(fromUser);
		messageList.setAdapter(adapter);
			pageSize=999999;
		bottomLayout.setVisibility(View.VISIBLE);
			hideFooter();
		imagePicker = new ImagePicker(this);
		// Only this path has a consultation object with a status, so only this path sets the input
		// state here.
		if("WenzhenActivity".equals(sourceActivity)){
			updateInputState();
		}

		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeContainer.setOnRefreshListener(this);
		// 下拉时的主题色,使用多种颜色设置刷新进度条的初始颜色
		swipeContainer.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// Needs swipeContainer to exist, which is why it comes after the findViewById above.
		swipeContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
	}

	/**
	 * begin 0 means a full load and is answered as REQUEST_MESSAGE; any other begin is an id to
	 * fetch after and is answered as REQUEST_MESSAGE2, whose handler merges the new rows into the
	 * store.
	 */
	private void requestMessages(int begin, int count) {
		try {
			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("ConversationId", conversationId);
			body.addProperty("Begin", begin);
			body.addProperty("Count", count);
			body.addProperty("Mode", 0);
			jo.add("Body", body);
			jo.add("Header", MainActivity.header);
			// Both branches post the same body to the same endpoint; only the request code, and
			// with it the reply handler, differs.
			if(begin==0){
				requestPostAsyncRequest(REQUEST_MESSAGE, null, "https://api.example/AppApi2/api/Consultation/GetCurrentConversation", jo.toString());
			}else{
				requestPostAsyncRequest(REQUEST_MESSAGE2, null, "https://api.example/AppApi2/api/Consultation/GetCurrentConversation", jo.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private BroadcastReceiver pingjiaReceiver = new PingjiaReceiver(this);
	private BroadcastReceiver changeReceiver = new ChangeReceiver(this);
	private BroadcastReceiver closeReceiver = new CloseReceiver(this);
	private boolean receiversRegistered = false;
	MessageChangeListener primaryChangeListener = new PrimaryChangeListener(this);
	MessageChangeListener secondaryChangeListener = new SecondaryChangeListener(this);
	@Override
	protected void onResume() {
		super.onResume();
		// skipResume is set by onActivityResult for request 100; that resume then only clears the
		// flag and skips the reload, so the next resume loads as usual.
		if (!GlobalApplication.skipResume) {
			GlobalApplication application = (GlobalApplication) this.getApplication();
			application.setCurrentActivity(this);
			/** 注册接收 */
			if (!receiversRegistered) {
			// receiversRegistered keeps the three receivers from being registered again on each
			// resume; onDestroy unregisters them.
			IntentFilter filter = new IntentFilter();
			filter.addAction("close_pingjiatextview");
			registerReceiver(pingjiaReceiver, filter);
			// Is_Change
			IntentFilter filter2 = new IntentFilter();
			filter2.addAction("Is_Change");
			registerReceiver(changeReceiver, filter2);
			/** 注册接收 */
			IntentFilter filter4 = new IntentFilter();
			filter4.addAction("close_message");
			registerReceiver(closeReceiver, filter4);
			receiversRegistered = true;
			}

            super.onResume();
			// First resume: the list comes from the local store and is scrolled to its last row,
			// e.g. 12 rows gives setSelection(11).
			if(messages==null){
				messages = MessageDetailDaoNew.getInstance().getMessageDetails(conversationId);
				adapter.setListBean(messages);
				messageList.setSelection(adapter.getCount() > 0 ? adapter.getCount() - 1 : 0);
			}

			// When rows are known, only rows after the newest id are requested; with none, the
			// store is tried again, and only if that is empty too is a full load requested from 0.
			if (messages != null && messages.size()>0) {
				requestMessages(adapter.getListBean().get(adapter.getCount() - 1).getId(), pageSize);
			} else {
				messages = MessageDetailDaoNew.getInstance().getMessageDetails(conversationId);
				if (messages != null && messages.size() > 0) {
					adapter.setListBean(messages);
					messageList.setSelection(adapter.getCount() > 0 ? adapter.getCount() - 1 : 0);
				} else {
					requestMessages(0, pageSize);
				}
			}
		} else {
			GlobalApplication.skipResume = false;
		}

	}
/**
 * Reply routing codes for requestPostAsyncRequest; each send or fetch method above and below picks
 * the code its reply will arrive under.
 */
private  static  final  int REQUEST_MESSAGE=1;
private static  final  int REQUEST_MESSAGE2=2;
private static  final  int REQUEST_TEXT=3;
private static  final  int REQUEST_HISTORY=4;
private static  final  int REQUEST_IMAGE=5;
private static  final  int REQUEST_FINISH=7;
private static  final  int REQUEST_END_CONVERSATION=8;
private static  final  int REQUEST_END_CONVERSATION3=10;
	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
                // Close reply from closeConversationForRating: on success the local record is
                // marked finished and the closed tip is shown instead of the finished layout.
                case REQUEST_END_CONVERSATION3:
                    if (message.what == 1) {
                        // 刷新数据库
                        ToastUtil.showToastShort("已结束问诊!");
                        markConsultationFinished(conversationId + "");
                        showClosedTip();
                    } else {
                        ToastUtil.showToastShort(message.error);
                    }
                    break;

			case REQUEST_FINISH:
				// On success the local status becomes 0, the inputs are updated, and the base back
				// handler closes the screen.
				if (message.what == 1) {
					consultation.setStatus(0);
					updateInputState();
					super.onBackPressed();
				}else{
					ToastUtil.showToastShort(message.error);
				}
				break;
			case REQUEST_IMAGE:
				// Image replies take the oldest queued draft; because each send queues one draft,
				// replies that come back in send order pair up with the right rows.
				draftMessage = pendingDrafts.poll();
				if (message.what == 1) {
					MessageId mid = GsonParser.parseObject(message.result, MessageId.class);
					// The draft row is stored under a random local id. It is read back, deleted,
					// and saved again under the server's id from MessageId, so the list keeps one
					// row per message.
					MessageDetailNew mdn = MessageDetailDaoNew.getInstance().getMessageDetailById(draftMessage.getId(),conversationId);
					MessageDetailDaoNew.getInstance().deleteByMesageId(draftMessage.getId(), conversationId);
					// Status "1" marks the row as sent; an image row is saved with Length 0, and
					// its preview text for the Wenzhen path is the tupian string, not the empty
					// content.
					mdn.setStatus("1");
					mdn.setId(mid.getId());
					mdn.setLength(0);
					mdn.setContent(draftMessage.getContent());
					mdn.setMimeType(draftMessage.getMimeType());
					mdn.setPlatform(draftMessage.getPlatform());
					mdn.setSender(draftMessage.getSender());
					mdn.setSendTime(draftMessage.getSendTime());
					mdn.setUnRead(draftMessage.getUnRead());
					mdn.setUrl(draftMessage.getUrl());
					if ("WenzhenActivity".equals(sourceActivity)) {
						MessageDetailDaoNew.getInstance().save(mdn, consultation);
						updateLastMessage(consultation.getId(),getResources().getString(R.string.tupian));
					}
					if ("ShouyeActivity".equals(sourceActivity)) {
						MessageDetailDaoNew.getInstance().save(mdn, shouyeMessage);
						updateConsultationAfterSend(Integer.valueOf(shouyeMessage.getId()));
					}
					if ("ZhuanjiaDetailActivity".equals(sourceActivity)||"ZhuanjiaActivity".equals(sourceActivity)) {

						MessageDetailDaoNew.getInstance().save(mdn, zhuanjiaMessage);
						updateConsultationAfterSend(zhuanjiaMessage.getId());
					}
					// "Is_Change" is also caught by this screen's own changeReceiver, as well as
					// by any other registered screen, so lists can reload from the store.
					sendBroadcast(new Intent("Is_Change"));
				} else {
					// The server's "consultation ended" error text is matched exactly; in that
					// case the draft row is left as it is and the rating screen opens for the
					// partner, with no start for the home source.
					if (message.error.equals("问诊已结束！")) {
						ToastUtil.showToastShort("问诊已结束！");
						Intent intent = new Intent(mContext, PingjiaActivity.class);
						if ("WenzhenActivity".equals(sourceActivity)) {
							intent.putExtra("i1", consultation.getFromUser().getId());
							intent.putExtra("i7", "MessageDetailActivity");
							startActivity(intent);
						}
						if ("ZhuanjiaDetailActivity".equals(sourceActivity)) {
							intent.putExtra("i1", zhuanjiaDetail.getId());
							intent.putExtra("i7", "MessageDetailActivity");
							startActivity(intent);
						}
						if ("ZhuanjiaActivity".equals(sourceActivity)) {
							intent.putExtra("i1", zhuanjiaListItem.getId());
							intent.putExtra("i7", "MessageDetailActivity");
							startActivity(intent);
						}
					}else {
                        // 报错
                        MessageDetailNew mdn = MessageDetailDaoNew.getInstance().getMessageDetailById(draftMessage.getId(),conversationId);
                        MessageDetailDaoNew.getInstance().deleteByMesageId(draftMessage.getId(), conversationId);
                        // Any other failure keeps the message but marks it status "2" under a
                        // fresh random id, so it can later be passed back through resendDraft.
                        mdn.setStatus("2");
                        int draftMessageId = randomId(1);
                        mdn.setId(draftMessageId);
                        mdn.setLength(0);
                        mdn.setContent(draftMessage.getContent());
                        mdn.setMimeType(draftMessage.getMimeType());
                        mdn.setPlatform(draftMessage.getPlatform());
                        mdn.setSender(draftMessage.getSender());
                        mdn.setSendTime(draftMessage.getSendTime());
                        mdn.setUnRead(draftMessage.getUnRead());
                        mdn.setUrl(draftMessage.getUrl());
                        if ("WenzhenActivity".equals(sourceActivity)) {
                            MessageDetailDaoNew.getInstance().save(mdn, consultation);
                        }
                        if ("ShouyeActivity".equals(sourceActivity)) {
                            MessageDetailDaoNew.getInstance().save(mdn, shouyeMessage);
                        }
                        if ("ZhuanjiaDetailActivity".equals(sourceActivity) || "ZhuanjiaActivity".equals(sourceActivity)) {
                            MessageDetailDaoNew.getInstance().save(mdn, zhuanjiaMessage);
                        }
                        sendBroadcast(new Intent("Is_Change"));
                    }
				}
				break;
			case REQUEST_TEXT:
				// Also answers audio sends, because sendMediaBy* use REQUEST_TEXT for type 3; so
				// this branch carries the draft's Length over, where the image branch sets 0.
				draftMessage = pendingDrafts.poll();
				if (message.what == 1) {
					MessageId mid = GsonParser.parseObject(message.result, MessageId.class);
					MessageDetailNew mdn = MessageDetailDaoNew.getInstance().getMessageDetailById(draftMessage.getId(),conversationId);
					MessageDetailDaoNew.getInstance().deleteByMesageId(draftMessage.getId(), conversationId);
					mdn.setStatus("1");
					mdn.setId(mid.getId());
					mdn.setLength(draftMessage.getLength());
					mdn.setContent(draftMessage.getContent());
					mdn.setMimeType(draftMessage.getMimeType());
					mdn.setPlatform(draftMessage.getPlatform());
					mdn.setSender(draftMessage.getSender());
					mdn.setSendTime(draftMessage.getSendTime());
					mdn.setUnRead(draftMessage.getUnRead());
					mdn.setUrl(draftMessage.getUrl());
					if ("WenzhenActivity".equals(sourceActivity)) {
						MessageDetailDaoNew.getInstance().save(mdn, consultation);
						// Only the Wenzhen path writes the content as the last-message preview;
						// the home and specialist paths call updateConsultationAfterSend, which
						// marks the stored last message as status 1 and the consultation as
						// ongoing.
						updateLastMessage(consultation.getId(),mdn.getContent());
					}
					if ("ShouyeActivity".equals(sourceActivity)) {
						MessageDetailDaoNew.getInstance().save(mdn, shouyeMessage);
						updateConsultationAfterSend(Integer.valueOf(shouyeMessage.getId()));
					}
					if ("ZhuanjiaDetailActivity".equals(sourceActivity)||"ZhuanjiaActivity".equals(sourceActivity)) {
						MessageDetailDaoNew.getInstance().save(mdn, zhuanjiaMessage);
						updateConsultationAfterSend(zhuanjiaMessage.getId());
					}
					sendBroadcast(new Intent("Is_Change"));
				} else {
					if (message.error.equals("问诊已结束！")) {
						ToastUtil.showToastShort("问诊已结束！");
						Intent intent = new Intent(mContext, PingjiaActivity.class);
						if ("WenzhenActivity".equals(sourceActivity)) {
							intent.putExtra("i1", consultation.getFromUser().getId());
							intent.putExtra("i7", "MessageDetailActivity");
							startActivity(intent);
						}
						if ("ZhuanjiaDetailActivity".equals(sourceActivity)) {
							intent.putExtra("i1", zhuanjiaDetail.getId());
							intent.putExtra("i7", "MessageDetailActivity");
							startActivity(intent);
						}
						if ("ZhuanjiaActivity".equals(sourceActivity)) {
							intent.putExtra("i1", zhuanjiaListItem.getId());
							intent.putExtra("i7", "MessageDetailActivity");
							startActivity(intent);
						}
					}else {
                        // 报错
                        MessageDetailNew mdn = MessageDetailDaoNew.getInstance().getMessageDetailById(draftMessage.getId(),conversationId);
                        MessageDetailDaoNew.getInstance().deleteByMesageId(draftMessage.getId(), conversationId);
                        mdn.setStatus("2");
                        int draftMessageId = randomId(1);
                        mdn.setId(draftMessageId);
                        mdn.setLength(draftMessage.getLength());
                        mdn.setContent(draftMessage.getContent());
                        mdn.setMimeType(draftMessage.getMimeType());
                        mdn.setPlatform(draftMessage.getPlatform());
                        mdn.setSender(draftMessage.getSender());
                        mdn.setSendTime(draftMessage.getSendTime());
                        mdn.setUnRead(draftMessage.getUnRead());
                        mdn.setUrl(draftMessage.getUrl());
                        if ("WenzhenActivity".equals(sourceActivity)) {
                            MessageDetailDaoNew.getInstance().save(mdn, consultation);
                            // Unlike the image failure branch, a failed text or audio send still
                            // updates the last message and consultation, so lists show the failed
                            // message as the latest.
                            updateLastMessage(consultation.getId(), mdn.getContent());
                        }
                        if ("ShouyeActivity".equals(sourceActivity)) {
                            MessageDetailDaoNew.getInstance().save(mdn, shouyeMessage);
                            updateConsultationAfterSend(Integer.valueOf(shouyeMessage.getId()));
                        }
                        if ("ZhuanjiaDetailActivity".equals(sourceActivity) || "ZhuanjiaActivity".equals(sourceActivity)) {
                            MessageDetailDaoNew.getInstance().save(mdn, zhuanjiaMessage);
                            updateConsultationAfterSend(zhuanjiaMessage.getId());
                        }
                        sendBroadcast(new Intent("Is_Change"));
                    }
				}
				break;
			case REQUEST_END_CONVERSATION:
				// Close reply from closeConversation: on success the record is marked finished,
				// the finished layout is shown and the pay bar is hidden if it was visible.
				if (message.what == 1) {
					// 刷新数据库
                    ToastUtil.showToastShort("已结束问诊!");
                    markConsultationFinished(conversationId + "");
                    showFinishedState();
                    if(payLayout.getVisibility()==View.VISIBLE){
                        payLayout.setVisibility(View.GONE);
                    }
				} else {
					ToastUtil.showToastShort(message.error);
				}
				break;
			case REQUEST_MESSAGE:
				// The list and partner are parsed before what is checked; on failure messages is
				// replaced below by the stored rows.
				messages = new ArrayList<>();
				messages.addAll(GsonParser.parseList(message.result, "MessageList", MessageDetailNew.class));

				fromUser = GsonParser.parseField(message.result, "FromUser", FromUser.class);
				if (message.what == 1) {
                    try {
                        JSONObject jo = new JSONObject(message.result);
                        remoteConversationId=jo.getInt("ConversationId");
                        conversationStatus=jo.getInt("Status");
						orderStatus=GsonParser.parseField(message.result, "Order", OrderStatus.class);
                        // Status 7 shows the pay tip, 0 marks the conversation finished, and 5
                        // refreshes the list and saves the fetched rows when a draft exists; any
                        // other status falls to the order status check.
                        if(conversationStatus== 7){
                            showPayTip();
                        }
						else if(conversationStatus== 0){
							markFinishedAndRefresh(conversationId + "");
                        }
						else if(conversationStatus== 5){
							refreshMessageList();
							if (draftMessage != null) {
								if ("WenzhenActivity".equals(sourceActivity)) {
									MessageDetailDaoNew.getInstance().save(messages, consultation);//数据库保存文字
									updateLastMessage(consultation.getId(),draftMessage.getContent());//更新最后一条消息状态
								}
								if ("ShouyeActivity".equals(sourceActivity)) {
									MessageDetailDaoNew.getInstance().save(messages, shouyeMessage);//数据库保存文字
									updateConsultationAfterSend(Integer.valueOf(shouyeMessage.getId()));//更新最后一条消息状态
								}
								if ("ZhuanjiaDetailActivity".equals(sourceActivity)||"ZhuanjiaActivity".equals(sourceActivity)) {
									MessageDetailDaoNew.getInstance().save(messages, zhuanjiaMessage);//数据库保存文字
									updateConsultationAfterSend(zhuanjiaMessage.getId());//更新最后一条消息状态
								}
							}
						}

                        else{
                            // Order status 0 through 3 all show the waiting tip and 4 shows the
                            // pay-required view; any other value changes nothing. orderStatus
                            // comes from the "Order" field of this reply.
                            if(orderStatus.getStatus()== 1){
								showOrderWaitingTip();
                            }else if(orderStatus.getStatus()== 2){
								showOrderWaitingTip();
                            }else if(orderStatus.getStatus()== 3){
								showOrderWaitingTip();
                            }
                            else if(orderStatus.getStatus()== 4){
                                showPayRequired();
                            }else if(orderStatus.getStatus()== 0){
								showOrderWaitingTip();
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
					// Posted to the handler so the scroll runs after the current callback returns.
					handler.post(new ScrollEndTask(this));

				} else {
					// On a failed full load the list falls back to the local store, and the reload
					// is posted only when that store has rows.
					messages=MessageDetailDaoNew.getInstance().getMessageDetails(conversationId);
					if (messages.size() > 0) {
						handler.post(new ReloadTask(this));
					}
				}

				break;
			case REQUEST_MESSAGE2:
				// Same status handling as REQUEST_MESSAGE, but the reply holds only rows after the
				// requested id, so they are merged into the store and not shown on their own.
				if (message.what == 1) {

                    try {
                        JSONObject jo = new JSONObject(message.result);
                        remoteConversationId = jo.getInt("ConversationId");
						conversationStatus=jo.getInt("Status");
						orderStatus=GsonParser.parseField(message.result, "Order", OrderStatus.class);
						if(conversationStatus== 7){
							showPayTip();
						}
						else if(conversationStatus== 0){
							markFinishedAndRefresh(conversationId + "");
						}
						else if(conversationStatus== 5){
							refreshMessageList();
							if (draftMessage != null) {
								if ("WenzhenActivity".equals(sourceActivity)) {
									MessageDetailDaoNew.getInstance().save(messages, consultation);//数据库保存文字
									updateLastMessage(consultation.getId(),draftMessage.getContent());//更新最后一条消息状态
								}
								if ("ShouyeActivity".equals(sourceActivity)) {
									MessageDetailDaoNew.getInstance().save(messages, shouyeMessage);//数据库保存文字
									updateConsultationAfterSend(Integer.valueOf(shouyeMessage.getId()));//更新最后一条消息状态
								}
								if ("ZhuanjiaDetailActivity".equals(sourceActivity)||"ZhuanjiaActivity".equals(sourceActivity)) {
									MessageDetailDaoNew.getInstance().save(messages, zhuanjiaMessage);//数据库保存文字
									updateConsultationAfterSend(zhuanjiaMessage.getId());//更新最后一条消息状态
								}
							}
						}

						else{
							if(orderStatus.getStatus()==1){
								showOrderWaitingTip();
							}else if(orderStatus.getStatus()== 2){
								showOrderWaitingTip();
							}else if(orderStatus.getStatus()== 3){
								showOrderWaitingTip();
							}
							else if(orderStatus.getStatus()== 4){
								showPayRequired();
							}else if(orderStatus.getStatus()== 0){
								showOrderWaitingTip();
							}
						}
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



					newMessages = new ArrayList<>();
					newMessages.addAll(GsonParser.parseList(message.result, "MessageList", MessageDetailNew.class));
					fromUser = GsonParser.parseField(message.result, "FromUser", FromUser.class);
                    // An empty partner name keeps the current title and toId; a name that differs
                    // takes over the title and sets toId to that partner's id, and an equal name
                    // changes nothing.
                    if (fromUser.getDisplayName().equals("")) {
						setTitleAndToId(displayName, toId);
					} else if (!fromUser.getDisplayName().equals(displayName)) {
						setTitleAndToId(fromUser.getDisplayName(),fromUser.getId());
					}
                    try {
                        JSONObject jo = new JSONObject(message.result);
                        // The server may report a different conversation id, so it is written into
                        // whichever source object is in use, so that later saves use it; a JSON
                        // error here is ignored.
                        newConversationId = jo.getInt("ConversationId");
                        if ("ShouyeActivity".equals(sourceActivity)) {
                            shouyeMessage.setId(newConversationId + "");
                        }
                        if ("ZhuanjiaDetailActivity".equals(sourceActivity)||"ZhuanjiaActivity".equals(sourceActivity)) {
                            zhuanjiaMessage.setId(newConversationId);

                        }
                        if ("WenzhenActivity".equals(sourceActivity)) {
                            consultation.setId(newConversationId);

                        }
                    } catch (JSONException e) {
                    }
                    if (newMessages != null && newMessages.size() > 0) {
                        if ("ShouyeActivity".equals(sourceActivity)) {

                            MessageDetailDaoNew.getInstance().save(newMessages, shouyeMessage);
                        }
                        if ("ZhuanjiaDetailActivity".equals(sourceActivity)||"ZhuanjiaActivity".equals(sourceActivity)) {
                            MessageDetailDaoNew.getInstance().save(newMessages, zhuanjiaMessage);

                        }
                        if ("WenzhenActivity".equals(sourceActivity)) {
                            MessageDetailDaoNew.getInstance().save(newMessages, consultation);
                        }
                        // After the merge the whole conversation is read back from the store, so
                        // newMessages ends as the full list that LoadDoneTask can show.
                        newMessages = MessageDetailDaoNew.getInstance().getMessageDetails(conversationId);
                    }

                    handler.post(new LoadDoneTask(this));
				} else {
					// A failed incremental fetch brings back the footer in its "click to load"
					// state.
					showFooterClickToLoad();
				}
				break;
			case REQUEST_HISTORY:
				if (message.what == 1) {
					// This local list hides the messages field, so history rows go only to
					// HistoryTask and never replace the current list.
					ArrayList<MessageDetailNew> messages = new ArrayList<>();
					messages.addAll(GsonParser.parseList(message.result, "MessageList", MessageDetailNew.class));
					fromUser = GsonParser.parseField(message.result, "FromUser", FromUser.class);

					handler.post(new HistoryTask(this, messages));

				} else {
					// With no history the toast shows and the spinner is stopped here, since no
					// task is posted.
					ToastUtil.showToastShort("暂无数据!");
					swipeContainer.setRefreshing(false);
				}

				break;
		}
	}


	/**
	 * Opens the rating screen with the partner id ("i1"), the conversation id ("i9"), the source
	 * object ("i10") and its screen name ("i11"); the home source opens nothing.
	 */
	final void  openPingjia() {

		Intent intent = new Intent(mContext, PingjiaActivity.class);
		if ("WenzhenActivity".equals(sourceActivity)) {
			intent.putExtra("i1", consultation.getFromUser().getId());
			intent.putExtra("i9", consultation.getId());
			intent.putExtra("i10", consultation);
			intent.putExtra("i11", "WenzhenActivity");
			intent.putExtra("i7", "MessageDetailActivity");
			startActivity(intent);
		}
		if ("ZhuanjiaDetailActivity".equals(sourceActivity)) {
			intent.putExtra("i1", zhuanjiaDetail.getId());
			intent.putExtra("i9", zhuanjiaMessage.getId());
			intent.putExtra("i10", zhuanjiaDetail);
			intent.putExtra("i11", "ZhuanjiaDetailActivity");
			intent.putExtra("i7", "MessageDetailActivity");
			startActivity(intent);
		}
		if ("ZhuanjiaActivity".equals(sourceActivity)) {
			intent.putExtra("i1", zhuanjiaListItem.getId());
			intent.putExtra("i9", zhuanjiaMessage.getId());
			intent.putExtra("i10", zhuanjiaListItem);
			intent.putExtra("i11", "ZhuanjiaActivity");
			intent.putExtra("i7", "MessageDetailActivity");
			startActivity(intent);
		}

	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
    case R.id.bottom_layout_pay:
        // The pay bar hands only remoteConversationId from the last fetch to the pay screen; the
        // name is passed but not put into the intent.
        openPayActivity(fromUser.getDisplayName(),remoteConversationId);
        break;

			case R.id.msg_submit_btn:
				inputText = messageEdit.getEditableText().toString();
				// Empty input only shows a toast; anything else is sent as text, since an empty
				// rawBytes argument selects the text path.
				if (StringUtils.isEmpty(inputText)) {
					ToastUtil.showToastShort(R.string.qsrnr);
					return;
				}
				sendNewMessage(inputText, "", "");
				break;
			case R.id.msg_img_btn:
				imagePicker.pickImage();
				break;
		}
	}

	private void initListeners() {
		imageButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Text changes, footer clicks and list scrolls all go to listener objects that hold this
		// activity.
		messageEdit.addTextChangedListener(new InputWatcher(this));
		footerLayout.setOnClickListener(new FooterClickListener(this));
		messageList.setOnScrollListener(new ScrollListener(this));
	}


	/**
	 * Status 0 shows a tip, kf or waiting depending on the partner name; 5 disables the three
	 * inputs; 1 to 4 enable them. Any other value leaves the inputs as they are.
	 */
	private void updateInputState() {
		if(consultation.getStatus() == 0){
			if (getResources().getString(R.string.kf).equals(displayName)){
				showConsultingTip();
			}else{
				showWaitingTip();
			}

		}else if (consultation.getStatus() == 5) {
			submitButton.setEnabled(false);
			imageButton.setEnabled(false);
			messageEdit.setEnabled(false);
		} else if (consultation.getStatus() == 1) {
			submitButton.setEnabled(true);
			imageButton.setEnabled(true);
			messageEdit.setEnabled(true);
		}else if (consultation.getStatus() == 2) {
			submitButton.setEnabled(true);
			imageButton.setEnabled(true);
			messageEdit.setEnabled(true);
		}else if (consultation.getStatus() == 3) {
			submitButton.setEnabled(true);
			imageButton.setEnabled(true);
			messageEdit.setEnabled(true);
		}else if (consultation.getStatus() == 4) {
			submitButton.setEnabled(true);
			imageButton.setEnabled(true);
			messageEdit.setEnabled(true);
		}
	}

	private void sendText(String content) {
		try {
			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();
			// fillBaseParams must run first, since it sets ConversationId and resolves toId; text
			// sends carry empty MimeType and Bytes and a Length of 0.
			fillBaseParams(body);
			body.addProperty("Content", content);
			body.addProperty("MimeType", "");
			body.addProperty("Bytes", "");
			body.addProperty("Length", 0);
			jo.add("Body", body);
			jo.add("Header", MainActivity.header);
			requestPostAsyncRequest(REQUEST_TEXT, null, "https://api.example/AppApi2/api/Consultation/SendMessage", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void fillBaseParams(JsonObject body) {
		// toId is worked out only once per screen: 0 for home, the partner id for Wenzhen (0 if
		// there is no partner), and the specialist id from "i9" for both specialist paths.
		if (toId == -1) {
            if ("ShouyeActivity".equals(sourceActivity)) {
                toId = 0;
            }
            if ("WenzhenActivity".equals(sourceActivity)) {

                if (consultation.getFromUser()!=null){
                    if (toId==consultation.getFromUser().getId()){
                        toId= 0;
                    }
                    toId = consultation.getFromUser().getId();
                }else{
                    toId= 0;
                }
            }
			if ("ZhuanjiaDetailActivity".equals(sourceActivity)) {
				toId = zhuanjiaDetail.getId();
			}
			if ("ZhuanjiaActivity".equals(sourceActivity)) {
				toId = zhuanjiaListItem.getId();
			}
		}
		// Every send carries the local conversation id and the resolved recipient, so that both
		// are set before any content fields are added.
		body.addProperty("ConversationId", conversationId);
		body.addProperty("ToId",toId);
	}

	/**
	 * Type 1 sends a JPEG under REQUEST_IMAGE and type 3 sends AMR audio under REQUEST_TEXT; any
	 * other type leaves the request code at 0.
	 */
	private void sendMediaByField(int type, String path) {
		// mimeType of radio is audio/amr;
		// mimeType of picture is image/jpg;
		File file = new File(path);
		try {
			int requestCode = 0;
			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();
			fillBaseParams(body);
            body.addProperty("ToId",toId);
			body.addProperty("Content", "");
			if (type == 1) {
				body.addProperty("MimeType", "image/jpg");
				requestCode = REQUEST_IMAGE;
			}
			if (type == 3) {
				body.addProperty("MimeType", "audio/amr");
				requestCode = REQUEST_TEXT;
			}
			// The existence check uses path, while the image bytes and Length use the mediaPath
			// field, so both must name the same file; if the file is missing, Bytes and Length are
			// left out.
			if (file.exists()) {
				if (type == 1) {
					body.addProperty("Bytes", ImageCompressor.compress(mediaPath));
					fileLength = AudioUtils.getDuration(mediaPath);
					// Length is fileLength divided by sizeUnit, e.g. 2048 / 1024 = 2.0; for audio
					// neither Length nor fileLength is touched here.
					body.addProperty("Length", fileLength / sizeUnit);
				} else {
					body.addProperty("Bytes", FileUtils.encodeBase64(path));
				}
			}
			jo.add("Body", body);
			jo.add("Header", MainActivity.header);
			requestPostAsyncRequest(requestCode, null, "https://api.example/AppApi2/api/Consultation/SendMessage", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same as sendMediaByField, except that every read uses the given path; resendDraft uses it
	 * because a stored row only knows its url.
	 */
	private void sendMediaByPath(int type, String path) {
		// mimeType of radio is audio/amr;
		// mimeType of picture is image/jpg;
		File file = new File(path);
		try {
			int requestCode = 0;
			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();
			fillBaseParams(body);
            body.addProperty("ToId",toId);
			body.addProperty("Content", "");
			if (type == 1) {
				body.addProperty("MimeType", "image/jpg");
				requestCode = REQUEST_IMAGE;
			}
			if (type == 3) {
				body.addProperty("MimeType", "audio/amr");
				requestCode = REQUEST_TEXT;
			}
			if (file.exists()) {
				if (type == 1) {
					body.addProperty("Bytes", ImageCompressor.compress(path));
					fileLength = AudioUtils.getDuration(path);
					body.addProperty("Length", fileLength / sizeUnit);
				} else {
					body.addProperty("Bytes", FileUtils.encodeBase64(path));
				}
			}
			jo.add("Body", body);
			jo.add("Header", MainActivity.header);
			requestPostAsyncRequest(requestCode, null, "https://api.example/AppApi2/api/Consultation/SendMessage", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// Playback is released before super.onDestroy; the shared player is stopped and cleared
		// only if it is still running.
		AudioPlayerUtils.release();
		if (PlayerHolder.player != null) {
			if (PlayerHolder.player.isRunning()) {
				PlayerHolder.player.stop();
				PlayerHolder.player = null;
			}
		}
		super.onDestroy();
		// Unregisters the three receivers that onResume registered once.
		unregisterReceiver(pingjiaReceiver);
		unregisterReceiver(changeReceiver);
		unregisterReceiver(closeReceiver);
	}


	// 重发消息
	public void resendDraft(int position, String content, String mediaType, String url) {
		if (mediaType.equals("")) {
			sendText(content);
		} else if (mediaType.equals("image/jpg")) {
			sendMediaByPath(1, url.substring(7, url.length()));
		} else if (mediaType.equals("audio/amr")) {
			sendMediaByPath(3, url.substring(7, url.length()));
		}
		// markSent queues the row, and the reply handler takes the first queued row. This call is
		// what ties the reply to the resent row. position is passed to the DAO as the message id.
		markSent(position);
	}

	public void markSent(int position) {
		// Looks up the stored row by the given id, marks it "1", queues it for the next send
		// reply, saves it again and tells listeners to reload.
		draftMessage = MessageDetailDaoNew.getInstance().getMessageDetailById(position, conversationId);
		draftMessage.setStatus("1");
		pendingDrafts.add(draftMessage);
		saveDraftToDao();
		sendBroadcast(new Intent("Is_Change"));
	}
	public void sendNewMessage(String content, String rawBytes, String length) {
		// rawBytes is a type flag and not data: "" sends text, "1" the picked image and "3" the
		// audio at mediaPath. length is stored as the draft's url, and any other flag sends
		// nothing.
		if (rawBytes.equals("")) {
			saveDraftMessage(content, "", length);
			sendText(content);
		} else if (rawBytes.equals("1")) {
			saveDraftMessage(content, "image/jpg", length);
			sendMediaByField(1, imagePicker.getImagePath());
		} else if (rawBytes.equals("3")) {
			saveDraftMessage(content, "audio/amr", length);
			sendMediaByField(3, mediaPath);
		}
	}

	/**
	 * Builds a local draft with status "0", a random id and the send time in seconds, and saves it
	 * under the current source so the list can show it before the server answers.
	 */
	public void saveDraftMessage(String draftContent, String mediaType, String url) {
		draftMessage = new MessageDetailNew();
		draftMessage.setStatus("0");
		draftMessage.setContent(draftContent);
		draftMessage.setMimeType(mediaType);
		draftMessage.setUrl(url);
		int draftMessageId = randomId(1);
		draftMessage.setId(draftMessageId);
		draftMessage.setPlatform("");
		long curDate = System.currentTimeMillis() / 1000;
		draftMessage.setSendTime(curDate);
		draftMessage.setSender(UserSession.getInstance().getProfile().getId()+"");
		// Queued before the request goes out, so the matching reply always finds its draft at the
		// head of pendingDrafts.
		pendingDrafts.add(draftMessage);
		if ("ShouyeActivity".equals(sourceActivity)) {
			MessageDetailDaoNew.getInstance().save(draftMessage, shouyeMessage);
		}
		if ("WenzhenActivity".equals(sourceActivity)) {

			MessageDetailDaoNew.getInstance().save(draftMessage, consultation);

		}
		if ("ZhuanjiaDetailActivity".equals(sourceActivity)||"ZhuanjiaActivity".equals(sourceActivity)) {
			MessageDetailDaoNew.getInstance().save(draftMessage, zhuanjiaMessage);
		}
		// Needs a stored consultation for conversationId that already has a last message;
		// ensureConsultation creates such a record on the home and specialist paths.
		ConsultationNew consultation = ConsultationsDaoNew.getInstance().getConsultationById(conversationId + "");
		LastMessageNew lm = consultation.getLastMessage();
		lm.setContent(draftContent);
		consultation.setLastMessage(lm);
		ConsultationsDaoNew.getInstance().save(consultation);
		sendBroadcast(new Intent("Is_Change"));
		// Clearing the input here also clears it for image and audio sends.
		messageEdit.setText("");
	}

	/**
	 * After a successful send the stored consultation gets the current partner, a last message
	 * with status 1, a fresh update time in seconds, an unread count of 0 and the ongoing status
	 * 1.
	 */
	private void updateConsultationAfterSend(int conversationId) {

		ConsultationNew consultation = ConsultationsDaoNew.getInstance().getConsultationById(conversationId + "");
		consultation.setFromUser(fromUser);
		consultation.setId(conversationId);
		LastMessageNew lastMessage = consultation.getLastMessage();
		lastMessage.setStatus(1);
		consultation.setLastMessage(lastMessage);
		consultation.setLastUpdateTime(System.currentTimeMillis() / 1000);
		consultation.setMessageCount(0);
		consultation.setStatus(1);
		consultation.setStatusString(getResources().getString(R.string.jxz));
		ConsultationsDaoNew.getInstance().save(consultation);
	}


	/**
	 * Replaces the last message with a new one holding the preview text and status 1; the record
	 * must already exist in the store.
	 */
	private void updateLastMessage(int conversationId, String content) {
		ConsultationNew consultation = ConsultationsDaoNew.getInstance().getConsultationById(conversationId + "");
		LastMessageNew lastMessage = new LastMessageNew();
		lastMessage.setStatus(1);
		lastMessage.setContent(content);
		consultation.setLastMessage(lastMessage);
		ConsultationsDaoNew.getInstance().save(consultation);
	}

	private void ensureConsultation(int conversationId) {

		// An existing record only gets the current partner and id; a new one starts with an empty
		// last message, status 1 and the jxz status text.
		ConsultationNew consultation = ConsultationsDaoNew.getInstance().getConsultationById(conversationId + "");
		if (consultation != null) {
			consultation.setFromUser(fromUser);
			consultation.setId(conversationId);
			ConsultationsDaoNew.getInstance().save(consultation);
		} else {
			consultation = new ConsultationNew();
			consultation.setFromUser(fromUser);
			consultation.setId(conversationId);
			LastMessageNew lastMessage = new LastMessageNew();
			lastMessage.setContent("");
			lastMessage.setStatus(0);
			consultation.setLastMessage(lastMessage);
			consultation.setLastUpdateTime(System.currentTimeMillis() / 1000);
			consultation.setMessageCount(0);
			consultation.setStatus(1);
			consultation.setStatusString(getResources().getString(R.string.jxz));
			ConsultationsDaoNew.getInstance().save(consultation);
		}
	}

	/**
	 * Saves the current draftMessage under the one source object that matches sourceActivity;
	 * markSent relies on this to store the status change.
	 */
	private void saveDraftToDao() {
		if ("ShouyeActivity".equals(sourceActivity)) {
			MessageDetailDaoNew.getInstance().save(draftMessage, shouyeMessage);
		}
		if ("WenzhenActivity".equals(sourceActivity)) {
			MessageDetailDaoNew.getInstance().save(draftMessage, consultation);
		}
		if ("ZhuanjiaDetailActivity".equals(sourceActivity)||"ZhuanjiaActivity".equals(sourceActivity)) {
			MessageDetailDaoNew.getInstance().save(draftMessage, zhuanjiaMessage);
		}
	}

	private void markConsultationFinished(String conversationId) {
		// A missing record is ignored here, unlike markFinishedAndRefresh, which creates one.
		ConsultationNew consultation = ConsultationsDaoNew.getInstance().getConsultationById(conversationId);
		if (consultation != null) {
			consultation.setStatus(0);
			consultation.setStatusString(getResources().getString(R.string.yjs));
			consultation.setLastUpdateTime(System.currentTimeMillis() / 1000);
			consultation.setMessageCount(0);
			ConsultationsDaoNew.getInstance().save(consultation);
		}
	}

	/**
	 * Used when a fetch reports status 0: it saves status 0 with the yjs text, creating a record
	 * if none exists, then shows the finished layout.
	 */
	private void markFinishedAndRefresh(String conversationId) {

		ConsultationNew consultation = ConsultationsDaoNew.getInstance().getConsultationById(conversationId + "");
		if (consultation != null) {
			consultation.setStatus(0);
			consultation.setStatusString(getResources().getString(R.string.yjs));
			consultation.setMessageCount(0);
			ConsultationsDaoNew.getInstance().save(consultation);
		} else {
			consultation = new ConsultationNew();
			consultation.setStatus(0);
			consultation.setStatusString(getResources().getString(R.string.yjs));
			consultation.setLastUpdateTime(System.currentTimeMillis() / 1000);
			consultation.setMessageCount(0);
			ConsultationsDaoNew.getInstance().save(consultation);
		}
		// Both branches above set status 0, so the finished layout is always shown here.
		if (consultation.getStatus() == 0) {
			showFinishedState();
		}

	}

	private void showFinishedState() {
		// runOnUiThread runs the task at once on the UI thread and posts it otherwise, so this can
		// be called from either.
		runOnUiThread(new FinishedUiTask(this));
	}
   private  void   showConsultingTip(){

       // The tip tasks are posted to the rl_click view, so they run on the UI thread after that
       // view is attached.
       findViewById(R.id.rl_click).post(new ConsultingTipTask(this));
   }
	private void showWaitingTip() {

		findViewById(R.id.rl_click).post(new WaitingTipTask(this));
	}

	private void showPayTip() {

		findViewById(R.id.rl_click).post(new PayTipTask(this));
	}

	private void showClosedTip() {
		runOnUiThread(new ClosedTipTask(this));
	}

	/**
	 * Walks the whole view tree below the given view and puts the same touch listener on every
	 * view that is not an EditText, with each container handled before its children.
	 */
	public void setupUI(View view) {

		// 监听非编辑框的事件
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new TouchListener(this));
		}

		// 如果是容器、递归设置事件监听
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupUI(innerView);
			}
		}

	}

	// 隐藏键盘

	public static void hideKeyboard(Activity ac) {
		// Uses the focused view's window token to hide the soft keyboard; with nothing focused,
		// getCurrentFocus returns null.
		InputMethodManager inputMethodManager = (InputMethodManager) ac
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(ac.getCurrentFocus().getWindowToken(), 0);
	}

	@Override
	protected void onStop() {
		// Stops playback when the screen leaves view, in the same way as onDestroy.
		AudioPlayerUtils.release();
		if (PlayerHolder.player != null) {
			if (PlayerHolder.player.isRunning()) {
				PlayerHolder.player.stop();
				PlayerHolder.player = null;
			}
		}
		super.onStop();

	}

	final void hideFooter() {
		// Both hides the footer and removes it from the list, so getFooterViewsCount() is 0 until
		// showFooterClickToLoad adds it back.
		footerLayout.setVisibility(View.GONE);
		messageList.removeFooterView(footerLayout);
	}

	final void showFooterLoading() {
		// Shows the loading row and hides the click-to-load row; the footer must already be
		// attached.
		footerLayout.setVisibility(View.VISIBLE);
		footerLayout.findViewById(R.id.loding).setVisibility(View.VISIBLE);// "正在加载中...";
		footerLayout.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	private void showFooterClickToLoad() {
		// Adds the footer back only if hideFooter removed it, so it is never added twice.
		if (messageList.getFooterViewsCount() == 0) {
			messageList.addFooterView(footerLayout);
		}
		footerLayout.setVisibility(View.VISIBLE);
		footerLayout.findViewById(R.id.loding).setVisibility(View.GONE);
		footerLayout.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		MessageDetailActivity.super.onBackPressed();
	}

	public int randomId(int start) {
		// nextInt gives 0 to MAX_VALUE-1; with start 1 the modulus is MAX_VALUE, so the value is
		// unchanged and then shifted by 1, e.g. 0 gives 1, so ids run from 1 to MAX_VALUE.
		return new Random().nextInt(Integer.MAX_VALUE) % (Integer.MAX_VALUE - start + 1) + start;
	}

	@Override
	protected void onPause() {
		// Clears the current activity while paused; onResume sets it again unless skipResume is
		// set.
		super.onPause();
		GlobalApplication application = (GlobalApplication) this.getApplication();
		application.setCurrentActivity(null);
	}


    private void  refreshMessageList(){
		// Each of these helpers hands a small task to runOnUiThread, so it can safely be called
		// from the network callback.
		runOnUiThread(new RefreshListTask(this));
    }
    private void  showPayRequired(){

		runOnUiThread(new PayRequiredTask(this));
    }
	private void setTitleAndToId(String displayName,int id) {
        runOnUiThread(new SetTitleTask(this,displayName,id));
    }
	private void  showOrderWaitingTip(){
		runOnUiThread(new OrderWaitingTask(this));
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 sets skipResume whatever the result, so the next onResume does not reload.
		if (requestCode==100) {
			GlobalApplication.skipResume=true;
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 1 is the image picker; the path is copied into mediaPath before the task is
			// posted, because image sends read mediaPath.
			case 1:
				if (!"".equals(imagePicker.getImagePath())) {
					mediaPath = imagePicker.getImagePath();
					handler.post(new PickedImageTask(this));
				}
				break;
			// Request 10 returns a file path in the "path" extra; an empty or missing path is
			// ignored.
			case 10:
				if (data != null) {
					String st1 = data.getExtras().getString("path");// 得到新Activity关闭后返回的数据
					if (!TextUtils.isEmpty(st1)) {
						handler.post(new PathTask(this,st1));
					}
				}
				break;
			}
		}
	}

	/**
	 * Fills the given row with the chosen status, id and length, and copies the rest of its fields
	 * from draftMessage, which must be set first.
	 */
	private void  copyDraftInto(MessageDetailNew  message,String value,int id,float length) {

		message.setStatus(value);
		message.setId(id);
		message.setLength(length);
		message.setContent(draftMessage.getContent());
		message.setMimeType(draftMessage.getMimeType());
		message.setPlatform(draftMessage.getPlatform());
		message.setSender(draftMessage.getSender());
		message.setSendTime(draftMessage.getSendTime());
		message.setUnRead(draftMessage.getUnRead());
		message.setUrl(draftMessage.getUrl());
	}

	private  void openPayActivity(String name,int remoteConversationId) {
		// The pay screen gets only the server conversation id ("i11") and this screen's name
		// ("i7").
		Intent intent=new Intent(this,PayActivity.class);
		intent.putExtra("i11",remoteConversationId);
		intent.putExtra("i7", "MessageDetailActivity");
		startActivity(intent);
	}
	/**
	 * 结束问诊
	 */
	public void closeConversation() {
		// Its reply arrives as REQUEST_END_CONVERSATION, which shows the finished layout and hides
		// the pay bar.
		try {

			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("ConversationId",conversationId);
			body.addProperty("Results","");
			body.addProperty("Transferred",false);
			jo.add("Body", body);
			jo.add("Header",MainActivity.header);
			requestPostAsyncRequest(REQUEST_END_CONVERSATION, getString(R.string.progress_loading),
					"https://api.example/AppApi2/api/Consultation/CloseConversation", jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * 结束问诊
     */
    public void closeConversationForRating() {
        // Same body as closeConversation, but its reply arrives as REQUEST_END_CONVERSATION3,
        // which shows the closed tip instead.
        try {

            JsonObject jo = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("ConversationId",conversationId);
            body.addProperty("Results","");
            body.addProperty("Transferred",false);
            jo.add("Body", body);
            jo.add("Header",MainActivity.header);
            requestPostAsyncRequest(REQUEST_END_CONVERSATION3, getString(R.string.progress_loading),
                    "https://api.example/AppApi2/api/Consultation/CloseConversation", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
