package com.eltavel.yxhz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The old web pages' fragment: one WebView, which loadWebPage points at a page.
 */
public class BaseWebFragment extends Fragment {
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code with no layout, so a new WebView is made each time the view is created.
        webView = new WebView(getActivity());
        return webView;
    }

    /**
     * Valid only after onCreateView, because webView is null before it.
     */
    void loadWebPage(String url) {
        webView.loadUrl(url);
    }
}
