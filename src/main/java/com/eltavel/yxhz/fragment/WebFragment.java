/*
 * Loads the URL passed in the host activity's intent, under the extra "url", into the inherited
 * web page view.
 */
package com.eltavel.yxhz.fragment;

import android.os.Bundle;

import com.eltavel.yxhz.utils.LogUtils;

public class WebFragment extends BaseWebFragment
{
	private String url;

	public void loadUrl()
	{
		if (url != null)
		{
			LogUtils.d("加载网页地址：：：" + url);
			loadWebPage(url);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		loadUrl();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Read in onCreate and loaded in onActivityCreated; if the extra is missing, no page is
		// loaded.
		url = getActivity().getIntent().getStringExtra("url");
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
