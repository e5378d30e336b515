/*
 * Single-field text editor screen that is started for a result. The caller builds the intent with
 * buildIntent, and the screen shows the title and the current text, limits the input length and
 * shows a live character count. The confirm button returns the trimmed text under "content" with
 * RESULT_OK. Back returns RESULT_CANCELED with no data.
 */
package com.eltavel.yxhz.common.base;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.solvonex.ui.TitleBar;

public class CommonInputActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSize)
    TextView tvSize;

    /**
     * Maximum input length. It sets both the length filter and the counter's upper bound, and
     * stays 20 when the intent has no "max" extra.
     */
    int length = 20;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        length = intent.getIntExtra("max", 20);
        titleBar.initGreenTheme().setTitle("设置" + title)
                .setOnBackListener(v -> onBackPressed())
                .setDoneText("确定").setTvDoneListener(v -> done());
        etContent.setHint("请输入" + title);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length) {}});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText below, so the counter is right from
                // the start. For example, 5 characters with a max of 20 passes 5 and 20 to the
                // size string.
                tvSize.setText(getString(R.string.param_text_size, s.length(), length));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Set after the filter and watcher are attached, so the initial text is cut to length and
        // counted.
        etContent.setText(intent.getStringExtra("content"));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    public void done() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            // Empty or whitespace-only input keeps the screen open and shows the hint, which names
            // the field being asked for.
            showMsg(etContent.getHint().toString());
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("content", content);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * These extra keys must match the ones initView reads. length becomes the "max" extra.
     */
    public static Intent buildIntent(Context context, String title, String content, int length) {
        Intent intent = new Intent(context, CommonInputActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("max", length);
        return intent;
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_common_input;
    }
}
