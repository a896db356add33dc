/*
 * Shows a RatingView that an earlier screen handed over through DataUtils. The view's activity
 * field is set to this activity before its view becomes the content. The title bar and back button
 * are set up afterwards, because initUI finds the button inside that content.
 */
package com.soldenia.patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.soldenia.patient.R;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.views.RatingView;

public class RatingActivity extends BaseActivity implements View.OnClickListener {

    Button btn_left;
    RatingView ratingView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Precondition: DataUtils must hold a RatingView before this activity starts, because its
        // fields are used right away.
        ratingView = (RatingView) DataUtils.getTransferData();
        ratingView.activity = this;
        setContentView(ratingView.view);

        initUI();
    }

    private void initUI() {
        initTitleBarWithStringBtn(getResources().getString(R.string.ping), null);

        btn_left = (Button) findViewById(R.id.image_back);
        // The button is labelled from R.string.fh, and clicking it only finishes the activity.
        btn_left.setText(getResources().getString(R.string.fh));
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);
    }
}
