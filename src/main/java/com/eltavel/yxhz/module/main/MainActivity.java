/*
 * Hosts the app's four main tabs and starts app-wide work from the home screen. initView adds all
 * four fragments, checks for updates, starts the download service, installs a network listener and
 * follows any jump request in the launching intent. MainPresenter results come back through bind
 * as user info, update info, activity info or a claim result. Claiming from the activity dialog
 * first routes the user through login or mobile binding, and onActivityResult reopens the dialog
 * on return. onResume can also switch tabs from an index extra.
 */
package com.eltavel.yxhz.module.main;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.ActiveBean;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.bean.UpdateInfo;
import com.eltavel.yxhz.bean.UserBaseInfo;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.common.base.LocalConfig;
import com.eltavel.yxhz.dialog.ActiveDialog;
import com.eltavel.yxhz.dialog.PopMainMenu;
import com.eltavel.yxhz.dialog.UpdateDialog;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.utils.ActivityUtil;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.utils.Util;
import com.eltavel.yxhz.utils.listener.NetChangeListener;
import com.solvonex.download.DownloadManager;
import com.solvonex.download.DownloadService;
import com.solvonex.download.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**************************物理返回键退出app监听↓******************************/

    private long exitTime = 0;

    /**
     * Back must be pressed twice within 2000 ms to quit. A press at t=10000 with exitTime 0
     * differs by more than 2000, so it only shows a hint and records 10000. A press at 11500
     * differs by 1500, so the activity finishes and the process exits.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                showMsg("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These are the intent extra keys read in initView: JUMP_TYPE selects TO_WEB or
     * TO_GAME_DETAIL, and the other two carry the target.
     */
    public static final String JUMP_TYPE = "toType";
    public static final String JUMP_URL = "url";
    public static final String JUMP_GAME_ID = "game_id";


    public static final int TO_WEB = 1;
    public static final int TO_GAME_DETAIL = 2;

    /**
     * Public and static, so all instances share it; each run of initNetListener replaces it.
     */
    public static NetChangeListener listener;//网络变化 监听


    @OnClick(R.id.popMenu)
    public void popMenu() {
        if (popMenu == null) {
            popMenu = new PopMainMenu(this);

        }
        popMenu.showMoreWindow(rgTabs);
    }

    private int mToType = 0;

    @Override
    protected void initView() {
        // The fragment manager and presenter must exist before initData, which adds the fragments
        // through the manager and calls presenter.getActive.
        mFragmentManager = getSupportFragmentManager();
        Util.getChannelId(getApplicationContext());
        LogUtils.e("channel = " + Constant.channelId);


        presenter = new MainPresenter(this);
        initData();
        presenter.checkUpdate();
        startService(new Intent(this, DownloadService.class));
        initNetListener();

        // A jump type of 0 or any unknown value opens nothing, and a web jump with an empty URL is
        // skipped.
        mToType = getIntent().getIntExtra(JUMP_TYPE, 0);

        if (mToType == TO_WEB) {
            String url = getIntent().getStringExtra(JUMP_URL);
            if (!TextUtils.isEmpty(url)) {
                toAdvertWeb(url);
            }

        } else if (mToType == TO_GAME_DETAIL) {
            String gameId = getIntent().getStringExtra(JUMP_GAME_ID);
            GameDetailActivity.startWithBack(this, gameId);
        }

        mToType = 0;
    }

    private void initNetListener() {

        // Status 0 offers to resume downloads only when some are paused and none is running. Any
        // other status pauses every running download.
        listener = status -> {
            // 0: switched to WiFi
            if (status == 0) {
                if (DownloadManager.getInstance().hasPause() && !DownloadManager.getInstance().hasDownloading()) {
                    // The alert is built and shown once, then reused. The second check reshows it
                    // on a later switch if it was dismissed.
                    if (taskAlert == null) {
                        taskAlert = new AlertDialog.Builder(this)
                                .setMessage("已切换到WiFi环境，是否继续下载任务")
                                .setNegativeButton("继续",
                                        (dialog, which) -> DownloadManager.getInstance().startAllTask())
                                .setPositiveButton("取消", null)
                                .show();
                    }
                    if (!taskAlert.isShowing()) {
                        taskAlert.show();
                    }
                }
            } else if (status == 1) {
                DownloadManager.getInstance().pauseAllDownloading();
            } else {
                DownloadManager.getInstance().pauseAllDownloading();
            }
        };
    }

    private void toAdvertWeb(String url) {
        try {
            // Hands the URL to any app that handles ACTION_VIEW. A malformed URL or a missing
            // handler raises an exception that is caught and reported as a message.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            showMsg("链接错误");
            e.printStackTrace();
        }
    }

    private void test() {
    }


    private void initData() {
        // tabIds maps page positions 0 to 3 to radio button ids, so onResume and changeTab can
        // select a tab by position.
        tabIds[0] = R.id.tab1;
        tabIds[1] = R.id.tab2;
        tabIds[2] = R.id.tab3;
        tabIds[3] = R.id.tab4;
        rgTabs.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.tab1:
                    checkPage(0);
                    break;
                case R.id.tab2:
                    checkPage(1);
                    break;
                case R.id.tab3:
                    checkPage(2);
                    break;
                case R.id.tab4:

                    checkPage(3);
                    test();
                    break;

            }
        });


        mFragment1 = new HomeFragment();
        mFragment2 = new TaskCenterFragment();
        mFragment3 = DealFragment.newInstance();
        mFragment4 = new MineFragment();

        fragments.add(mFragment1);
        fragments.add(mFragment2);
        fragments.add(mFragment3);
        fragments.add(mFragment4);

        // The list order fixes each fragment's position, and both checkPage and tabIds depend on
        // that order.
        ActivityUtil.addPages(mFragmentManager, R.id.container, fragments);
        presenter.getActive();
        ActivityUtil.hasPermissions(this);
    }

    MainPresenter presenter;
    @BindView(R.id.container)
    FrameLayout container;

    ActiveDialog activeDialog;


    List<Fragment> fragments = new ArrayList<>();

    public static class MainIndex {
        public static final int NOTHING = -1;
        public static final int TASK = 1;
        public static final int REBATE = 2;
        public static final int DEAL = 3;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the extras of the newest launch instead
        // of the first.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        getData();
        int index = getIntent().getIntExtra("index", MainIndex.NOTHING);
        // The extra is removed once read, so a later resume without a new intent does not switch
        // tabs again.
        getIntent().removeExtra("index");
        switch (index) {
            case MainIndex.DEAL:
                rgTabs.check(tabIds[2]);
                break;
            case MainIndex.REBATE:
                JumpUtil.toRebate(this);
                break;
            case MainIndex.TASK:
                rgTabs.check(tabIds[1]);
                break;
        }

        super.onResume();
    }

    public void changeTab(int index) {
        // Indexes at or above tabIds.length are ignored, and callers must pass a non-negative
        // index.
        if (index < tabIds.length) {
            rgTabs.check(tabIds[index]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(AppInfo appInfo) {
        if (appInfo.getStatus() == 3) {
            CommonUtils.installApk(this, appInfo.getPath());
        }
    }

    @Override
    public void getData() {

        int uid = LocalConfig.getInstance().getUID();
        // A stored UID of -1 means no user is saved locally, so no request is made.
        if (uid != -1) {
            presenter.userInfo(uid);
        }
    }


    private TaskCenterFragment mFragment2;
    private HomeFragment mFragment1;
    private DealFragment mFragment3;
    private MineFragment mFragment4;
    private FragmentTransaction mTransaction;
    private FragmentManager mFragmentManager;


    @BindView(R.id.panelTab)
    RadioGroup rgTabs;
    int[] tabIds = new int[5];


    @Override
    public void bind(Object object) {
        // The response is merged into the cached UserInfo. A zero user id or an empty username
        // after the merge marks the app logged out without storing anything. Otherwise the info is
        // saved and a LoginStatus event is posted.
        if (object instanceof UserBaseInfo) {
            UserBaseInfo bean = (UserBaseInfo) object;
            UserInfo info = UserManager.getInstance().getUserInfo();
            info.getData(bean);
            if (info.getUserid() == 0 || TextUtils.isEmpty(info.getUsername())) {
                Constant.isLogin = false;
            } else {
                Constant.isLogin = true;
                UserManager.getInstance().setUserInfo(info);
                EventBus.getDefault().post(new EventType.LoginStatus());
            }
        } else if (object instanceof UpdateInfo) {
            UpdateInfo updateInfo = (UpdateInfo) object;
            new UpdateDialog(this).show(updateInfo);
        } else if (object instanceof ActiveBean) {
            ActiveBean bean = (ActiveBean) object;
            if (bean.isExist()) {
                if (activeDialog == null) {
                    activeDialog = new ActiveDialog(this);
                }
                // Claiming needs both a login and a bound mobile number. Each missing step starts
                // an activity for result, after which onActivityResult reopens the dialog.
                activeDialog.setActiveAction(() -> {
                    if (!Constant.isLogin) {
                        showMsg("请先登录");
                        JumpUtil.toLoginForResult(this);
                    } else {
                        if (TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getMobile())) {
                            showMsg("请先绑定手机号");
                            JumpUtil.toBindMobileForResult(this);
                        } else {
                            presenter.receiveActive();
                        }
                    }
                });
                activeDialog.show(bean.getImg_url());

            }
        } else if (object instanceof BaseResult) {
            // A BaseResult answers receiveActive, so the dialog used for the claim is updated
            // through showRed5.
            showMsg(((BaseResult) object).getMsg());
            activeDialog.showRed5();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 102 / 103: returning from login or mobile binding
        if (requestCode == 102 || requestCode == 103) {
            if (activeDialog != null) {
                activeDialog.show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkPage(int position) {
        // A single transaction shows the chosen fragment and hides every other one. Position 1,
        // for example, shows TaskCenterFragment and hides the other three.
        mTransaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                mTransaction.show(fragments.get(i));
            } else {
                mTransaction.hide(fragments.get(i));
            }
        }
        if (position == 4) {
            getData();
        }
        mTransaction.commit();
    }


    AlertDialog taskAlert;
    PopMainMenu popMenu;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_main;
    }
}
