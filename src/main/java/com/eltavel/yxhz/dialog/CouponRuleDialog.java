/*
 * Displays a titled block of rule text that the caller supplies as HTML. show(title, rule) fills
 * both views and opens the dialog, and the back icon closes it. Html.fromHtml turns tags in the
 * rule into styled text, so a rule without tags shows as written.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.eltavel.yxhz.R;

public class CouponRuleDialog extends BaseDialog {

    public CouponRuleDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    TextView tvRule, tvTitle;

    protected void init(View view) {
        tvRule = (TextView) view.findViewById(R.id.tvRule);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        view.findViewById(R.id.ivBack).setOnClickListener(v -> {
            dismiss();
        });
    }

    public void show(String title, String rule) {
        tvTitle.setText(title);
        tvRule.setText(Html.fromHtml(rule));
        show();
    }

    @Override
    protected int getView() {
        return R.layout.dialog_coupon_rule;
    }
}
