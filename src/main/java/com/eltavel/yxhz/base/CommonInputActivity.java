/*
 * Provides a screen for editing one line of text with a length limit: buildIntent packs the title,
 * starting content and maximum length, initView applies them, and done() returns the trimmed text
 * as the "content" extra with RESULT_OK. The back button instead finishes with RESULT_CANCELED. A
 * counter under the field shows the current length next to the maximum on every edit.
 */
package com.eltavel.yxhz.base;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;

import org.json.JSONObject;

public class CommonInputActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSize)
    TextView tvSize;

    /**
     * Maximum character count, taken from the "max" extra and set to 20 when the extra is missing.
     */
    int length = 20;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_common_input;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        length = intent.getIntExtra("max", 20);
        tvTitle.setText("设置" + title);
        etContent.setHint("请输入" + title);
        tvDone.setVisibility(View.VISIBLE);
        tvDone.setText("确定");
        // The length filter is set before the starting text is inserted, so starting content
        // longer than the limit is cut; with max 5, "abcdefg" becomes "abcde".
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length) {
        }});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvSize.setText(getString(R.string.param_text_size, s.length(), length));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The text is set after the watcher is added, so the counter already shows the starting
        // length when the screen opens.
        etContent.setText(intent.getStringExtra("content"));
    }

    @OnClick(R.id.ivBack)
    public void back() {
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    @OnClick(R.id.tvDone)
    public void done() {
        String content = etContent.getText().toString().trim();
        // Text made only of spaces trims to empty; the field's hint is then shown as the message
        // and the screen stays open.
        if (TextUtils.isEmpty(content)) {
            showMsg(etContent.getHint().toString());
            return;
        }
        Intent i = new Intent();
        i.putExtra("content", content);
        setResult(RESULT_OK, i);
        finish();
    }

    public static Intent buildIntent(Context context, String title, String content, int max) {
        Intent i = new Intent(context, CommonInputActivity.class);
        i.putExtra("title", title);
        i.putExtra("content", content);
        i.putExtra("max", max);
        return i;
    }

    @Override
    public void success(JSONObject json, int id) {

    }
}
