/*
 * Collects one line of text under a caller-chosen title and hands it, with a caller-chosen tag, to
 * an OnSureListener. show(title, tag, content) stores the title and tag, fills the title, hint and
 * default text, then opens the dialog. Pressing the sure button trims the input and either shows a
 * prompt built from the title when it is empty or passes it to the listener. The tag is not
 * interpreted here; it only lets one listener tell apart the fields it edits.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.DensityUtil;

/**
 * 通用输入弹窗
 */
public class CommonEditDialog extends BaseDialog implements View.OnClickListener {

    public interface OnSureListener {
        /**
         * @param content 输入内容
         * @param tag     存储标识
         */
        void sure(String content, String tag);
    }

    public CommonEditDialog(@NonNull Context context) {
        super(context, R.style.gift_details_dialog);
    }

    @Override
    protected void resetWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 90% of the screen width, truncated to int; on a 1080-pixel-wide screen that
        // gives 972.
        lp.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.9);
        window.setAttributes(lp);
    }

    /**
     * Holds the tag given to show and is passed back unchanged as the listener's second argument.
     */
    String type;
    String title;
    OnSureListener listener;
    TextView tvTitle;
    EditText etContent;

    protected void init(View view) {
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.btnSure).setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        etContent = (EditText) view.findViewById(R.id.etContent);
    }

    @Override
    protected int getView() {
        return R.layout.dialog_common_edit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btnSure:
                // Trimming makes input of only spaces count as empty, so it is rejected with the
                // prompt.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showMsg("请输入" + title);
                    return;
                }
                if (listener != null) {
                    // The dialog stays open after a successful sure; closing it is left to the
                    // listener or the close icon.
                    listener.sure(content, type);
                }
                break;
        }
    }

    /**
     * @param title   标题和输入提醒文字
     * @param tag     标识当前内容
     * @param content 默认显示的文字
     */
    public void show(String title, String tag, String content) {
        this.title = title;
        this.type = tag;
        // These views are bound in init, so this method relies on init having run before it is
        // called.
        tvTitle.setText("设置" + title);
        etContent.setHint("请输入" + title);
        etContent.setText(content);
        etContent.requestFocus();
        show();
    }

    public void setListener(OnSureListener listener) {
        this.listener = listener;
    }
}
