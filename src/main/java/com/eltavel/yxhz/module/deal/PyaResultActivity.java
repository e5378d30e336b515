/*
 * Shows the purchase-success screen for the game id passed in the "id" extra. btnDownload runs
 * toGameDetail and then toRecord, and each one starts an activity and calls finish.
 */
package com.eltavel.yxhz.module.deal;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.ui.TitleBar;

public class PyaResultActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    String gameId;

    @Override
    protected void initView() {
        titleBar.initGreenTheme().setTitle("购买成功").setOnBackListener((view -> {
            this.onBackPressed();
        }));
        // This can be null if the extra is missing. It is passed unchanged to
        // GameDetailActivity.start.
        gameId = this.getIntent().getStringExtra("id");
    }

    @OnClick(R.id.btnDownload)
    public void toGameDetail() {
        GameDetailActivity.start(this, gameId);
        this.finish();
    }

    @OnClick(R.id.btnDownload)
    public void toRecord() {
        JumpUtil.toDealRecord(this);
        this.finish();
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_pya_result;
    }
}
