/*
 * Runs a prize wheel. getData loads award info, and bind turns an AwardBaseInfo into wheel slots,
 * rule text and the remaining draw count. startTurn asks the presenter for a draw. The
 * AwardResultBean that comes back is mapped to a wheel position and spun, and the wheel's listener
 * then shows an AwardDialog and reloads the info. The isTurn flag gates input throughout: it
 * starts true, drops to false once info is bound or a request fails, and is set true again
 * whenever a draw is requested.
 */
package com.eltavel.yxhz.module.task;

import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.AwardBaseInfo;
import com.eltavel.yxhz.bean.AwardResultBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.dialog.AwardDialog;
import com.eltavel.yxhz.dialog.AwardRecordDialog;
import com.eltavel.yxhz.dialog.NoScoreDialog;
import com.eltavel.yxhz.dialog.RestartTurnDialog;
import com.eltavel.yxhz.presenter.TaskPresenter;
import com.eltavel.yxhz.ui.TurntableView;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.ui.TitleBar;

public class TurntableActivity extends BaseActivity {
    TaskPresenter presenter;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvTurntable)
    TurntableView turntable;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvTime)
    TextView tvTime;
    AwardBaseInfo data;
    String currentType = "";
    boolean isTurn = true;
    /**
     * This flag limits the paid-spin confirmation to one showing per activity instance.
     */
    boolean isFirst = true;
    boolean isVisible = false;
    AwardRecordDialog recordDialog;

    @Override
    protected int initLayoutID() {
        // The window flag is set while the layout id is supplied, so content can draw under a
        // translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_turntable;
    }

    @Override
    protected void initView() {
        titleBar.initTransparentTheme()
                .setOnBackListener(view -> onBackPressed());
        presenter = new TaskPresenter(this);
        turntable.setListener(awardName -> {
            if (isFinishing()) return;
            if (recordDialog != null && recordDialog.isShowing()) {
                recordDialog.dismiss();
            }
            new AwardDialog(this)
                    .setSureListener(() -> {
                        isTurn = true;
                        presenter.awardGet();
                    })
                    .show(awardName, currentType);
            // Spinning is unblocked and the info reloaded, so the draw count reflects the finished
            // spin. Confirming the dialog starts the next draw immediately.
            isTurn = false;
            getData();
        });
        getData();
    }

    @Override
    public void getData() {
        presenter.awardInfo("1");
    }

    @OnClick(R.id.btnRecord)
    public void record() {
        // The record dialog is created once and reused, which also lets the wheel listener find
        // and close it.
        if (recordDialog == null) {
            recordDialog = new AwardRecordDialog(this);
        }
        recordDialog.show();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.ivTurntable)
    public void startTurn() {
        if (isTurn) return;
        // once free draws are used up, confirm the first paid spin
        if (data != null && !data.hasFreeCount() && isFirst && !isTurn) {
            isFirst = false;
            RestartTurnDialog dialog = new RestartTurnDialog(this);
            // The spin starts only once the user confirms. If the dialog is left unconfirmed,
            // isTurn stays false and the wheel stays tappable.
            dialog.show(v -> {
                isTurn = true;
                presenter.awardGet();
                dialog.dismiss();
            });
        } else {
            isTurn = true;
            presenter.awardGet();
        }
    }

    @Override
    public void fail(int code, String msg) {
        // Any failure unblocks the wheel before the base class handles the error.
        isTurn = false;
        // 106: not enough points to draw
        if (code == 106) {
            NoScoreDialog dialog = new NoScoreDialog(this);
            dialog.show(v -> {
                dialog.dismiss();
                JumpUtil.jump2Invite(this);
            });
        }
        super.fail(code, msg);
    }

    @Override
    public void bind(Object o) {
        if (o instanceof AwardBaseInfo) {
            data = (AwardBaseInfo) o;
            bindData();
        } else if (o instanceof AwardResultBean) {
            AwardResultBean bean = ((AwardResultBean) o);
            int pos = turntable.getPosition(bean.getName());
            // currentType is stored before rotate, so the dialog shown when the wheel stops
            // carries this award's type.
            currentType = bean.getType();
            turntable.rotate(pos);
        }
    }

    public void bindData() {
        isTurn = false;
        turntable.setAwards(data.toNameArray(), data.toImageArray());
        tvRule.setText(data.toRuleStr());
        // Negative counts display as zero: -2 shows "0", while 3 shows "3".
        String count = data.getDraw_num() < 0 ? "0" : data.getDraw_num() + "";
        tvTime.setText(count);
    }

    @Override
    protected void onResume() {
        isVisible = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isVisible = false;
        super.onPause();
    }
}
