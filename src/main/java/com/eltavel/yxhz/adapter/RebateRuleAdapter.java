package com.eltavel.yxhz.adapter;

import android.content.Context;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.Rule;

import java.util.List;

/**
 * The rebate event's tiers: the recharge amount and the rebate rate of each.
 */
public class RebateRuleAdapter extends BaseItemAdapter<Rule> {

    public RebateRuleAdapter(Context context, List<Rule> rules) {
        super(context, rules, R.layout.item_rebate_rule);
    }

    @Override
    public void convert(ViewHolder holder, int position, Rule rule) {
        // Values go in unformatted: a recharge of 100 and a profit of 5 show as "充值100元" and
        // "返利5%".
        holder.setText2(R.id.tv_recharge, "充值" + rule.getRate_recharge() + "元");
        holder.setText2(R.id.tv_profit, "返利" + rule.getRate_profit() + "%");
    }
}
