/*
 * Shows one rebate record passed in the launching intent, lets the user correct its role name and
 * add a remark, and submits a rebate application through RebatePresenter. initView reads the
 * record and fills the read-only fields. itemClick switches between the role-name display panel
 * and its edit panel, and submit copies a confirmed role name into the record before it starts the
 * request. When the request ends, complete hides the loading indicator and bind reports the
 * result, sets RESULT_OK and closes the screen.
 */
package com.eltavel.yxhz.module.rebate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.RebateListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.module.personal.ServiceActivity;
import com.eltavel.yxhz.presenter.RebatePresenter;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.ui.TitleBar;

public class RebateApplyActivity extends BaseActivity<BaseResult> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.panelRoleName)
    View panelRoleName;
    @BindView(R.id.panelRoleNameEdit)
    View panelRoleNameEdit;
    @BindView(R.id.tvName)
    TextView tvGameName;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvSmallUsername)
    TextView tvSmallUsername;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvServerName)
    TextView tvServerName;
    @BindView(R.id.tvRoleName)
    TextView tvRoleName;
    @BindView(R.id.etRoleName)
    EditText etRoleName;
    @BindView(R.id.etRemark)
    TextView etRemark;

    RebatePresenter presenter;

    /**
     * Record read from the intent extra "bean"; submit may overwrite its role name before sending
     * it.
     */
    RebateListBean.DataBean data;

    /**
     * Becomes true once a non-empty role name is confirmed with tvSure, and stays true even after
     * a later cancel.
     */
    boolean flag = false;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_rebate_apply;
    }

    @Override
    protected void initView() {
        data = (RebateListBean.DataBean) getIntent().getSerializableExtra("bean");
        // With no record there is nothing to show or submit, so the screen shows a message and
        // closes before any view is filled.
        if (data == null) {
            showMsg("失效记录");
            onBackPressed();
            return;
        }
        presenter = new RebatePresenter(this);

        titleBar.initGreenTheme()
                .setTitle("申请详情")
                .setOnBackListener(v -> onBackPressed());

        tvGameName.setText(data.getGamename());        // 游戏名
        tvUsername.setText(data.getUsername()); // 账号
        tvSmallUsername.setText(data.getSmall_username());         // 小号
        // Appends the currency suffix, so a total of 100 is shown as 100元.
        tvTotal.setText(data.getTotal() + "元");            // 充值金额
        tvDate.setText(Util.parseDate(data.getDate()));    // 充值时间
        tvServerName.setText(data.getServername());       // 服务器名称
        tvRoleName.setText(data.getRolename());
    }


    @OnClick({R.id.tvEdit, R.id.tvSure, R.id.tvCancel, R.id.tvHelp, R.id.ivBack})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.tvEdit:
                panelRoleName.setVisibility(View.GONE);
                panelRoleNameEdit.setVisibility(View.VISIBLE);
                break;

            case R.id.tvSure:
                // The input is trimmed, so text of only spaces counts as empty and leaves the edit
                // panel open.
                String roleName = etRoleName.getText().toString().trim();
                if (TextUtils.isEmpty(roleName)) {
                    showMsg("请输入正确的角色名");
                    return;
                } else {
                    flag = true;
                    tvRoleName.setText(roleName);
                }
                panelRoleName.setVisibility(View.VISIBLE);
                panelRoleNameEdit.setVisibility(View.GONE);
                break;

            // Cancel hides the editor without touching tvRoleName or flag, so the last confirmed
            // name is kept.
            case R.id.tvCancel:
                panelRoleName.setVisibility(View.VISIBLE);
                panelRoleNameEdit.setVisibility(View.GONE);
                break;

            case R.id.tvHelp:
                startActivity(new Intent(this, ServiceActivity.class));
                break;
        }
    }

    @OnClick(R.id.tvSubmit)
    public void submit() {
        String remark = etRemark.getText().toString().trim();
        // The name is read back from tvRoleName, not etRoleName, so only a confirmed edit is sent:
        // if the record holds A and the user confirmed B, B is sent, but text typed and then
        // cancelled is not.
        if (flag) data.setRolename(tvRoleName.getText().toString().trim());
        showLoading("正在申请");
        presenter.rebateApply(data, remark);
    }


    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(BaseResult data) {
        setResult(RESULT_OK);
        showMsg(data.getMsg());
        onBackPressed();
    }
}
