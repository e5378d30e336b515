/*
 * Lets the user pick one of two sex values and saves the choice through MainPresenter before
 * reporting it. show(sex) marks the matching text view as selected and opens the dialog. Taps on
 * the two options swap the selection and set sex to 1 or 2, and the sure view sends the value as
 * the "sex" field. The dialog acts as the presenter's BindDataView: a successful result calls
 * OnSureListener.sure with the saved value, and a failure shows the returned message.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.base.view.BindDataView;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.utils.DensityUtil;

import java.util.List;

public class GenderSelectDialog extends BaseDialog implements View.OnClickListener, BindDataView<BaseResult> {

    /**
     * The listener must be non-null because bind calls it without a check.
     */
    public GenderSelectDialog(@NonNull Context context, @NonNull OnSureListener listener) {
        super(context, R.style.gift_details_dialog);
        this.listener = listener;
    }

    @Override
    protected void resetWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.9);
        window.setAttributes(lp);
    }

    TextView tvMan, tvWomen;
    /**
     * Set to 1 or 2 by the option taps; show may store any int, and any value other than 1
     * highlights the second option.
     */
    private int sex = 1;
    OnSureListener listener;
    MainPresenter presenter;

    protected void init(View view) {
        // The presenter is created with this dialog as its view, so results of updateUserInfo come
        // back through bind and fail.
        presenter = new MainPresenter(this);
        tvMan = (TextView) view.findViewById(R.id.tvMan);
        tvWomen = (TextView) view.findViewById(R.id.tvWomen);
        tvMan.setOnClickListener(this);
        tvWomen.setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_user_info_sex;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvMan:
                tvMan.setSelected(true);
                tvWomen.setSelected(false);
                sex = 1;
                break;
            case R.id.tvWomen:
                tvMan.setSelected(false);
                tvWomen.setSelected(true);
                sex = 2;
                break;
            case R.id.tvSure:
                sure();
                break;
        }
    }

    public void show(int sex) {
        this.sex = sex;
        if (sex == 1) {
            tvMan.setSelected(true);
            tvWomen.setSelected(false);
        } else {
            tvMan.setSelected(false);
            tvWomen.setSelected(true);
        }
        show();
    }

    private void sure() {
        // The value is sent as a string, so sex 2 becomes "2".
        presenter.updateUserInfo("sex", sex + "", 108);
    }

    @Override
    public void bind(BaseResult data) {
        if (data.isSuccess()) {
            // Only a successful result reaches the listener, which gets the value held in sex when
            // the result arrives.
            listener.sure(sex);
        }
    }

    @Override
    public void fail(int code, String msg) {
        showMsg(msg);
    }

    @Override
    public void prepare() {

    }

    @Override
    public void refresh(List list, int code) {

    }

    @Override
    public void complete() {

    }

    public interface OnSureListener {
        void sure(int sex);
    }
}
