/*
 * A settings screen with a back button and three clickable rows. It also has two checkboxes whose
 * state is kept in ShareUtil under keys "a5" and "a4". initAction attaches the checkbox listeners
 * before setCheckBox loads the saved state, so loading that state can fire those listeners. The
 * profile row is opened for a result. When it returns RESULT_OK, this screen passes RESULT_OK back
 * and closes. No network replies are handled.
 */
package com.zennelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.soldenia.patient.DataEditActivity;
import com.soldenia.patient.LoginActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.ResetPwdActivity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ShareUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.views.ConversationListView;

public class MySetting extends BaseNetWorkActivity implements View.OnClickListener {
    private Button btn_left;

    private LinearLayout wdzlLayout;
    private LinearLayout xgmmLayout;
    private LinearLayout zzhglLayout3;
    public ConversationListView conversationListViewMgr;

    private CheckBox jsxxtxBox;
    private CheckBox syBox;
    private CheckBox zdBox;

    /**
     * The request code for the profile editor, which onActivityResult matches against.
     */
    public static int USER_MODIFY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        initUI();
        initAction();
        // Runs after initAction. Any setChecked call that changes a box's state therefore reaches
        // SettingSwitchListener4 or SettingSwitchListener5.
        setCheckBox();
    }

    private void initUI() {
        initTitleBarWithStringBtn(getString(R.string.mysetting), null);
        btn_left = (Button) findViewById(R.id.image_back);
        btn_left.setText(getResources().getString(R.string.fh));
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);

        wdzlLayout = (LinearLayout) findViewById(R.id.zdzl_lay);
        xgmmLayout = (LinearLayout) findViewById(R.id.xgmm_lay);
        zzhglLayout3 = (LinearLayout) findViewById(R.id.my_xtxx);
        syBox = (CheckBox) findViewById(R.id.setting_sy_ck);
        zdBox = (CheckBox) findViewById(R.id.setting_zd_ck);
    }

    private void initAction() {
        wdzlLayout.setOnClickListener(this);
        xgmmLayout.setOnClickListener(this);
        zzhglLayout3.setOnClickListener(this);

        zdBox.setOnCheckedChangeListener(new SettingSwitchListener4(this));
        syBox.setOnCheckedChangeListener(new SettingSwitchListener5(this));
    }

    // 首次进入时默认开启并保存
    private void setCheckBox() {
        // When no key has been saved yet, the box is checked and true is stored, so on later
        // visits the saved value is read. The default of true only applies if the key disappears
        // in between.
        if (ShareUtil.hasKey("a5")) {
            syBox.setChecked(ShareUtil.getBoolean("a5", true));
        } else {
            syBox.setChecked(true);
            ShareUtil.setBoolean("a5", true);
        }
        if (ShareUtil.hasKey("a4")) {
            zdBox.setChecked(ShareUtil.getBoolean("a4", true));
        } else {
            zdBox.setChecked(true);
            ShareUtil.setBoolean("a4", true);
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage task) {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.zdzl_lay:
                intent = new Intent(mContext, DataEditActivity.class);
                // The extra "i6" carries a fixed string that names this kind of caller.
                intent.putExtra("i6", "BaseNetWorkActivity");
                startActivityForResult(intent, USER_MODIFY);
                break;
            case R.id.xgmm_lay:
                intent = new Intent(mContext, ResetPwdActivity.class);
                intent.putExtra("i6", LoginActivity.Tag_MODFIND);
                startActivity(intent);
                break;
            case R.id.my_xtxx:
                // This row only shows a short toast and does not open any screen.
                ToastUtil.showToastShort("系统消息");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the profile editor closes this screen. Its own RESULT_OK is then
        // passed on to whatever screen opened it.
        if (requestCode == USER_MODIFY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
