/*
 * Shows a full-screen image pager whose pages are built from intent extras. onCreate inflates the
 * layout and finds the indicator and title, then loadImages reads the extras. When "number" is 1
 * it takes the string array "images" and a start "position" and shows them without titles. When it
 * is 2 it parses the JSON string "imageJson" into matching URL and name lists, and the title
 * follows the selected page. Each page is an ImageView filled through ImageLoader, and tapping any
 * page calls finish(), which closes with a fade-out.
 */
package com.eltavel.yxhz.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.ViewPagerAdapter;
import com.eltavel.yxhz.adapter.ViewPagerAdapterAlt;
import com.eltavel.yxhz.ui.IndicatorView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookImageActivity extends Activity {
	ViewPager viewPager;
	IndicatorView indicator;
	TextView titleView;
	int source;
	String[] imageUrls;
	/**
	 * Holds the page views for whichever mode loadImages picks, in page order.
	 */
	ArrayList<View> pageViews = new ArrayList<>();
	int startPosition = 0;
	/**
	 * Filled together with imageUrlList, so index i of each list refers to the same page.
	 */
	ArrayList<String> imageNames = new ArrayList<>();
	ArrayList<String> imageUrlList = new ArrayList<>();
	
	/**
	 * Attached to every page, so a tap anywhere on an image closes the screen.
	 */
	View.OnClickListener closeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	public void loadImages() {
		// Without extras only a toast appears and no pager content is built; a "number" other than
		// 1 or 2 builds nothing and shows no toast.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			source = bundle.getInt("number");
			if (source == 1) {
				titleView.setVisibility(View.GONE);
				imageUrls = bundle.getStringArray("images");
				// getInt gives 0 when the key is absent, so the pager starts at the first image.
				startPosition = bundle.getInt("position");
				
				showLocalImages();
				
			} else if (source == 2) {

				titleView.setVisibility(View.VISIBLE);
				try {
					// Malformed JSON or an object missing "url" or "name" is caught below, and
					// showRemoteImages is then skipped.
					JSONArray jsonArray = new JSONArray(bundle.getString("imageJson"));
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// For example, [{"url":"a","name":"x"},{"url":"b","name":"y"}] gives URLs
						// [a, b] and names [x, y].
						imageUrlList.add(jsonObject.getString("url"));
						imageNames.add(jsonObject.getString("name"));
					}
					
					showRemoteImages();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			Toast.makeText(this, "未提供图片资源", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 *  加载远程图片
	 */
	public void showRemoteImages() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		
		//生成图片列表
		for (int i = 0; i < imageUrlList.size(); i++) {
			ImageView pageView = new ImageView(this);
			ImageLoader.getInstance().displayImage(imageUrlList.get(i), pageView);
			pageView.setOnClickListener(closeListener);
			pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			pageViews.add(pageView);
		}
		
		//设置默认图片名
		titleView.setText(imageNames.get(0));
		
		//绑定适配器和数据
		ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(adapter);
		
		//绑定指示灯
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The position indexes imageNames the same way it indexes pageViews.
				titleView.setText(imageNames.get(position));
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
	}
	
	/**
	 *  加载本地图片
	 */
	public void showLocalImages() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		
		// A missing "images" array leaves the pager without an adapter.
		if (imageUrls != null) {
			//生成图片列表
			for (int i = 0; i < imageUrls.length; i++) {
				ImageView pageView = new ImageView(this);
				ImageLoader.getInstance().displayImage(imageUrls[i], pageView);
				pageView.setOnClickListener(closeListener);
				// FIT_XY stretches the image to fill the page, while the remote path's FIT_CENTER
				// keeps its aspect ratio.
				pageView.setScaleType(ImageView.ScaleType.FIT_XY);
				pageViews.add(pageView);
			}
			
			//绑定适配器和数据
			ViewPagerAdapterAlt adapter = new ViewPagerAdapterAlt(pageViews);
			viewPager.setAdapter(adapter);
			
			//设置默认位置
			viewPager.setCurrentItem(startPosition);
			
			//绑定指示灯
			indicator.setViewPager(viewPager);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
					
				}
			});
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Runs right after super.finish() so this close uses these animations instead of the
		// default.
		overridePendingTransition(R.anim.nothing_300, R.anim.fade_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_image);
		
		indicator = (IndicatorView) findViewById(R.id.id_indicator);
		titleView = (TextView) findViewById(R.id.pager_title);
		// Visible by default; loadImages hides it again for mode 1.
		titleView.setVisibility(View.VISIBLE);
		
		// Runs after the lookups above because it uses titleView and indicator.
		loadImages();
	}
	
}
