/*
 * Shows one trade listing. It loads the deal named by the "id" intent extra through DealPresenter,
 * fills the game, account, audit and price views from the returned DealBean, and then requests
 * related listings for the same game. Presenter replies arrive in bind, which branches on the
 * response type, and complete hides the loading indicator. bean stays null until the first detail
 * response, so the more, download and collection handlers check it first. Buying goes through a
 * read-and-agree dialog to PayActivity, and a successful result from it closes this screen.
 */
package com.eltavel.yxhz.module.deal;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.bean.DealListBean;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.common.adapter.DealAdapter;
import com.eltavel.yxhz.common.adapter.ItemSignDecoration;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.dialog.DealReadDialog;
import com.eltavel.yxhz.module.function.LookImageActivity;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.UIUtils;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.divider.ItemDivider;

import org.greenrobot.eventbus.EventBus;

public class DealDetailActivity extends BaseActivity {
    /**
     * Created in initView before the first getData call, which depends on it.
     */
    DealPresenter presenter;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.nsvBody)
    NestedScrollView nsvBody;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvGameInfo)
    TextView tvGameInfo;
    @BindView(R.id.ivIos)
    ImageView ivIos;
    @BindView(R.id.ivAndroid)
    ImageView ivAndroid;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvServerName)
    TextView tvServerName;
    @BindView(R.id.tvSmallName)
    TextView tvSmallName;
    @BindView(R.id.tvAccountInfo)
    TextView tvAccountInfo;
    @BindView(R.id.tvAudit)
    TextView tvAudit;
    @BindView(R.id.tvAuditNote)
    TextView tvAuditNote;
    @BindView(R.id.tvDealTitle)
    TextView tvDealTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.cbCollection)
    CheckBox cbCollection;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.recyclerImage)
    RecyclerView recyclerImage;
    @BindView(R.id.recyclerAbout)
    RecyclerView recyclerAbout;
    @BindView(R.id.panelBuy)
    View panelBuy;
    @BindView(R.id.groupAbout)
    Group groupAbout;
    /**
     * The deal currently shown; replaced on each detail response and read by the click handlers.
     */
    DealBean bean;
    String id;
    ImageAdapter adapterImage;
    DealAdapter adapterDeal;
    @Override
    protected int initLayoutID() {
        return R.layout.activity_deal_detail;
    }

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
        titleBar.initGreenTheme()
                .setTitle("商品详情")
                .setOnBackListener(v -> onBackPressed());
        loadingCancelEnable(false);
        // Images are laid out in a two-column grid; related deals in a single vertical list.
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerAbout.setLayoutManager(new LinearLayoutManager(this));
        recyclerImage.addItemDecoration(new ItemSignDecoration(this));
        recyclerAbout.addItemDecoration(new ItemDivider(this, 1));
        adapterImage = new ImageAdapter(this);
        recyclerImage.setAdapter(adapterImage);
        adapterDeal = new DealAdapter(this);
        recyclerAbout.setAdapter(adapterDeal);
        // Loading starts last, once both lists have their adapters, because bindData fills them.
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first: getData reads the id from getIntent, so without it a reused
        // screen would reload the old deal.
        setIntent(intent);
        getData();
        super.onNewIntent(intent);
    }

    @Override
    public void getData() {
        id = getIntent().getStringExtra("id");
        // Scrolls back to the top so a newly loaded deal opens at its header.
        nsvBody.scrollTo(0, 0);
        showLoading();
        presenter.dealDetail(id);
    }

    @OnClick(R.id.tvMore)
    public void more() {
        //跳转到交易 并显示游戏专区
        if (bean == null) {
            return;
        }
        // The event carries the game id and name and is posted before the jump to the deal screen.
        EventBus.getDefault().post(new EventType.GameSort(bean.getGame_id(), bean.getName()));
        JumpUtil.jump2Deal(this);
    }
    @OnClick(R.id.tvDownload)
    public void toGameDetail() {
        if (bean != null) {
            GameDetailActivity.start(this, bean.getGame_id());
        }
    }
    @OnClick(R.id.btnBuy)
    public void buy() {
        // The purchase flow starts only when Constant.isLogin reports a logged-in user, and
        // PayActivity is launched only from the dialog's listener after showBuyerRead.
        if (Constant.isLogin(this)) {
            DealReadDialog dialog = new DealReadDialog(this);
            dialog.setListener(() -> {
                Intent intent = new Intent(DealDetailActivity.this, PayActivity.class);
                intent.putExtra("bean", bean);
                startActivityForResult(intent, 101);
            });
            dialog.showBuyerRead();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 is the PayActivity launch in buy, so a successful payment closes this
        // screen; a RESULT_OK for request 1001 reloads the deal instead.
        if (requestCode == 101 && resultCode == RESULT_OK){
            finish();
        }
        if (requestCode == 1001 && resultCode == RESULT_OK){
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object response) {
        // Checked in this order: a DealBean is the detail itself, a DealListBean is the
        // related-listings reply, and any other BaseResult is only shown as a message.
        if (response instanceof DealBean){
            bean = (DealBean) response;
            bindData();
        }else if (response instanceof DealListBean){
            DealListBean data = (DealListBean) response;
            // An empty related list fades the whole related section out; otherwise the section
            // fades in and the adapter contents are replaced, not appended.
            if (data.getData().size() == 0){
                UIUtils.fadeOut(groupAbout);
            }else {
                UIUtils.fadeIn(groupAbout);
                adapterDeal.resetData(data.getData());
            }
        }else if (response instanceof BaseResult){
            showMsg(((BaseResult) response).getMsg());
        }
    }
    private void bindData() {
        // Shows a not-found message and stops if no deal is set.
        if (bean == null){
            showMsg("没有找到相关记录");
            return;
        }
        // The buy panel is hidden when no user is loaded, the username is empty, or the user is
        // the listing's create_user. Otherwise status 4 is the only state that offers buying.
        // Statuses 1, 2, 3 and 5 each get their own label, and any other value shows the expired
        // label. Example: status 5 hides the panel and shows the sold text.
        if (userinfo() == null || TextUtils.isEmpty(userinfo().getUsername()) ||
                userinfo().getUsername().equals(bean.getCreate_user())){
            panelBuy.setVisibility(View.GONE);
        }else {
            if (bean.getStatus() == 4) {
                panelBuy.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
            } else {
                panelBuy.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                if (bean.getStatus() == 1){
                    tvStatus.setText("审核中");
                }else if (bean.getStatus() == 2){
                    tvStatus.setText("该角色已下架");
                }else if (bean.getStatus() == 3){
                    tvStatus.setText("审核未通过");
                }else if (bean.getStatus() == 5){
                    tvStatus.setText("该角色已出售");
                }else {
                    tvStatus.setText("已失效");
                }
            }
        }
        //游戏介绍
        Glide.with(getApplicationContext())
                .load(bean.getGame_icon())
                .error(R.drawable.icon_game_default)
                .placeholder(R.drawable.icon_game_default)
                .into(ivIcon);
        tvGameName.setText(bean.getName());
        tvGameInfo.setText(bean.getDevice());
        tvGameInfo.setText(bean.formatSize() + " | " + bean.getGame_type());
        // create_time is shown as year-month-day hour:minute.
        tvDate.setText(Util.parseDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm"));
        tvServerName.setText(bean.getServer_name());
        tvSmallName.setText(bean.getSmall_username());
        tvAccountInfo.setText(getString(R.string.param_deal_account_info, bean.getDays(), bean.getRecharge()));
        tvAuditNote.setText(bean.getAudit_note());

        //账号信息
        if (bean.getStatus() == 1 || bean.getStatus() == 2){
            tvAudit.setVisibility(View.GONE);
            tvAuditNote.setVisibility(View.GONE);

        }else if (bean.getStatus() == 3){
            tvAudit.setVisibility(View.VISIBLE);
            tvAuditNote.setVisibility(View.GONE);
            tvAudit.setActivated(false);
            tvAuditNote.setActivated(false);
            tvAudit.setText("账号信息未通过审核");
            if (TextUtils.isEmpty(bean.getAudit_note()))
                tvAuditNote.setVisibility(View.GONE);
            else
                tvAuditNote.setVisibility(View.VISIBLE);
        }else {
            tvAudit.setVisibility(View.VISIBLE);
            tvAudit.setActivated(true);
            tvAuditNote.setActivated(true);
            tvAudit.setText("账号信息已通过审核");
            if (TextUtils.isEmpty(bean.getAudit_note()))
                tvAuditNote.setVisibility(View.GONE);
            else
                tvAuditNote.setVisibility(View.VISIBLE);
        }
        //商品介绍
        tvAbout.setText(bean.getName()+"的相关商品");
        tvDealTitle.setText(bean.getTitle());
        tvDesc.setText(bean.getDescriptions());
        adapterImage.resetData(bean.getImgs());
        tvPrice.setText(getString(R.string.param_price, bean.getPrice()));
        cbCollection.setChecked(bean.isCollection());

        // Related listings are requested last, with this deal's game id and t_id; bind handles the
        // DealListBean reply.
        presenter.sellListFind3(bean.getGame_id(), bean.getT_id());
    }
    @OnClick(R.id.cbCollection)
    public void collection() {
        if (Constant.isLogin(this)) {
            // By the time this runs the CheckBox has already toggled itself, so with no deal
            // loaded the toggle is undone to keep the box matching the server state.
            if (bean == null) {
                cbCollection.setChecked(!cbCollection.isChecked());
                return;
            }
            showLoading();
            // isChecked is the state the user just asked for. Example: tapping an unchecked box on
            // a loaded deal makes it checked, switches its text to the collected label and calls
            // presenter.collection with the deal's t_id; tapping again calls collectionCancel.
            if (cbCollection.isChecked()) {
                cbCollection.setText("已收藏");
                // bean has been loaded by this point.
                presenter.collection(bean.getT_id());
            } else {
                cbCollection.setText("收藏");
                presenter.collectionCancel(bean.getT_id());
            }
        }
    }

    /**
     * Entry point for other screens: it sets the "id" extra that getData reads.
     */
    public static void startDealDetail(Context activity, String id){
        Intent intent = new Intent(activity, DealDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
    /**
     * Grid adapter for the deal's image URLs, filled by bindData through resetData.
     */
    private class ImageAdapter extends CommonAdapter<String>{

        public ImageAdapter(Context context) {
            super(context, R.layout.item_image);
        }

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            holder.setImage(R.id.image, item, R.drawable.icon_game_default)
                    .setOnItemClickListener(view -> {
                        Intent intent = new Intent(mContext, LookImageActivity.class);
                        intent.putExtra("images", getDatas().toArray(new String[getDatas().size()]));
                        intent.putExtra("position", position);
                        intent.putExtra("number", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    });
        }
    }

}
