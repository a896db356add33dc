/*
 * Full-screen image viewer whose title is the string extra "i10". It pages through the URLs in
 * "i1", starting at index "i9". InitUI sets the title, binds the counter and pager, and attaches
 * HuizhenPageChangeListener. setDataFromallpicPager then sets the 1-based counter and installs
 * ImagePagerHuizhenAdapter. Each page is inflated from item_pager_image and loaded through
 * GlobalApplication's image loader. Its spinner is handed to a HuizhenImageLoadingListener.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseFragmentActivity;
import com.soldenia.patient.ui.view.potoview.HackyViewPager;
import com.soldenia.patient.ui.view.potoview.PhotoView;
import com.soldenia.patient.utils.StringUtil;

import java.util.ArrayList;

public class ImagePagerActivityHuizhen extends BaseFragmentActivity {

    /**
     * Separator between URL and page index in each PhotoView tag.
     */
    private final String SUB_INDEX = "#+#";
    ArrayList<String> imageUrls = new ArrayList<String>();
    TextView mTextNum = null;

    HackyViewPager pager;

    private int pagerPosition;
    /**
     * Title text taken from extra "i10"; set once in InitUI.
     */
    private String patient;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.open_next, R.anim.close_main);
        setContentView(R.layout.imageviewer_layout2);
        InitUI();
        setDataFromallpicPager();
    }

    private void InitUI() {
        // Reads "i10" as a String; a missing key gives a null title.
        patient = getIntent().getExtras().getString("i10");
        initTitleBarWithStringBtn(patient, null);

        mTextNum = (TextView) findViewById(R.id.buttom_num);
        pager = (HackyViewPager) findViewById(R.id.pager);
        pager.setOnPageChangeListener(new HuizhenPageChangeListener(this));


    }

    @SuppressLint("NewApi")
    private void setDataFromallpicPager() {

        // The extras and the "i1" list must both be present because size() is called on the list.
        // "i9" defaults to 0.
        imageUrls = getIntent().getExtras().getStringArrayList("i1");
        pagerPosition = getIntent().getExtras().getInt("i9", 0);
        // 1-based counter: index 4 with ten URLs passes (5, 10).
        mTextNum.setText(StringUtil.formatText(pagerPosition + 1, imageUrls.size()));
        pager.setAdapter(new ImagePagerHuizhenAdapter(imageUrls));
        pager.setCurrentItem(pagerPosition);
    }


    /**
     * Inner class so it can use the activity's layout inflater.
     */
    class ImagePagerHuizhenAdapter extends PagerAdapter {
        final ImagePagerActivityHuizhen activity = ImagePagerActivityHuizhen.this;

        private ArrayList<String> imageUrls;
        private LayoutInflater inflater;

        ImagePagerHuizhenAdapter(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
            inflater = getLayoutInflater();
        }

        /**
         * Detaches the page layout that instantiateItem created for this position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Not attached on inflate; added to the pager explicitly below.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            String url = imageUrls.get(position);
            /**此句用于标识对应的是哪一张图片*/
            photoView.setTag(url + SUB_INDEX + position);
            // The spinner is passed on to HuizhenImageLoadingListener with this adapter, and this
            // method does not hide it.
            GlobalApplication.getImageLoader().displayImage(url, photoView, GlobalApplication.getLoaderOptionsImage(), new HuizhenImageLoadingListener(this, spinner));
            ((ViewPager) view).addView(imageLayout, 0);
            return imageLayout;
        }

        /**
         * A page matches only the layout object returned by instantiateItem.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Nothing is saved; the pages are rebuilt from the intent on recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

}
