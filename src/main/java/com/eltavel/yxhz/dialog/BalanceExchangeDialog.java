/*
 * Cancelable input dialog that asks for an exchange amount and hands it to an OnSureListener. Only
 * btnSure is wired to onClick, so every click here is a confirm.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.eltavel.yxhz.R;

public class BalanceExchangeDialog extends BaseDialog implements View.OnClickListener {
    public BalanceExchangeDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        setCancelable(true);
    }

    /**
     * Holds the amount text, which is read only on confirm.
     */
    EditText etContent;

    @Override
    protected void init(View view) {
        etContent = (EditText) view.findViewById(R.id.etContent);

        view.findViewById(R.id.btnSure).setOnClickListener(this);
    }

    public interface OnSureListener {
        /**
         * Receives the trimmed text as typed, not parsed as a number.
         */
        void exchange(String gold);
    }

    OnSureListener listener;

    public void setListener(OnSureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String gold = etContent.getText().toString().trim();
        // Empty or blank input shows a prompt and keeps the dialog open. Otherwise the listener,
        // if set, runs before the dialog closes.
        if (TextUtils.isEmpty(gold)) {
            showMsg("请输入兑换数量");
            return;
        }
        if (listener != null)
            listener.exchange(gold);
        dismiss();
    }

    @Override
    protected int getView() {
        return R.layout.dialog_balance_exchange;
    }
}
