/*
 * Screen for writing a comment or a reply. It reads a content id, an optional username and an
 * optional parent comment from the launching intent, then sends the typed text through a
 * CommentPresenter when the title bar's done action is tapped. complete hides the loading
 * indicator and bind closes the screen; both are called from outside this class.
 */
package com.eltavel.yxhz.module.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.CommentListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.CommentPresenter;
import com.solvonex.ui.TitleBar;

public class CommentAddActivity extends BaseActivity {
    public static final String ConId = "con_id";
    public static final String Username = "username";
    public static final String Data = "data";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etContent)
    EditText etContent;
    CommentPresenter presenter;
    String conId;
    String username;
    /**
     * Parent comment id: "0" means a top-level comment, and any other value is taken from the
     * passed DataBean and marks a reply.
     */
    String pid = "0";
    CommentListBean.DataBean data;

    @Override
    protected void initView() {
        presenter = new CommentPresenter(this);
        titleBar.initGreenTheme().setTitle("评论详情").setOnBackListener(v -> {
            onBackPressed();
        }).setDoneText("发送").setTvDoneListener(v -> {
            comment();
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showMsg("数据出错！");
            onBackPressed();
            return;
        }
        conId = bundle.getString(ConId);
        username = bundle.getString(Username);
        // With a parent comment the post becomes a reply. pid takes the parent's id, and the hint
        // names the parent's author only when no explicit username was passed.
        if (bundle.getSerializable(Data) != null) {
            data = (CommentListBean.DataBean) bundle.getSerializable(Data);
            pid = data.getId();
            if (TextUtils.isEmpty(username)) {
                etContent.setHint("回复@" + data.getUsername());
            }
        }

    }

    public void comment() {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showMsg("评论内容不能为空");
            return;
        }
        showLoading("正在评论");
        // Only replies carry the parent author's user id, so for pid "0" this stays null. data is
        // read only when pid was taken from it, which keeps this from touching a null data.
        String commentUid = null;
        if (!"0".equals(pid))
            commentUid = data.getUserid();
        presenter.comment(conId, pid, content, commentUid);
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object obj) {
        setResult(RESULT_CANCELED);
        onBackPressed();

    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_comment_add;
    }

}
