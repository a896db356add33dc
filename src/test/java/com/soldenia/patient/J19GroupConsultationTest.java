package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.huizhen.HzAddDoctorActivity;
import com.soldenia.patient.message.MessageActivity2;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.uppic.Bimp;
import com.zennelor.HomePage;
import com.zennelor.HzPromptActivity;
import com.zennelor.JhTjwzActivityZenneLor;
import com.zennelor.OpreationSpecialist;
import com.zennelor.ZXDoctorActivityPhone;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J19: a group consultation from the local hospital's home page: the yes/no prompt, the patient,
 * a local doctor and an expert chosen from their lists, the illness with a photo, then the
 * consultation is asked for; or from an expert's page with a second expert chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class J19GroupConsultationTest {

	static final String PHONE = "13800000019";

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		J20InviteSurgeryTest.addUser(server, PHONE);
		GlobalApplication.isLocalZennelor = 1;
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	@Test
	public void asksGroupConsultationWithChosenDoctors() throws Exception {
		JhTjwzActivityZenneLor form = formWithPatient(R.id.btn_ok);

		// page two: the doctors, the illness and a photo
		form.findViewById(R.id.tv_select_doctor_2).performClick();
		Intent asked = forResult(form);
		ZXDoctorActivityPhone local = AppTestSupport.start(asked);
		pick(form, asked, local, R.id.btn_xd);
		form.findViewById(R.id.tv_select_doctor).performClick();
		asked = forResult(form);
		OpreationSpecialist experts = AppTestSupport.start(asked);
		pick(form, asked, experts, R.id.btn_xd);
		form.findViewById(R.id.tv_select_doctor).performClick(); // another expert, found by name
		asked = forResult(form);
		experts = AppTestSupport.start(asked);
		((EditText) experts.findViewById(R.id.search_text3)).setText("李秀英");
		experts.findViewById(R.id.img_search3).performClick();
		Intent search = forResult(experts);
		pick(experts, search, AppTestSupport.start(search), R.id.btn_xd);
		assertTrue(experts.isFinishing());
		shadowOf(form).receiveResult(asked, shadowOf(experts).getResultCode(), shadowOf(experts).getResultIntent());
		assertTrue(((android.widget.TextView) form.findViewById(R.id.tv_select_doctor)).getText().toString().endsWith("李秀英"));
		describeIllness(form);
		takePhoto(form, R.id.tjwz_noScrollgridview);
		form.findViewById(R.id.bar_right_btn).performClick();

		AppTestSupport.waitForStart(form, MessageActivity2.class);
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("Ask", order.get("Kind"));
		assertEquals(4L, ((Number) order.get("AskType")).longValue());
		assertEquals(MessageActivity2.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	/** The form after the group question's answer; page one: the patient, refused first without an ID card. */
	static JhTjwzActivityZenneLor formWithPatient(int answer) {
		HzPromptActivity prompt = prompt(PHONE, answer);
		prompt.findViewById(R.id.btn_continue).performClick();
		JhTjwzActivityZenneLor form = AppTestSupport.startNext(prompt);
		((EditText) form.findViewById(R.id.login_xm_edit)).setText("李四");
		((EditText) form.findViewById(R.id.login_nl_edit)).setText("40");
		((RadioButton) form.findViewById(R.id.rb_12)).setChecked(true);
		form.findViewById(R.id.bar_right_btn).performClick();
		assertEquals(form.getString(R.string.sfzbnwk), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.login_sfz_edit)).setText(J18HospitalAppointmentTest.ID_CARD);
		form.findViewById(R.id.bar_right_btn).performClick();
		AppTestSupport.idle();
		assertEquals(View.VISIBLE, form.findViewById(R.id.sv_two).getVisibility());
		return form;
	}

	static void describeIllness(JhTjwzActivityZenneLor form) {
		((EditText) form.findViewById(R.id.ed_bqmc)).setText("冠心病");
		((EditText) form.findViewById(R.id.ed_ms)).setText("胸闷气短半年，活动后加重，近一周夜间憋醒两次。");
		((EditText) form.findViewById(R.id.ed_xwdwt)).setText("是否需要介入治疗？");
		((EditText) form.findViewById(R.id.ed_jzs)).setText("父亲有高血压");
	}

	/**
	 * Answered no: one expert, looked at on his page from the list first, gets the question; no
	 * local doctor is asked for.
	 */
	@Test
	public void asksOneExpertWhenNotAGroup() throws Exception {
		JhTjwzActivityZenneLor form = formWithPatient(R.id.btn_cancel);
		assertEquals(View.GONE, form.findViewById(R.id.tv_select_doctor_2).getVisibility());

		form.findViewById(R.id.tv_select_doctor).performClick();
		Intent asked = forResult(form);
		OpreationSpecialist experts = AppTestSupport.start(asked);
		AppTestSupport.waitUntil("experts", () -> firstRow(experts) != null);
		ZhuanjiaListItem expert = (ZhuanjiaListItem) findList(experts.getWindow().getDecorView()).getItemAtPosition(0);
		firstRow(experts).performClick();
		ZhuanjiaDetailActivity1 page = AppTestSupport.startNext(experts);
		J17ExtraNumberTest.waitForDoctor(page);
		assertEquals(expert.getDisplayName(), ((TextView) page.findViewById(R.id.tv_zjdetail_name)).getText().toString());
		pick(form, asked, experts, R.id.btn_xd);
		describeIllness(form);
		takePhoto(form, R.id.tjwz_noScrollgridview);
		form.findViewById(R.id.bar_right_btn).performClick();

		AppTestSupport.waitUntil("asked", () -> !server.store().orders.isEmpty());
		assertEquals(expert.getId(), ((Number) server.store().orders.get(0).get("SpecialistId")).intValue());
	}

	/** The local home page's 专家会诊, logged in, answered yes (btn_ok) or no (btn_cancel): the prompt screen. */
	static HzPromptActivity prompt(String phone, int answer) {
		HomePage home = J20InviteSurgeryTest.homeLoggedIn(R.id.rl_zjhz, phone);
		home.findViewById(R.id.rl_zjhz).performClick();
		ShadowDialog.getLatestDialog().findViewById(answer).performClick();
		return AppTestSupport.startNext(home);
	}

	/** From an expert's page (a peer consultation's expert): 会诊, the illness and the patient, a second expert, the request. */
	@Test
	public void asksGroupConsultationFromAnExpertsPage() throws Exception {
		ZhuanjiaDetailActivity2 doctor = J16ChatTest.peerExpert(server);
		HzAddDoctorActivity add = AppTestSupport.startNext(J14EmergencyCallTest.fill(doctor, R.id.ll_hz, "王芳"), HzAddDoctorActivity.class);

		add.findViewById(R.id.btn_tjhzys).performClick();
		Intent asked = forResult(add);
		Activity experts = AppTestSupport.start(asked);
		ListView list = (ListView) experts.findViewById(R.id.zhuanjia_keshi_list);
		AppTestSupport.waitUntil("experts", () -> list.getAdapter().getCount() > 1 && list.getItemAtPosition(1) != null);
		View row = list.getAdapter().getView(1, null, list);
		String name = ((ZhuanjiaListItem) list.getItemAtPosition(1)).getDisplayName();
		assertTrue(((TextView) row.findViewById(R.id.tv_zhuanjianame)).getText().toString().startsWith(name + " "));
		row.performClick();
		shadowOf(add).receiveResult(asked, shadowOf(experts).getResultCode(), shadowOf(experts).getResultIntent());
		add.findViewById(R.id.bar_right_btn).performClick();
		AppTestSupport.waitForStart(add, PayActivity.class);
		Map<String, Object> order = server.store().orders.get(1); // after the peer consultation
		assertEquals("GroupCon", order.get("Kind"));
		assertEquals(1L, ((Number) order.get("SpecialistId")).longValue());
		assertEquals(2, ((java.util.List<?>) order.get("Specialists")).size());
	}

	/** Taps the button of the first doctor in the list screen, which hands the doctor back. */
	static void pick(Activity form, Intent asked, Activity list, int button) {
		AppTestSupport.waitUntil("doctors", () -> firstRow(list) != null);
		View row = firstRow(list);
		row.findViewById(button).performClick();
		assertTrue(list.isFinishing());
		shadowOf(form).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	/** The activity {@code from} started last for a result (taken off both of Robolectric's lists). */
	static Intent forResult(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// the for-result list also holds every plain start: skip those already taken
		while (!shadowOf(from).getNextStartedActivityForResult().intent.filterEquals(intent)) {
		}
		return intent;
	}

	static View firstRow(Activity list) {
		ListView view = findList(list.getWindow().getDecorView());
		return view == null || view.getAdapter() == null || view.getAdapter().getCount() == 0
				|| view.getItemAtPosition(0) == null ? null // not just the footer
				: view.getAdapter().getView(0, null, view);
	}

	static ListView findList(View v) {
		if (v instanceof ListView && (v.getId() == R.id.zhuanjia_list || v.getId() == R.id.zhuanjia_keshi_list) && v.isShown()) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				ListView l = findList(g.getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/** Taps the add tile of the picture grid, picks the camera and hands back a photo as the camera app would. */
	static void takePhoto(Activity form, int pictures) throws Exception {
		GridView grid = (GridView) form.findViewById(pictures);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_image).performClick();
		android.widget.PopupWindow popup = shadowOf(form.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
		Intent camera = forResult(form);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		try (FileOutputStream f = new FileOutputStream(new File(out.getPath()))) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(1, Bimp.drr.size());
	}

	/**
	 * The follow-up of a group consultation: the server holds one as the hospital set it up, paid
	 * and under way.
	 */
	@Test
	public void followsGroupConsultationFromOrders() {
		com.soldenia.patient.huizhen.DingdandetailHz detail = groupDetail(server, 1);
		detail.findViewById(R.id.tv_hzjl).performClick();
		Activity record = AppTestSupport.start(forResult(detail));
		assertEquals(com.soldenia.patient.huizhen.HuizhenjiluActivity.class, record.getClass());
	}

	/** The group chat of one under way: a mention (@) goes with its own message, not with the next. */
	@Test
	public void mentionGoesOnlyWithItsMessage() {
		Activity chat = groupChat(server);
		EditText box = (EditText) chat.findViewById(R.id.msg_content_edit);
		box.setText("@");
		Intent pick = forResult(chat);
		Activity people = AppTestSupport.start(pick);
		ListView rows = (ListView) people.findViewById(R.id.hide_list);
		AppTestSupport.waitUntil("people", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		rows.performItemClick(null, 0, 0);
		shadowOf(chat).receiveResult(pick, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
		chat.findViewById(R.id.msg_submit_btn).performClick();
		AppTestSupport.waitUntil("sent", () -> server.store().messages.size() == 1);
		int sent = ((Number) server.store().messages.get(0).get("Id")).intValue();
		int conId = chat.getIntent().getIntExtra("i1", 0);
		AppTestSupport.waitUntil("answer", () -> com.soldenia.patient.dao.MessageDetailDaoNew2.getInstance().getMessageDetailById(sent, conId) != null);
		assertEquals(1, ((java.util.List<?>) server.store().messages.get(0).get("AtIds")).size());

		box.setText("好的");
		chat.findViewById(R.id.msg_submit_btn).performClick();
		AppTestSupport.waitUntil("sent", () -> server.store().messages.size() == 2);
		assertTrue(((java.util.List<?>) server.store().messages.get(1).get("AtIds")).isEmpty());
	}

	/** Two messages sent before the first answer comes: each leaves the sending state under its own answer. */
	@Test
	public void twoQuickMessagesAreBothSent() {
		Activity chat = groupChat(server);
		EditText box = (EditText) chat.findViewById(R.id.msg_content_edit);
		box.setText("请问术后多久可以下床？");
		chat.findViewById(R.id.msg_submit_btn).performClick();
		box.setText("需要家属陪同吗？");
		chat.findViewById(R.id.msg_submit_btn).performClick();
		AppTestSupport.waitUntil("sent", () -> server.store().messages.size() == 2);
		int conId = chat.getIntent().getIntExtra("i1", 0);
		for (Map<String, Object> sent : server.store().messages) {
			int id = ((Number) sent.get("Id")).intValue();
			AppTestSupport.waitUntil("answer", () -> com.soldenia.patient.dao.MessageDetailDaoNew2.getInstance().getMessageDetailById(id, conId) != null);
			assertEquals("1", com.soldenia.patient.dao.MessageDetailDaoNew2.getInstance().getMessageDetailById(id, conId).getStatus());
		}
	}

	/** The group chat of a group consultation under way, from its details. */
	static Activity groupChat(StubServer server) {
		com.soldenia.patient.huizhen.DingdandetailHz detail = groupDetail(server, 3);
		detail.findViewById(R.id.tv_kshz).performClick();
		return AppTestSupport.start(forResult(detail));
	}

	/**
	 * A group consultation, paid and set up by the hospital, opened from the group orders; it reaches
	 * the given state while the list shows it (a row of one under way, state 3, opens nothing).
	 */
	static com.soldenia.patient.huizhen.DingdandetailHz groupDetail(StubServer server, int status) {
		Map<String, Object> con = J26MyConsultationsTest.order(server, "GroupCon", 1, 1, 600);
		con.put("UserId", 520);
		con.put("Paid", true);
		con.put("PatientName", "李四");
		java.util.List<Object> doctors = new java.util.ArrayList<>();
		doctors.add(Map.of("SpecialistId", 1, "IsFirst", 1));
		doctors.add(Map.of("SpecialistId", 2, "IsFirst", 0));
		con.put("Specialists", doctors);

		J20InviteSurgeryTest.homeLoggedIn(R.id.rl_zjhz, PHONE);
		com.zennelor.OrderList list = J20InviteSurgeryTest.openOrderList(5);
		ListView rows = (ListView) list.findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("group consultations", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		con.put("Status", status);
		rows.getAdapter().getView(0, null, rows).performClick();
		com.soldenia.patient.huizhen.DingdandetailHz detail = AppTestSupport.startNext(list);
		String doctor = detail.getString(R.string.hz_szys) + "王建国";
		AppTestSupport.waitUntil("detail", () -> AppTestSupport.texts(detail).contains(doctor));
		return detail;
	}
}
