/*
 * Shows a no-network panel inside a WebActivity; tapping the panel asks that activity to reload
 * its page.
 */
package com.eltavel.yxhz.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.function.WebActivity;

public class NoNetworkFragment extends Fragment
{
	private LinearLayout noNetLayout;
	private WebActivity webActivity;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// A host that is not a WebActivity is finished, since the retry action needs one.
			webActivity = (WebActivity)activity;
		} catch (ClassCastException e)
		{
			getActivity().finish();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View no_net_view = inflater.inflate(R.layout.mox_fragment_no_net, container, false);
		noNetLayout = (LinearLayout)no_net_view.findViewById(R.id.layout_no_net);
		noNetLayout.setOnClickListener(retryListener);
		return no_net_view;
	}

	/**
	 * Created along with the fragment, so it already exists when onCreateView attaches it.
	 */
	View.OnClickListener retryListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			webActivity.reloadPage();
		}
	};
}
