/*
 * Shows the welfare tab of a game's detail screen in six sections: welfare notices, introduction
 * with screenshots, recharge rebates, open servers, gifts and activities. initView gives each list
 * a layout manager and an adapter. bindData fills each section from a GameDetailBean, or hides the
 * section's panel when its source list is empty. If bindData arrives before the views are bound,
 * it only stores the bean and returns. initData later replays the stored bean. Tapping the rebate
 * link goes through JumpUtil to the task screen.
 */
package com.eltavel.yxhz.module.game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameDetailBean;
import com.eltavel.yxhz.common.adapter.ActiveAdapter;
import com.eltavel.yxhz.common.adapter.ExpandFootAdapter;
import com.eltavel.yxhz.common.adapter.GameDetailOpenServerAdapter;
import com.eltavel.yxhz.common.adapter.GameGiftAdapter;
import com.eltavel.yxhz.common.adapter.PreviewAdapter;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.ui.MoreTextView;
import com.eltavel.yxhz.utils.JumpUtil;

public class WelfareFragment extends BaseFragment<GameDetailActivity> {
    /**福利公告 */
    @BindView(R.id.panelBtWelfare)
    LinearLayout panelBtWelfare;
    @BindView(R.id.mtvBtWelfare)
    MoreTextView mtvBtWelfare;
    /**游戏介绍 */
    @BindView(R.id.panelGameIntroduction)
    LinearLayout panelGameIntroduction;
    @BindView(R.id.recyclerGameImage)
    RecyclerView recyclerGameImage;
    @BindView(R.id.mtvGameIntroduction)
    MoreTextView mtvGameIntroduction;

    /**充值返利公告 */
    @BindView(R.id.panelRebate)
    LinearLayout panelRebate;
    @BindView(R.id.tvToRebate)
    TextView tvToRebate;
    @BindView(R.id.mtvRebate)
    MoreTextView mtvRebate;

    /**开服列表 */
    @BindView(R.id.panelOpenServer)
    LinearLayout panelOpenServer;
    @BindView(R.id.recyclerOpenServer)
    RecyclerView recyclerOpenServer;
    /**游戏礼包 */
    @BindView(R.id.panelGameGift)
    LinearLayout panelGameGift;
    @BindView(R.id.recyclerGameGift)
    RecyclerView recyclerGameGift;
    /**活动列表 */
    @BindView(R.id.panelActive)
    LinearLayout panelActive;
    @BindView(R.id.recyclerActive)
    RecyclerView recyclerActive;
    @BindView(R.id.barBottomNoData)
    LinearLayout barBottomNoData;

    /**
     * Overwritten on every bindData call, so initData replays only the latest bean.
     */
    private GameDetailBean bean;//数据保存，用于延迟绑定
    ActiveAdapter           adapterActive;
    /**
     * Wraps adapterActive. This wrapper, not adapterActive, is what recyclerActive ends up
     * displaying.
     */
    ExpandFootAdapter       adapterActiveFooter;
    GameDetailOpenServerAdapter adapterOpenServer;
    PreviewAdapter adapterPic;
    GameGiftAdapter adapterGift;

    /**
     * The argument bundle is empty; all content arrives later through bindData.
     */
    public static WelfareFragment newInstance() {

        Bundle args = new Bundle();

        WelfareFragment fragment = new WelfareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welfare;
    }

    @Override
    protected void initView() {
        // Screenshots scroll horizontally; the other three lists scroll vertically.
        recyclerGameImage.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        recyclerGameGift.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerActive.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerOpenServer.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));

        adapterActive=new ActiveAdapter(getContext());
        recyclerActive.setAdapter(adapterActive);
        adapterOpenServer=new GameDetailOpenServerAdapter(getContext());
        recyclerOpenServer.setAdapter(adapterOpenServer);
        adapterActiveFooter=new ExpandFootAdapter(adapterActive);
        // Replaces the adapter set two lines above. Rows still go into adapterActive, which the
        // footer wrapper was built around.
        recyclerActive.setAdapter(adapterActiveFooter);

        adapterPic=new PreviewAdapter(getContext());
        recyclerGameImage.setAdapter(adapterPic);
        adapterGift=new GameGiftAdapter(getContext());
        recyclerGameGift.setAdapter(adapterGift);
    }

    @Override
    protected void initData() {
        // A null bean means bindData has not been called yet; the data will bind when it arrives.
        if (bean!=null) bindData(bean);
    }

    public void bindData(GameDetailBean bean) {
        this.bean=bean;
        // A null mtvBtWelfare means the views are not bound yet. Below this point every list
        // getter is dereferenced directly, so each must be non-null.
        if (mtvBtWelfare==null) return;
        /**福利公告 */
        int len = bean.getBt_welfare().size();
        if(len>0){
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < len; i ++){
                if (i == 0){
                    sb.append(bean.getBt_welfare().get(i).getContent());
                } else{
                    sb.append("\n\n");
                    sb.append(bean.getBt_welfare().get(i).getContent());
                    if (i == 1){
                        mtvBtWelfare.setVi(sb.toString(),true);
                    }
                }
            }
            // The full joined text is set only after the loop, so the earlier setVi call sees just
            // the first two entries.
            mtvBtWelfare.setText(sb.toString());
            mtvBtWelfare.setItemExpandText("查看全部福利","收起");
            mtvBtWelfare.setVi();
        } else{
            // Nothing in this class sets a panel back to VISIBLE. A panel hidden here stays hidden
            // for later beans.
            panelBtWelfare.setVisibility(View.GONE);
        }
        /**游戏介绍 */
        if (bean.getPictures().size()>0){
            adapterPic.resetData(bean.pic2UrlList());
            mtvGameIntroduction.setText(bean.getDescription());
            mtvGameIntroduction.setItemExpandText("查看全部简介","收起");
            mtvGameIntroduction.setVi();
        } else panelGameIntroduction.setVisibility(View.GONE);
        /**充值返利公告 */
        len=bean.getRecharge_Rebate().size();
        if (len>0){
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < len; i ++){
                if (i == 0){
                    sb.append(bean.getRecharge_Rebate().get(i).getContent());
                } else{
                    sb.append("\n\n");
                    sb.append(bean.getRecharge_Rebate().get(i).getContent());
                    if (i == 1){
                        mtvRebate.setVi(sb.toString(),true);
                    }
                }
            }
            mtvRebate.setText(sb.toString());
            mtvRebate.setItemExpandText("查看全部返利","收起");
            mtvRebate.setVi();
        } else{
            panelRebate.setVisibility(View.GONE);
        }
        /**开服列表 */
        if (bean.getGame_open().size()>0){
            adapterOpenServer.resetData(bean.getGame_open());
        } else panelOpenServer.setVisibility(View.GONE);
        /**游戏礼包 */
        if (bean.getGame_gift().size()>0){
            // The game id is handed to the adapter before its rows are loaded.
            adapterGift.setGameId(bean.getId());
            adapterGift.resetData(bean.getGame_gift());
        } else panelGameGift.setVisibility(View.GONE);
        /**活动列表 */
        if (bean.getGame_activity().size()>0){
            adapterActive.setGameId(bean.getId());
            adapterActive.resetData(bean.getGame_activity());
            // The footer is set up with the whole bean, and only after the activity rows are in
            // adapterActive.
            adapterActiveFooter.showFootView(bean,1);
        } else panelActive.setVisibility(View.GONE);

    }

    @OnClick(R.id.tvToRebate)
    public void onViewClicked() {
        JumpUtil.jump2Task(getContext());
    }
}
