/*
 * Hosts the main screen: a view pager of five fragments switched by bottom buttons, with a title
 * bar whose search box, title text, download icon and avatar change per tab. onCreate wires the
 * views and tabs, starts an update check, and registers three broadcast receivers that onDestroy
 * unregisters. Login and logout broadcasts swap the avatar image, a "complete" broadcast hands a
 * path and url to Commond.installApp, and opening the rebate tab without a username sends the user
 * to LoginActivity with request code 110.
 */
package com.eltavel.yxhz.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.fragment.ActivityFragment;
import com.eltavel.yxhz.fragment.GameFragment;
import com.eltavel.yxhz.fragment.GiftFragment;
import com.eltavel.yxhz.fragment.ManageFragment;
import com.eltavel.yxhz.fragment.RebateFragment;
import com.eltavel.yxhz.manager.ImageOptions;
import com.eltavel.yxhz.manager.TabController;
import com.eltavel.yxhz.manager.UserManager;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.util.UpdateDialog;
import com.eltavel.yxhz.net.ApiClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velmevia.tools.util.Commond;
import com.eltavel.yxhz.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private Button btn_1, btn_2, btn_3, btn_4, btn_5;
    private TabController tabController;
    private TextView tv_search;
    private TextView tv_title;
    private LinearLayout title;
    private ImageView img;
    private ImageView iv_down;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always exceed the two-second window.
     */
    private long firstTime = 0;
    private BroadcastReceiver loginBr;
    private BroadcastReceiver logoutBr;
    private BroadcastReceiver completeBr;

    /**
     * Listens for the "complete" action and passes the intent's "path" and "url" extras to
     * Commond.installApp; only senders holding MyApplication.BROADCAST_PERMISSION can reach it.
     */
    private void registerLocalUserReceiver() {
        completeBr = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Commond.installApp(intent.getStringExtra("path"), context, intent.getStringExtra("url"));
            }
        };
        IntentFilter intentFilter = new IntentFilter("complete");
        registerReceiver(completeBr, intentFilter, MyApplication.BROADCAST_PERMISSION, null);
    }

    private void registerUserReceivers() {
        loginBr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UserInfo info = UserManager.getInstance().getUserInfo();
                // The avatar is read from UserManager rather than from the intent, so UserManager
                // must already hold the new user before the broadcast is sent; an empty avatar
                // keeps the current image.
                if(!TextUtils.isEmpty(info.getAvatar())){
                    ImageLoader.getInstance().displayImage(info.getAvatar(), img, ImageOptions.getAvatarOptions());
                }
            }
        };
        // The action names are prefixed with the package name, so senders must use
        // getPackageName() plus ".LOGIN" or ".LOGOUT" for delivery.
        IntentFilter loginFilter = new IntentFilter(getPackageName() + ".LOGIN");
        registerReceiver(loginBr, loginFilter, MyApplication.BROADCAST_PERMISSION, null);
        logoutBr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Logout resets the title icon to the default user image.
                img.setImageResource(R.mipmap.icon_user_defualt);
            }
        };
        IntentFilter logoutFilter = new IntentFilter(getPackageName() + ".LOGOUT");
        registerReceiver(logoutBr, logoutFilter, MyApplication.BROADCAST_PERMISSION, null);
    }

    private void checkVersion()
    {
        // onNetResponse's task id 4 branch reads code, force_update and update_url from an update
        // reply.
        ApiClient.getInstance().checkUpdate(this,this);
    }

    private void setupTabs() {
        GameFragment gameFragment = new GameFragment();
        GiftFragment giftFragment = new GiftFragment();
        ActivityFragment eventFragment = new ActivityFragment();
        ManageFragment manageFragment = new ManageFragment();
        RebateFragment rebateFragment = new RebateFragment();
        tabController = new TabController((ViewPager) findViewById(R.id.id_viewpager),
                getSupportFragmentManager());
        // Array positions pair each fragment with a button and match the indices the tab listener
        // tests: 0 game, 1 gift, 2 rebate with btn_5, 3 activity, 4 manage. Reordering either
        // array shifts those indices.
        tabController.setFragmentsAndViews(new Fragment[]{gameFragment, giftFragment, rebateFragment, eventFragment, manageFragment},
                new View[]{btn_1, btn_2, btn_5, btn_3, btn_4});
    }

    private void initViews() {
        iv_down = (ImageView) findViewById(R.id.iv_title_down);
        iv_down.setOnClickListener(this);
        tv_search = (TextView) findViewById(R.id.tv_main_search);
        tv_search.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_main_title);
        img = (ImageView) findViewById(R.id.iv_title_icon);
        img.setOnClickListener(this);
        // The avatar loads here with the icon options, while the login receiver uses the avatar
        // options.
        if(!TextUtils.isEmpty( UserManager.getInstance().getUserInfo().getAvatar())){
            ImageLoader.getInstance().displayImage(UserManager.getInstance().getUserInfo().getAvatar(), img, ImageOptions.getIconOptions());
        }
        title = (LinearLayout) findViewById(R.id.main_title);
        btn_1 = (Button) findViewById(R.id.btn_bottom_game);
        btn_2 = (Button) findViewById(R.id.btn_bottom_gift);
        btn_3 = (Button) findViewById(R.id.btn_bottom_activity);
        btn_4 = (Button) findViewById(R.id.btn_bottom_manage);
        btn_5 = (Button) findViewById(R.id.btn_bottom_rebate);
        // setupTabs must run after the buttons are found, since it hands them to the
        // TabController, and before the listener is set, since tabController is created there.
        setupTabs();
        tabController.setOnTabChangeListener(new TabController.OnTabChangeListener() {
            @Override
            public void onTabChanged(int i) {
                // Tab 4 drops the whole title bar; the avatar is hidden too because tapping it
                // opens that same tab.
                if (i == 4) {
                    title.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                }else if(i==2){
                    // the rebate tab needs a logged-in user
                    if(!TextUtils.isEmpty( UserManager.getInstance().getUserInfo().getUsername())){
                        title.setVisibility(View.VISIBLE);
                        tv_search.setVisibility(View.GONE);
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText("申请返利");
                        iv_down.setVisibility(View.INVISIBLE);
                        img.setVisibility(View.INVISIBLE);
                    }else{
                        showToast("请先登录");
                        Intent intent = new Intent(MainActivity.this,LoginActivity.class);
                        intent.putExtra("Rebate",true);
                        // Request code 110 makes onActivityResult select tab 0 on return, whatever
                        // the login result, so the pager leaves the rebate tab.
                        startActivityForResult(intent, 110);
                    }
                }else {
                    title.setVisibility(View.VISIBLE);
                    img.setVisibility(View.VISIBLE);
                    iv_down.setVisibility(View.VISIBLE);
                    // Tabs 0, 1 and 3 restore the bar; only tab 3 swaps the search box for a fixed
                    // title.
                    if(i==3){
                        tv_search.setVisibility(View.GONE);
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText("精彩活动");
                    }else {
                        tv_search.setVisibility(View.VISIBLE);
                        tv_title.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onNetResponse(JSONObject jsonObject, int taskId)
    {
        super.onNetResponse(jsonObject, taskId);
        // Only task id 4 is handled here; other ids are left to the base class call above.
        switch(taskId){
            case 4:
                LogUtils.i("qiuqiuuapdte",jsonObject.toString());
                try {
                    // A code of 1 means an update is offered; the dialog gets the force_update
                    // flag and update_url from data. A missing field throws JSONException, which
                    // is only printed, so no dialog appears.
                    if(jsonObject.getInt("code")==1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        LogUtils.i("qiuqiuuapdte",data.toString());
                        new UpdateDialog(context).show(data.getInt("force_update"), data.getString("update_url"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Shows the no-network panel; tapping it rechecks connectivity and, once online, starts a
     * fresh MainActivity and finishes this one so everything loads again, otherwise the panel
     * stays.
     */
    @Override
    void onNoNetwork() {
        final LinearLayout container=(LinearLayout)findViewById(R.id.no_network_container);
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NetworkUtils.isNetworkAvailable(context)){
                    container.setVisibility(View.GONE);
                    startActivity(new Intent(context,MainActivity.class));
                    finish();
                }else{
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 110:
                tabController.selectTab(0);
                break;
            case RESULT_OK:
                showToast("接收到...");
                break;
            case 1000:
                LogUtils.e("安装完成");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_main_search:
                startActivity(new Intent(MainActivity.this, GameSearchActivity.class));
                break;
            case R.id.iv_title_icon:
                // Tapping the avatar jumps to tab 4, which hides the title bar including this
                // icon.
                tabController.selectTab(4);
                break;
            case R.id.iv_title_down:
                startActivity(new Intent(MainActivity.this, DownCenterActivityMain.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views are found before the receivers are registered because the login and logout
        // receivers write into img.
        initViews();
        checkVersion();
        registerUserReceivers();
        registerLocalUserReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered only if it was created, so a failure in onCreate before
        // registration does not make this throw.
        if (loginBr != null) {
            unregisterReceiver(loginBr);
        }
        if (logoutBr != null) {
            unregisterReceiver(logoutBr);
        }
        if (completeBr != null) {
            unregisterReceiver(completeBr);
        }
    }

    // back must be pressed twice within two seconds to exit
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // With a hint shown at 10000 ms, a press at 11500 ms (gap 1500) exits; one at 12500 ms
            // (gap 2500) shows the hint again and restarts the window.
            if (secondTime - firstTime > 2000) {
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process after finish, not just this activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
