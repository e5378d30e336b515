/*
 * Shows the full details of one rebate application record passed in the intent extra "obj", with
 * one button that closes the screen. initView sets the title bar and fills each text view from the
 * record, formatting the two times with Util.parseDate. With no record it shows a message and
 * closes.
 */
package com.eltavel.yxhz.module.rebate;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RebateRecordBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.ui.TitleBar;

public class RebateApplyDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvName)
    TextView tvGameName;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvSmallUsername)
    TextView tvSmallUsername;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvRebate)
    TextView tvRebate;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvServerName)
    TextView tvServerName;
    @BindView(R.id.tvRoleName)
    TextView tvRoleName;
    @BindView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvRebateMark)
    TextView tvRebateMark;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    /**
     * Record from the intent; it is read only in initView.
     */
    RebateRecordBean.DataBean data;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_rebate_apply_detail;
    }

    @Override
    protected void initView() {
        // The extra key here is "obj", while RebateApplyActivity reads "bean", so callers must use
        // the key of the screen they start.
        data = (RebateRecordBean.DataBean) getIntent().getSerializableExtra("obj");
        // Returning early skips the title bar setup and the field fills, which would otherwise
        // dereference the null record.
        if (data == null) {
            showMsg("失效记录");
            onBackPressed();
            return;
        }
        titleBar.initGreenTheme()
                .setTitle("返利详情")
                .setOnBackListener(v -> onBackPressed());

        tvGameName.setText(data.getGame_name());        // 游戏名
        tvUsername.setText(data.getAccount()); // 账号
        tvSmallUsername.setText(data.getSmall_username());         // 小号
        tvTotal.setText(data.getAmount());            // 充值金额
        tvRebate.setText(data.getRebate_num());            // 返利金额
        // Recharge and apply times go through Util.parseDate before display; every other value is
        // shown as the record returns it.
        tvDate.setText(Util.parseDate(data.getRecharge_time()));    // 充值时间
        tvServerName.setText(data.getServer());       // 服务器名称
        tvRoleName.setText(data.getRole_name());  // 角色名
        tvApplyDate.setText(Util.parseDate(data.getCreate_time())); // 申请时间
        tvRemark.setText(data.getRemarks());        // 备注
        tvStatus.setText(data.getState());        // 状态
        tvRebateMark.setText(data.getRebate_marks());       // 返利备注
    }

    /**
     * The tvBack button and the title bar's back arrow both end in onBackPressed.
     */
    @OnClick(R.id.tvBack)
    public void back() {
        onBackPressed();
    }
}
