/*
 * Shows the content, exchange description and validity period of one game gift. show(bean, gameId)
 * stores both arguments and fills each text view only when the bean's value is non-empty, so
 * otherwise the layout's defaults stay. It then opens the dialog, and the close button dismisses
 * it.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameDetailBean;
import com.eltavel.yxhz.utils.Util;

public class GiftDetailsDialog extends BaseDialog implements View.OnClickListener {


    public GiftDetailsDialog(@NonNull Context context) {
        super(context, R.style.gift_details_dialog);
    }

    TextView tvDesc, tvContent, tvTime;
    GameDetailBean.GameGiftBean bean;
    private String gameId;

    @Override
    protected void init(View view) {
        tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        view.findViewById(R.id.btnClose).setOnClickListener(this);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_gift_details;
    }


    public void show(GameDetailBean.GameGiftBean bean, String gameId) {
        this.bean = bean;
        this.gameId = gameId;
        if (!TextUtils.isEmpty(bean.getContent())) {
            // Content is trimmed so leading or trailing whitespace from the data does not show.
            tvContent.setText(bean.getContent().trim());
        }
        if (!TextUtils.isEmpty(bean.getExchange())) {
            tvDesc.setText(bean.getExchange());
        }
        // The period is the start and end dates, each formatted by Util.parseDate, joined with a
        // hyphen.
        String time = Util.parseDate(bean.getStart_time()) + "-" + Util.parseDate(bean.getEnd_time());
        if (!TextUtils.isEmpty(time)) {
            tvTime.setText(time);
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                dismiss();
                break;
        }
    }
}
