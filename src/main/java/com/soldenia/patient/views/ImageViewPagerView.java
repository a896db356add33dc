/*
 * Builds an image carousel in code: a RelativeLayout root holding a ViewPager and a row of dot
 * indicators pinned to its bottom center. setData makes one ImageView per URL, loads each through
 * ImageLoader, adds one dot per image when there are at least two, and installs an adapter. The
 * adapter reports Integer.MAX_VALUE pages and maps each position onto the images by modulo, so
 * swiping never hits an end. A page change recolors the dots, and with isLoop set a daemon Timer
 * runs an AutoScrollTask.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.DensityUtil;
import com.soldenia.patient.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ImageViewPagerView implements ViewPager.OnPageChangeListener {
    /**
     * Milliseconds between automatic turns. It is read only when setData schedules the timer, so a
     * later change does not affect a running timer.
     */
    public int delayTime = 5000;
    public boolean isLoop = true;
    /**
     * One dot per image, white for the shown page and gray for the rest; empty when setData got a
     * single image.
     */
    private List<ImageView> tips;
    int prevAutoSelectedIndex;
    private Context context;
    ViewPager viewPager;
    public RelativeLayout root;

    public LinearLayout tipLayout;

    private ArrayList<ImageView> mImageViewList;

    private Bitmap bitmapWhite;
    private Bitmap bitmapGray;
    // The auto-turn timer of the last setData, or null when it started none.
    Timer timer;

    public ImageViewPagerView(Context context) {
        this.context = context;
        viewPager = new ViewPager(context);
        root = new RelativeLayout(context);
        tipLayout = new LinearLayout(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(layoutParams);
        viewPager.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityUtil.dip2px(context, 10);
        tipLayout.setLayoutParams(layoutParams);

        // The rules are added to the same params object already handed to tipLayout, so they still
        // apply at layout time.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        root.addView(viewPager);
        root.addView(tipLayout);

        bitmapWhite = BitMapUtils.drawCirclePoint(context.getResources()
                .getColor(R.color.white), 10);

        bitmapGray = BitMapUtils.drawCirclePoint(context.getResources()
                .getColor(R.color.gray1), 10);

        viewPager.setOnPageChangeListener(this);
        root.addOnAttachStateChangeListener(new AutoScrollAttachListener(this));

    }

    public void setData(List<String> imgUrls) {

        if (imgUrls != null) {
            mImageViewList = new ArrayList<ImageView>();
            tips = new ArrayList<ImageView>();
            // Old dots are removed and both lists are rebuilt, so repeated calls do not stack
            // extra indicator rows.
            tipLayout.removeAllViews();
            // 每页一个图片
            for (int i = 0; i < imgUrls.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().loadImage(imgUrls.get(i), imageView, true);

                mImageViewList.add(imageView);
                // 设置小点
                if (imgUrls.size() > 1) {
                    ImageView radioButton = new ImageView(context);
                    if (i == 0) {
                        radioButton.setImageBitmap(bitmapWhite);
                    } else {
                        radioButton.setImageBitmap(bitmapGray);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                    // These margins are raw pixels, unlike the bottom margin, which is converted
                    // from 10 dp.
                    layoutParams.leftMargin = 5;
                    layoutParams.rightMargin = 5;
                    tips.add(radioButton);
                    tipLayout.addView(radioButton, layoutParams);
                }

            }

            ImageViewPagerViewAdapter imageAdapter = new ImageViewPagerViewAdapter();
            // The adapter must be in place before the start page is set. With 3 images the start
            // page is 300, and 300 % 3 = 0 shows the first image while leaving 300 pages to swipe
            // back.
            viewPager.setAdapter(imageAdapter);

            // 假的“无限”轮播,选择一个中间项
            viewPager.setCurrentItem(mImageViewList.size() * 100);
            // 定时器,轮播图片
            if (timer != null) {
                // A timer from an earlier call stops here whether or not a new one starts, so a
                // single-image list ends the old auto-turn.
                timer.cancel();
                timer = null;
            }
            if (isLoop && imgUrls.size() > 1) {
                // A daemon Timer first fires after delayTime and then every delayTime; with 5000
                // the first turn comes after 5 s. The next setData call cancels it.
                AutoScrollTask task = new AutoScrollTask(this);
                timer = new Timer(true);
                timer.schedule(task, delayTime, delayTime);
            }
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int postion) {
        // Maps the virtual page onto a dot index: with 3 images, page 301 selects dot 1.
        setImageBackground(postion % mImageViewList.size());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    public class ImageViewPagerViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The huge count lets the pager act as endless; the real pages come from
            // mImageViewList by modulo in instantiateItem.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        /**
         * Page views are not removed here; each stays attached until instantiateItem moves it to a
         * new position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup contain, int position) {
            View v = (View) mImageViewList.get(position
                    % mImageViewList.size());
            // The same ImageView serves every position with the same remainder, so it is detached
            // from its current parent first. addView on a view that still has a parent throws
            // IllegalStateException.
            ViewGroup vp = (ViewGroup) v.getParent();
            if (vp != null) {
                vp.removeView(v);
            }
            contain.addView(v);
            return v;
        }

    }

    private void setImageBackground(int selectItems) {
        // Only the dot at selectItems turns white; with no dots the loop does nothing.
        for (int i = 0; i < tips.size(); i++) {
            if (i == selectItems) {
                tips.get(i).setImageBitmap(bitmapWhite);
            } else {
                tips.get(i).setImageBitmap(bitmapGray);
            }
        }
    }

}
