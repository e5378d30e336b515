/*
 * Shows one game's detail screen. initView reads the game id, an optional package name and a
 * back-to-home flag from the launching Intent, sets up a collapsing header and three tabbed
 * fragments, then asks GamePresenter for the details. Results come back through bind, which fills
 * the header, the label strip and the welfare tab, refreshes the download button, toggles
 * collection and receives download URLs. The download button is driven by the shared status field:
 * checkPageName derives it from the installed-app check and the DownloadManager record,
 * setDownloadProgress turns it into button text, download() acts on it, and EventBus updates
 * posted from the download observer keep the bar and text in step. onResume and the return from
 * the download center run checkPageName again so the button reflects changes made elsewhere.
 */
package com.eltavel.yxhz.module.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.CommentListBean;
import com.eltavel.yxhz.bean.GameDetailBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.dialog.ShareActivity;
import com.eltavel.yxhz.presenter.GamePresenter;
import com.eltavel.yxhz.ui.AppBarStateChangeListener;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.DensityUtil;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.utils.NetUtils;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.download.DownLoadObserver;
import com.solvonex.download.DownloadManager;
import com.solvonex.download.entity.AppInfo;
import com.solvonex.download.util.FormatUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDetailActivity extends BaseActivity {
    /**
     * Intent extra keys; when FLAG is true, back() opens the main screen and finishes instead of
     * doing normal back handling.
     */
    public static final String FLAG = "flag";
    public static final String GAME_ID = "game_id";
    public static final String PACK_NAME = "package";


    /**
     * Request code for the download center; onActivityResult re-checks the download state when
     * that screen returns.
     */
    public static final int REQ_download_center = 101;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.panelTop)
    View panelTop;
    @BindView(R.id.tvName)
    TextView tvGameName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivGameBg)
    ImageView ivGameBg;
    @BindView(R.id.ivIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvType)
    TextView tvGameType;
    @BindView(R.id.tvGameSize)
    TextView tvGameSize;
    @BindView(R.id.tvGameTitle)
    TextView tvGameTitle;
    @BindView(R.id.panelLabel)
    LinearLayout panelLabel;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    @BindView(R.id.pbDownload)
    ProgressBar pbDownload;

    @BindView(R.id.vpGameDetail)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Titles by page index; getPageTitle reads this array, so it needs one entry for each fragment
     * in the list.
     */
    private String[] tabTitles = {"福利", "点评", "交易"};
    /**
     * Fragments by page index: 0 welfare, 1 comments, 2 deals. bindData casts index 0 to
     * WelfareFragment, and the adapter replaces entries with the instances actually shown.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Custom views for tabs 1 and 2, each with a title label and a count badge.
     */
    private View tab2, tab3;
    private TextView tvTab2Label, tvTab3Label;
    private TextView tvCommentCount, tvDealCount;

    //-----------------------
    private int status;//下载状态
    /**
     * DownloadManager record for packName, or null when none exists; checkPageName, update() and
     * startDownload replace it.
     */
    private AppInfo info;//下载任务
    /**
     * Stays empty until it is read from a stored record or received from the presenter;
     * getDownloadUrl calls the presenter only while it is empty.
     */
    private String url;//下载地址
    /**
     * packName starts as "" so update() can call equals on it and download() can test it before
     * any package name has arrived.
     */
    private String gameid, packName = "";//传过来的游戏id，和新获取的包名
    private boolean isToHome = false;//返回时需要跳转home
    /**
     * Latest details from bind; null until the first response, and collection(), share() and
     * startDownload read it.
     */
    private GameDetailBean data;
    private Intent intent;

    GamePresenter presenter;

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The presenter must exist before getData runs at the end of this method.
        presenter = new GamePresenter(this);

        intent = getIntent();
        gameid = intent.getStringExtra(GAME_ID);

        String packageName = intent.getStringExtra(PACK_NAME);
        // A missing or empty extra leaves packName as "", so checkPageName reports the
        // not-downloaded state (-1) until bindData supplies the server's package name.
        if (!TextUtils.isEmpty(packageName)) {
            packName = packageName;
        }

        isToHome = intent.getBooleanExtra(FLAG, false);
        setSupportActionBar(toolbar);
        // The toolbar title shows only when the header is fully collapsed; both the expanded and
        // the in-between states hide it.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    tvGameTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tvGameTitle.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    tvGameTitle.setVisibility(View.GONE);
                }
            }
        });

        // The bar uses a 0–1000 scale and starts full, the same look that status -1 sets.
        pbDownload.setMax(1000);
        pbDownload.setProgress(1000);
        // Fragments must exist before getData, because bindData writes to fragments.get(0) when
        // the details arrive.
        initFragment();
        getData();
    }

    @Override
    public void getData() {
        // The loading view stays up until the presenter calls complete().
        showLoading();
        presenter.gameDetail(gameid);
    }

    private void initFragment() {

        tab2 = getLayoutInflater().inflate(R.layout.layout_game_detail_tab2, null);
        // tab3 is inflated from the same layout as tab2, so its title is overwritten below.
        tab3 = getLayoutInflater().inflate(R.layout.layout_game_detail_tab2, null);
        tvTab2Label = tab2.findViewById(R.id.tvTabTitle);
        tvCommentCount = tab2.findViewById(R.id.tvCount);
        tvTab3Label = tab3.findViewById(R.id.tvTabTitle);
        tvDealCount = tab3.findViewById(R.id.tvCount);
        tvTab3Label.setText("交易");

        fragments.add(WelfareFragment.newInstance());
        fragments.add(CommentFragment.newInstance(gameid));
        fragments.add(GameDealFragment.newInstance(gameid));

        // A limit of 3 keeps the fragment of every page created while this screen is open.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tabs from getPageTitle, so the custom views can only be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager);

        // Tabs 1 and 2 get the label-and-count views; tab 0 keeps its plain title.
        tabLayout.getTabAt(1).setCustomView(tab2);
        tabLayout.getTabAt(2).setCustomView(tab3);
        setIndicatorWidth(tabLayout);

        // The optional "tab" extra chooses the starting page; without it, page 0 opens.
        int tabIndex = getIntent().getIntExtra("tab", 0);
        viewPager.setCurrentItem(tabIndex);

        // Recolors the custom labels: accent for the selected page, cTxt otherwise. For example,
        // selecting page 2 colors tab 3's label and resets tab 2's. The listener is added after
        // setCurrentItem, so the starting page does not pass through here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    tvTab2Label.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tvTab2Label.setTextColor(getResources().getColor(R.color.cTxt));
                }
                if (position == 2) {
                    tvTab3Label.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tvTab3Label.setTextColor(getResources().getColor(R.color.cTxt));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Serves pages straight from the shared fragments list, with titles taken from tabTitles.
     */
    private class MyFragmentPageAdapter extends FragmentPagerAdapter {
        public MyFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the fragment manager hands back its restored fragment instead of
            // calling getItem, so the list is pointed at the instance actually shown.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }


    /**
     * Derives the download state for a package and applies it through setDownloadProgress. An
     * empty name gives -1. An installed app gives 6, and its stored record is also set to 6.
     * Otherwise the DownloadManager record decides; with no record the state is -1.
     */
    private void checkPageName(String packageName) {
        // info is refreshed first, even for an empty name, so later taps use the current record or
        // null.
        info = DownloadManager.getInstance().queryByPackageName(packageName);

        if (!TextUtils.isEmpty(packageName)) {
            if (CommonUtils.isAppInstalled(packageName, this)) {
                LogUtils.e("APP ========== 已安装");
                //已安装
                if (info != null) {
                    info.setStatus(6);
                    DownloadManager.getInstance().getDao().update(info);
                }
                setDownloadProgress(6);
            } else {
                //未安装
                LogUtils.e("APP ========== 未安装");
                if (info != null) {
                    LogUtils.e("APP ========== 查到数据库资料" + info.getStatus());
                    // Keeping the stored URL lets getDownloadUrl start the download without asking
                    // the presenter again.
                    url = info.getUrl();
                    int progress = info.getProgress();
                    // A completed record whose file is missing is deleted and shown as -1. A
                    // stored status not matched below, such as 6 or 7 while the app is not
                    // installed, leaves status and the button unchanged.
                    if (info.getStatus() == 3) {// 完成
                        if (CommonUtils.isFileExists(info.getPath())) {
                            LogUtils.e("APP ========== 安装的apk");
                            setDownloadProgress(info.getStatus());
                        } else {
                            LogUtils.e("APP ========== 安装包不见了");
                            DownloadManager.getInstance().deleteByPackageName(packageName);
                            // 没找到安装包
                            setDownloadProgress(-1);
                        }
                    } else if (info.getStatus() == 2) {// 暂停
                        // For paused and waiting records, the saved progress is put back on the
                        // bar before the text is set.
                        pbDownload.setProgress(progress);
                        setDownloadProgress(info.getStatus());
                    } else if (info.getStatus() == 4 || info.getStatus() == 5 || info.getStatus() == 0) {
                        setDownloadProgress(info.getStatus());
                    } else if (info.getStatus() == 1) {// 等待
                        pbDownload.setProgress(progress);
                        setDownloadProgress(info.getStatus());
                    }
                } else {
                    //未查到数据库资料
                    LogUtils.e("APP ========== 未查到数据库资料");
                    setDownloadProgress(-1);
                }
            }
        } else {
            setDownloadProgress(-1);
        }
    }

    /**
     * Stores status, then sets the button text and, for some codes, the bar: -1 shows download-now
     * on a full bar; 0 and 1 show the percent from info; 2 shows continue with the percent; 3
     * install; 4 and 5 redownload; 6 launch; 7 update. Any other value only changes status.
     */
    private void setDownloadProgress(int status) {
        this.status = status;
        switch (status) {
            case -1:
                tvDownload.setText("立即下载");
                pbDownload.setProgress(1000);
                break;
            case 0:
                if (info != null) {
                    String s = FormatUtil.getDownloadPercent(info);
                    tvDownload.setText("已下载 " + s);
                } else {
                    tvDownload.setText("已下载 0.00%");
                    // With no record yet, the bar is set to 1 out of 1000 to show that a download
                    // has begun.
                    pbDownload.setProgress(1);
                }
                break;
            case 1: //等待
                if (info != null) {
                    String s = FormatUtil.getDownloadPercent(info);
                    tvDownload.setText("已下载 " + s);
                } else {
                    tvDownload.setText("等待下载");
                }
                break;
            case 2: //暂停
                if (info != null) {
                    tvDownload.setText("继续 " + FormatUtil.getDownloadPercent(info));
                } else {
                    tvDownload.setText("继续");
                }
                break;
            case 3:
                tvDownload.setText("安装");//完成
                break;
            case 4:
            case 5:
                tvDownload.setText("重新下载");
                break;
            case 6:
                tvDownload.setText("启动");
                break;
            case 7:
                tvDownload.setText("更新");
                break;
            default:
                break;
        }

    }

    @Override
    public void complete() {
        hideLoading();
    }

    /**
     * Dispatches presenter results by runtime type: GameDetailBean replaces data and redraws the
     * screen, BaseResult types 39 and 40 set the collection flag and button, and a String is a
     * download URL that starts the download.
     */
    @Override
    public void bind(Object data) {
        if (data instanceof GameDetailBean) {
            this.data = (GameDetailBean) data;
            bindData(this.data);
        } else if (data instanceof BaseResult) {
            switch (((BaseResult) data).getType()) {
                case 39:
                    showMsg("收藏成功");
                    // data is set by this point, because collection requests start only from
                    // collection(), which has already read data.
                    this.data.setIs_collection(1);
                    tvCollection.setText("已收藏");
                    tvCollection.setSelected(true);
                    break;
                case 40:
                    showMsg("取消收藏");
                    tvCollection.setText("收藏");
                    tvCollection.setSelected(false);
                    this.data.setIs_collection(0);
                    break;
            }

        } else if (data instanceof String) {
            //下载地址
            setDownloadProgress(0);
            // Storing the URL means later taps skip the presenter request.
            url = (String) data;
            startDownload(url);
        }
    }

    private void bindData(GameDetailBean data) {

        panelTop.setVisibility(View.VISIBLE);
        // The server's package name replaces any package name passed in and drives every later
        // download check.
        packName = data.getPackage_name();

        setImageVirtual(data.getGame_icon(), ivGameBg);
        loadIcon(data.getGame_icon(), ivGameIcon);

        tvGameTitle.setText(data.getGamename());
        tvGameName.setText(data.getGamename());
        tvGameType.setText(data.getType());
        // Size arrives as a String and is parsed to an int before formatting; a non-numeric value
        // makes parseInt throw NumberFormatException.
        tvGameSize.setText(CommonUtils.formatFileS(Integer.parseInt(data.getSize())));

        // A badge shows only for a non-empty value other than "0": for example "12" shows it,
        // while "0" or an empty value hides it.
        if (!TextUtils.isEmpty(data.getNumber()) && !"0".equals(data.getNumber())) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(data.getNumber());
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getTran()) && !"0".equals(data.getTran())) {
            tvDealCount.setVisibility(View.VISIBLE);
            tvDealCount.setText(data.getTran());
        } else {
            tvDealCount.setVisibility(View.GONE);
        }


        // Cleared first so that a repeated bind does not stack old labels.
        panelLabel.removeAllViews();
        List<GameDetailBean.WelfareBean> welfa = data.getWelfare();
        // At most three labels are shown: five welfare entries show the first three, and two
        // entries show both.
        int count = welfa.size() <= 3 ? welfa.size() : 3;
        for (int i = 0; i < count; i++) {
            GameDetailBean.WelfareBean wf = welfa.get(i);

            TextView label = Util.createLabel(this, wf.getColor());
            LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are passed to setMargins as raw pixels.
            pl.setMargins(4, 2, 4, 2);
            label.setLayoutParams(pl);
            label.setText(wf.getName());
            panelLabel.addView(label);
        }
        // Runs after packName is updated so the button reflects the server's package.
        checkPageName(packName);

        if (data.getIs_collection() == 0) {
            tvCollection.setText("收藏");
            tvCollection.setSelected(false);
        } else {
            tvCollection.setText("已收藏");
            tvCollection.setSelected(true);
        }

        // Index 0 holds the welfare page, either the instance added in initFragment or the one
        // instantiateItem placed there.
        WelfareFragment fragment = (WelfareFragment) fragments.get(0);
        fragment.bindData(data);

    }

    @OnClick(R.id.ivBack)
    public void back() {
        // With FLAG set, opens the main screen and closes this one; otherwise normal back handling
        // applies.
        if (isToHome) {
            JumpUtil.toMain(this);
            finish();
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.ivDownload)
    public void downloadCenter() {
        startActivityForResult(new Intent(this, DownloadCenterActivity.class), REQ_download_center);
    }

    @OnClick(R.id.ivShare)
    public void share() {
        // Passes the current details, which are null until the first response arrives.
        ShareActivity.shareGame(this, data);
    }

    @OnClick(R.id.tvCollection)
    public void collection() {
        // Returns without a request when CommonUtils.isFirstClick() reports true. Otherwise it
        // sends an add or a cancel based on the current flag, and bind updates the flag when the
        // result arrives.
        if (CommonUtils.isFirstClick()) {
            return;
        }
        if (data.getIs_collection() == 0) {
            presenter.collection(gameid);
        } else {
            presenter.collectionCancel(gameid);
        }
    }

    @OnClick(R.id.tvToComment)
    public void toComment() {
        // Only a logged-in user reaches the comment editor; other users are sent to login.
        if (Constant.isLogin) {
            toComment(null, null);
        } else {
            JumpUtil.toLogin(this);
        }

    }

    /**
     * Opens the comment editor for this game. A non-null item and a non-empty sendName are added
     * as extras; with both null, as toComment() passes, only con_id is sent.
     */
    public void toComment(CommentListBean.DataBean item, String sendName) {
        Intent intent = new Intent(this, CommentAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("con_id", gameid);
        if (item != null) {
            // item goes on the Intent directly while the strings go in the Bundle; putExtras
            // merges the Bundle in, so all of them arrive as extras.
            intent.putExtra("data", item);
        }
        if (!TextUtils.isEmpty(sendName)) {
            bundle.putString("username", sendName);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the detail view of one comment, passing this game's id together with the comment id.
     */
    public void toCommentDetail(String id) {
        Intent intent = new Intent(this, CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameid);
        bundle.putString("commentId", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Handles a tap on the download button. It first requires a package name and a network
     * connection, falling back to -1 without either, then acts on status: start, cancel, resume,
     * install or launch.
     */
    @OnClick(R.id.itemDownload)
    public void download() {
        if (!TextUtils.isEmpty(packName)) {
            //有包名
            if (NetUtils.isNetConnected(this)) {
                //有网络
                if (CommonUtils.isFirstClick()) {
                    return;
                }
                // Cases -1, 4, 5 and 7 fall through to a single start path; when getNetWorkState
                // returns 1 (mobile network) a dialog must be confirmed first.
                switch (status) {
                    case -1:
                        //立即下载
                    case 4:
                    case 5:
                        //重新下载
                    case 7:
                        //更新
                        if (NetUtils.getNetWorkState(this) == 1) {
                            //是移动网络
                            new AlertDialog.Builder(this).setMessage("当前为移动网络，是否继续下载？").setPositiveButton("继续", (dialog, which) -> {
                                // Runs only if the user confirms; cancelling the dialog leaves the
                                // status unchanged.
                                downloadApk();
                            }).setNegativeButton("取消", null).show();
                        } else {
                            //其他网络
                            downloadApk();
                        }
                        break;
                    // Tapping while at status 0 or 1 cancels the task by its URL. The stored URL
                    // is used when no record exists, and nothing is cancelled when both are
                    // missing. The state is then derived again from the stored record.
                    case 0:
                    case 1:
                        //数据库没查到时 info 为空，改用 url 取消下载
                        if (info != null) {
                            DownloadManager.getInstance().cancel(info.getUrl(), 2);
                        } else {
                            if (!TextUtils.isEmpty(url))
                                DownloadManager.getInstance().cancel(url, 2);
                        }
                        checkPageName(packName);
                        break;
                    case 2:
                        //继续 已下载
                        String s = FormatUtil.getDownloadPercent(info);
                        tvDownload.setText("已下载 " + s);
                        downloadApk();
                        break;
                    case 3:
                        //安装
                        if (null != info) {
                            // When installApk returns false, the record is deleted and the button
                            // returns to download.
                            if (!CommonUtils.installApk(this, info.getPath())) {
                                showMsg("文件已被删除，请重新下载");
                                DownloadManager.getInstance().deleteByPackageName(info.getPackageName());
                                setDownloadProgress(-1);
                            }
                        }
                        break;
                    case 6:
                        //启动
                        boolean b = CommonUtils.launchApk(GameDetailActivity.this, packName);
                        if (!b) {
                            showMsg("应用未安装，请重新安装");
                            setDownloadProgress(3);
                        }
                        break;
                }
            } else {
                //无网络
                showMsg("无网络，请检查");
                setDownloadProgress(-1);
            }
        } else {
            //没有包名
            showMsg("没有最新的游戏包");
            setDownloadProgress(-1);
        }
    }

    /**
     * Uses the known URL when there is one; otherwise the presenter fetches it and the answer
     * arrives in bind as a String.
     */
    public void downloadApk() {
        getDownloadUrl(url);
    }

    public void getDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // The loading view cannot be cancelled while the URL request is pending.
            loadingCancelEnable(false);
            showLoading("准备下载");
            presenter.getDownloadUrl(gameid);
        } else {
            startDownload(url);
        }
    }

    /**
     * Receives on the main thread every AppInfo posted to the default EventBus, including those
     * re-posted by startDownload's observer; posts for other packages return early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(AppInfo info) {
        if (!packName.equals(info.getPackageName())) {
            return;
        }
        this.info = info;
        // Progress is applied for every matching update before the text is chosen.
        pbDownload.setProgress(info.getProgress());

        // While waiting (1), only the percent text changes and status is not updated; every other
        // status goes through setDownloadProgress and becomes the new status.
        if (info.getStatus() == 1) {
            String s = FormatUtil.getDownloadPercent(info);
            tvDownload.setText("已下载 " + s);
        } else {
            setDownloadProgress(info.getStatus());
        }
    }

    /**
     * Builds a record from the loaded details when none exists, sets status to 1, and hands the
     * record to DownloadManager; each observer update is re-posted to EventBus so update()
     * refreshes this screen.
     */
    private void startDownload(String url) {
        // An existing record, whether stored or from an update, is passed back to DownloadManager
        // as it is.
        if (info == null) {
            info = new AppInfo(url);
            info.setGameId(data.getId());
            info.setName(data.getGamename());
            info.setPackageName(packName);
            info.setGameIcon(data.getGame_icon());
            info.setStatus(1); //等待
        }
        // Setting status to 1 right away means a second tap takes download()'s cancel branch even
        // before the first update arrives.
        status = 1;
        DownloadManager.getInstance().download(info, new DownLoadObserver() {
            @Override
            public void onNext(AppInfo value) {
                // Posted before the observer's own handling, so this screen's update() is notified
                // of each value.
                EventBus.getDefault().post(value);
                super.onNext(value);
            }
        });
    }


    @Override
    protected void onResume() {
        // Re-derived on every resume, for example after the app is installed or removed outside
        // this screen; while packName is still "", the button shows -1.
        checkPageName(packName);
        super.onResume();
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_game_detail;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_download_center) {
            // Returning from the download center re-checks the state, since tasks may have been
            // changed there.
            checkPageName(packName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * tablayout改变下划线以适应字体
     */
    public void setIndicatorWidth(TabLayout tabLayout) {
        // Posted so the tabs are laid out before their widths are read.
        tabLayout.post(() -> {
            try {
                // The TabLayout's first child is taken as the strip holding one view per tab.
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                int dp10 = DensityUtil.dp2px(tabLayout.getContext(), 10);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);
                    //拿到TabView的mTextView属性,tab的字数不固定一定用反射取mTextView
                    Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                    mTextView.setAccessible(true);
                    TextView mTextViews = (TextView) mTextView.get(tabView);
                    tabView.setPadding(0, 0, 0, 0);
                    //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                    int width = mTextViews.getWidth();
                    // A width of 0 means the label has not been laid out; measure(0, 0) uses
                    // UNSPECIFIED specs and gives the text's natural width.
                    if (width == 0) {
                        mTextViews.measure(0, 0);
                        width = mTextViews.getMeasuredWidth();
                    }
                    //设置tab左右间距,注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    // For example, a 60px label gets a 60px tab view with 10dp of margin on each
                    // side.
                    params.width = width;
                    params.leftMargin = dp10;
                    params.rightMargin = dp10;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (NoSuchFieldException e) {
                // A missing or inaccessible field stops the loop, so the remaining tabs keep their
                // default sizes; the exception is only printed.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    //--------静态方法--------------------------------------------------

    public static void start(Context context, String gameId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GAME_ID, gameId);
        // FLAG_ACTIVITY_NEW_TASK lets this be called with a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithBack(Context context, String gameId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GAME_ID, gameId);
        // Sets FLAG so that back() opens the main screen instead of returning to the caller.
        intent.putExtra(FLAG, true);
        context.startActivity(intent);
    }

    public static void start(Context context, String gameId, String packageName) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GAME_ID, gameId);
        // With a package name supplied, onResume's checkPageName can show the stored download
        // state before the details load.
        intent.putExtra(PACK_NAME, packageName);
        context.startActivity(intent);
    }

}
