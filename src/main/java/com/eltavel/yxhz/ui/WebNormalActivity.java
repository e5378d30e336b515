/*
 * Shows one news item in a WebView under the title "资讯详情". With a "url" extra it rewrites the page
 * URL and loads it directly. Without one, it fetches the item named by "info_id" through
 * ApiClient, and onNetResponse wraps the returned title and content into a small HTML page.
 */
package com.eltavel.yxhz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.InfoBean;
import com.eltavel.yxhz.util.JsonParser;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class WebNormalActivity extends BaseActivity {

	private LinearLayout backLayout;
	private TextView titleText;
	private WebView webView;

	/**
	 * Builds a page with a mobile viewport, the title as a styled heading and the content below
	 * it; every image is stretched to full width.
	 */
	private String buildHtml(String title, String html) {
		StringBuilder sb = new StringBuilder();
		sb.append("<html>")
				.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />")
				.append("<style> img{width:100%;}</style>").append("<body>")
				.append("<h2 style=\"color: #2d2d2d;font-weight: 800;font-size: 18px;\">")
				.append(title).append("</h2>").append(html).append("</body>")
				.append("</html>");
		return sb.toString();
	}

	@Override
	public void onNetResponse(JSONObject response, int apiTag) {
		super.onNetResponse(response, apiTag);
		try {
			// Code 1 means success and loads the parsed item. Any other code shows the server
			// message instead.
			switch (response.getInt("code")) {
			case 1:
				InfoBean bean = (InfoBean) new JsonParser().parseObject(
						response, InfoBean.class);
				// Empty content leaves the WebView blank, but the loading dialog is still
				// dismissed below.
				if (!TextUtils.isEmpty(bean.getContent())) {
					webView.loadDataWithBaseURL(null,
							buildHtml(bean.getTitle(), bean.getContent()),
							"text/html", "uft-8", null);
				}
				break;
			default:
				showToast(response.getString("message"));
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after success, after a failure code or after a JSON error, so the dialog opened in
		// onCreate always closes.
		hideLoading();
	}

	@Override
	void onNoNetwork() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_other_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_normal);
		webView = (WebView) findViewById(R.id.webView);
		String url = getIntent().getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			String infoId = getIntent().getStringExtra("info_id");
			ApiClient.getInstance().getInfoDetail(this, this, infoId);
			showLoading("数据加载中...");
		} else {
			// Inserts "/native_data/1" just before the last dot, so "a/b/page.html" becomes
			// "a/b/page/native_data/1.html".
			int head = url.lastIndexOf(".");
			StringBuffer sb = new StringBuffer(url.substring(0, head));
			sb.append("/native_data/1");
			sb.append(url.substring(head, url.length()));
			LogUtils.i("WebNormalActivity 加载的网页：：：：" + sb.toString());
			webView.loadUrl(sb.toString());
		}
		backLayout = (LinearLayout) findViewById(R.id.title_other_back);
		backLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_other_game_name);
		titleText.setText("资讯详情");
	}
}
