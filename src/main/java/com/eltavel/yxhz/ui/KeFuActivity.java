/*
 * Customer-service screen. onCreate builds the views, shows a loading message and requests contact
 * info. onResponse uses the reply to fill in the QQ number and group, the workday and holiday hour
 * ranges, and two WeChat QR images, then closes the loading message. The string fields set there
 * are read later by the click handler. It opens a QQ chat, asks QQ to join a group, or saves a QR
 * image to the camera folder on a background thread. Download results come back to the main thread
 * through the handler as a toast, and onNoNetwork shows an overlay whose tap restarts this screen
 * once a connection is back.
 */
package com.eltavel.yxhz.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.KefuWorTimekBean;
import com.eltavel.yxhz.net.ApiClient;
import com.eltavel.yxhz.util.FileUtils2;
import com.eltavel.yxhz.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeFuActivity extends BaseActivity {

    private TextView qqText;
    private TextView qqGroupText;
    private TextView workDay1Text;
    private TextView workDay2Text;
    private TextView workDay3Text;
    private TextView holidayDay1Text;
    private TextView holidayDay2Text;
    private LinearLayout workDay3Container;
    private Button   joinQqGroupBtn;
    private Button   connectQqBtn;

    private ImageView wxKefuQrImage;
    private ImageView wxPublicQrImage;

    private LinearLayout wxKefuContainer;
    private LinearLayout wxPublicContainer;

    private Button      saveWeixinKefuBtn;
    private Button      saveWeixinPublicBtn;
    private LinearLayout backLayout;

    /**
     * These fields are filled only by a successful contact-info reply and stay null until then.
     * TextUtils.isEmpty treats null as empty, so a tap before the reply, or after a reply with
     * blank values, shows the not-configured toast.
     */
    private String qqNumber;
    private String groupKey;
    /**
     * wechatId is passed to Glide as the QR image source and to the download as its address, the
     * same way wechatPublicUrl is.
     */
    private String wechatId;
    private String wechatPublicUrl;


    /**
     * The handler is created with the activity on the main thread, so messages sent from the
     * download threads are handled where views and toasts may be touched. what 1 carries the
     * success text and what 2 any other returned text; both are shown as a toast, and other codes
     * are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showToast(msg.obj.toString());
                    break;
                case 2:
                    showToast(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_kefu);
        initViews();
    }

    /**
     * Views and listeners are bound before the request is fired, so the reply always finds its
     * target views ready. The activity is passed as both click listener and reply listener, and
     * the loading dialog opened here is closed in onResponse.
     */
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.title_other_back);
        joinQqGroupBtn = (Button) findViewById(R.id.join_qq_group_btn);
        connectQqBtn = (Button) findViewById(R.id.connect_qq_btn);
        saveWeixinKefuBtn = (Button) findViewById(R.id.save_weixin_kefu);
        saveWeixinPublicBtn = (Button) findViewById(R.id.save_weixin_public);
        wxKefuQrImage = (ImageView) findViewById(R.id.qrcode_weixin_kefu);
        wxPublicQrImage = (ImageView) findViewById (R.id.qrcode_weixin_public);


        qqText = (TextView) findViewById (R.id.qq_text);
        qqGroupText = (TextView) findViewById (R.id.qq_group_text);
        workDay1Text = (TextView) findViewById (R.id.work_day_1);
        workDay2Text = (TextView) findViewById (R.id.work_day_2);
        workDay3Text = (TextView) findViewById (R.id.work_day_3);
        holidayDay1Text = (TextView) findViewById (R.id.holiday_day_1);
        holidayDay2Text = (TextView) findViewById (R.id.holiday_day_2);

        workDay3Container = (LinearLayout) findViewById (R.id.work_day_3_container);


        wxKefuContainer = (LinearLayout) findViewById (R.id.wx_kefu_container);
        wxPublicContainer = (LinearLayout) findViewById (R.id.wx_public_container);
        backLayout.setOnClickListener (this);
        joinQqGroupBtn.setOnClickListener (this);
        connectQqBtn.setOnClickListener (this);
        saveWeixinKefuBtn.setOnClickListener (this);
        saveWeixinPublicBtn.setOnClickListener (this);
        showLoading ("数据加载中");
        ApiClient.getInstance ().requestKefuInfo (this,
                context, FileUtils2.getCommonParams (MyApplication.getAppContext ()));
    }

    @Override
    public void onResponse(JSONObject jsonObject, int actionId) {
        super.onResponse (jsonObject, actionId);
        switch (actionId) {
            // Only action id 34 is handled. Any JSONException from a missing key or wrong type
            // skips the rest of the UI update, but dismissLoading still runs because it follows
            // the catch.
            case 34:
                try {
                    // code 1 marks success; any other code shows the server's message text
                    // instead.
                    if (jsonObject.getInt ("code") == 1) {
                        JSONObject dataObj = jsonObject.getJSONObject ("data");
                        qqNumber = dataObj.getString ("qq");
                        String qqgroup = dataObj.getString ("group");
                        groupKey = dataObj.getString ("key");
                        wechatId = dataObj.getString ("wechat");
                        wechatPublicUrl = dataObj.getString ("wechat_public");
                        JSONArray workDayArray = dataObj.getJSONArray ("working_day");
                        JSONArray holidayArray = dataObj.getJSONArray ("red_letter_day");

                        // Each entry's begin and end are whole hours shown as begin:00-end:00, so
                        // begin 9 and end 18 give 9:00-18:00.
                        List<KefuWorTimekBean> workList = new ArrayList<KefuWorTimekBean> ();
                        for (int i = 0; i < workDayArray.length (); i++) {
                            JSONObject objSub = workDayArray.getJSONObject (i);
                            KefuWorTimekBean bean = new KefuWorTimekBean ();
                            bean.setBegin (objSub.getInt ("begin"));
                            bean.setEnd (objSub.getInt ("end"));
                            workList.add (bean);
                        }


                        // One to three ranges are laid out, and with one or two the third row is
                        // hidden. With one range the second row keeps its prior text. With zero or
                        // more than three, no row is set and the third row's visibility stays as
                        // it was.
                        if (workList.size () == 1) {
                            workDay1Text.setText (workList.get (0).getBegin () + ":00-" + workList.get (0).getEnd () + ":00");
                            workDay3Container.setVisibility (View.GONE);
                        } else if (workList.size () == 2) {
                            workDay1Text.setText (workList.get (0).getBegin () + ":00-" + workList.get (0).getEnd () + ":00");
                            workDay2Text.setText (workList.get (1).getBegin () + ":00-" + workList.get (1).getEnd () + ":00");
                            workDay3Container.setVisibility (View.GONE);
                        } else if (workList.size () == 3) {
                            workDay3Container.setVisibility (View.VISIBLE);
                            workDay1Text.setText (workList.get (0).getBegin () + ":00-" + workList.get (0).getEnd () + ":00");
                            workDay2Text.setText (workList.get (1).getBegin () + ":00-" + workList.get (1).getEnd () + ":00");
                            workDay3Text.setText (workList.get (2).getBegin () + ":00-" + workList.get (2).getEnd () + ":00");
                        }


                        List<KefuWorTimekBean> holidayList = new ArrayList<KefuWorTimekBean> ();
                        for (int i = 0; i < holidayArray.length (); i++) {
                            JSONObject objSub = holidayArray.getJSONObject (i);
                            KefuWorTimekBean bean = new KefuWorTimekBean ();
                            bean.setBegin (objSub.getInt ("begin"));
                            bean.setEnd (objSub.getInt ("end"));
                            holidayList.add (bean);
                        }

                        // Holiday ranges fill at most two rows and no row is hidden; with one
                        // range the second keeps its prior text, and other counts change nothing.
                        if (holidayList.size () == 1) {
                            holidayDay1Text.setText (holidayList.get (0).getBegin () + ":00-" + holidayList.get (0).getEnd () + ":00");
                        } else if (holidayList.size () == 2) {
                            holidayDay1Text.setText (holidayList.get (0).getBegin () + ":00-" + holidayList.get (0).getEnd () + ":00");
                            holidayDay2Text.setText (holidayList.get (1).getBegin () + ":00-" + holidayList.get (1).getEnd () + ":00");
                        }


                        // The QQ texts are set only after both time lists parse, so a malformed
                        // time entry leaves them unchanged.
                        qqText.setText (qqNumber);
                        qqGroupText.setText (qqgroup);
                        // An empty or null image address hides that whole QR block; otherwise
                        // Glide loads the address into the image view.
                        if (TextUtils.isEmpty (wechatId) == true) {
                            wxKefuContainer.setVisibility (View.GONE);
                        } else {
                            wxKefuContainer.setVisibility (View.VISIBLE);
                            Glide.with (context).load (wechatId).into (wxKefuQrImage);
                        }
                        if (TextUtils.isEmpty (wechatPublicUrl) == true) {
                            wxPublicContainer.setVisibility (View.GONE);
                        } else {
                            wxPublicContainer.setVisibility (View.VISIBLE);
                            Glide.with (context).load (wechatPublicUrl).into (wxPublicQrImage);
                        }
                    } else {
                        showToast (jsonObject.getString ("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
                dismissLoading ();
                break;
        }
    }


    /**
     * Shows the no-network overlay. A tap rechecks connectivity; if online, it starts a fresh copy
     * of this activity and finishes this one, so the whole load runs again from onCreate. While
     * still offline the overlay simply stays.
     */
    @Override
    void onNoNetwork() {
        final LinearLayout noNetworkContainer = (LinearLayout) findViewById (R.id.no_network_container);
        noNetworkContainer.setVisibility (View.VISIBLE);
        noNetworkContainer.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable (context)) {
                    noNetworkContainer.setVisibility (View.GONE);
                    startActivity (new Intent (context, KeFuActivity.class));
                    finish ();
                } else {
                    noNetworkContainer.setVisibility (View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The target folder is DCIM/Camera under external storage and ends with a separator so a
        // file name can follow. It is built on every click, even for buttons that do not save.
        String fileAbsoluteUrl = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        switch (v.getId ()) {
            case R.id.title_other_back:
                onBackPressed ();
                break;
            case R.id.connect_qq_btn:
                // The chat intent carries the QQ number as uin.
                if (TextUtils.isEmpty (qqNumber) == true) {
                    showToast ("暂未配置");
                } else {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
                    startActivity (new Intent (Intent.ACTION_VIEW, Uri.parse (url)));
                }
                break;
            case R.id.join_qq_group_btn:
                if (TextUtils.isEmpty (groupKey) == true) {
                    showToast ("暂未配置key");
                } else {
                    // joinQqGroup returns false when starting the group intent throws, which turns
                    // into the not-installed toast.
                    if (joinQqGroup (groupKey) == false) {
                        showToast ("未安装手Q或安装的版本不支持");
                    }
                }

                break;

            case R.id.save_weixin_kefu:
                // The download runs off the main thread, and its result string is compared with
                // the fixed success text to choose what 1 or 2. An exception is only printed, so
                // the user sees no toast in that case.
                new Thread (new Runnable () {
                    @Override
                    public void run() {
                        try {
                            String success = FileUtils2.downloadFile (wechatId, "wxqrcode.jpg", fileAbsoluteUrl);
                            Message message = new Message ();
                            if ("下载成功".equals (success)) {
                                message.what = 1;
                                message.obj = success;
                            } else {
                                message.what = 2;
                                message.obj = success;
                            }
                            handler.sendMessage (message);
                        } catch (Exception e) {
                            e.printStackTrace ();
                        }
                    }
                }).start ();
                break;
            case R.id.save_weixin_public:
                // Same flow as the service QR save, with the public-account address and its own
                // file name.
                new Thread (new Runnable () {
                    @Override
                    public void run() {
                        try {
                            String success = FileUtils2.downloadFile (wechatPublicUrl, "wx_public_qrcode.jpg", fileAbsoluteUrl);
                            Message message = new Message ();
                            if ("下载成功".equals (success)) {
                                message.what = 1;
                                message.obj = success;
                            } else {
                                message.what = 2;
                                message.obj = success;
                            }
                            handler.sendMessage (message);
                        } catch (Exception e) {
                            e.printStackTrace ();
                        }
                    }
                }).start ();

                break;
            default:
                break;
        }
    }

    /**
     * Builds the group-join intent and reports whether it launched; the key is appended as-is at
     * the end of an already percent-encoded query. Any exception from startActivity, such as no
     * app handling the scheme, is printed and gives false.
     */
    public boolean joinQqGroup(String key) {
        Intent intent = new Intent ();
        intent.setData (Uri.parse ("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity (intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace ();
            return false;
        }
    }

}
