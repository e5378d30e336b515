/*
 * Shows a swipeable, zoomable gallery of the images passed as a string array in the intent extras.
 * initView reads the extras and builds the gallery only when number is 1. It then creates one
 * ZoomImageView per entry, hands them to an ImagePagerAdapter, and opens at the given position.
 * The indicator follows the pager and resets the zoom of each page as it becomes selected.
 */
package com.eltavel.yxhz.module.function;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.adapter.ImagePagerAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.ui.IndicatorView;
import com.solvonex.ui.clip.ZoomImageView;

import java.util.ArrayList;

public class LookImageActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.indicator)
    IndicatorView indicator;
    ArrayList<ZoomImageView> views = new ArrayList<>();
    /**
     * Index of the page shown first. It stays 0 when the extra is absent, because Bundle.getInt
     * returns 0 for a missing key.
     */
    int position = 0;
    String[] images;
    int number;
    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            number = bundle.getInt("number");
            // Images load only when number equals 1; any other value leaves the pager empty and
            // shows no message.
            if (number == 1) {
                images = bundle.getStringArray("images");


                position = bundle.getInt("position");
                initImages();
            }

        }else {
            showMsg("未提供图片资源");
        }

    }

    //加载图片
    public void initImages() {

        // A missing images array leaves the screen empty.
        if (images != null) {
            for (int i = 0; i < images.length; i++) {
                ZoomImageView zoomImage = new ZoomImageView(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                zoomImage.setLayoutParams(lp);
                setImgUrl(images[i], zoomImage);
                // The scale is reset before the view is added, so every page starts unzoomed.
                zoomImage.resetScale();
                views.add(zoomImage);
            }
            ImagePagerAdapter adapter = new ImagePagerAdapter(views);
            vp.setAdapter(adapter);
            vp.setCurrentItem(position);
            indicator.setViewPager(vp);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Resetting the selected page means an image revisited after zooming shows at
                    // its normal scale. The list index matches the pager index because views was
                    // filled in array order.
                    views.get(position).resetScale();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition is called right after finish so the fade replaces the default
        // exit animation.
        super.finish();
        //淡入淡出动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_look_image;
    }
}
