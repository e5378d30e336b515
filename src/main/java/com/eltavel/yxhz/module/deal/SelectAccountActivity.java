/*
 * Lets the user pick one account of a game to sell. The game arrives in the intent extra BEAN, and
 * its icon and name are shown above a RecyclerView wrapped in a LoadMoreWrapper. initView builds
 * the list and calls getData, whose response arrives in success and is parsed and passed to
 * bindData. Tapping a row stores it in checkedItem, updates btnSure's enabled state and redraws
 * the checkboxes. sure() posts the chosen account on the default EventBus and closes the screen.
 */
package com.eltavel.yxhz.module.deal;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.base.BaseActivity;
import com.eltavel.yxhz.bean.SellAccountListBean;
import com.eltavel.yxhz.bean.SellGameListBean;
import com.eltavel.yxhz.net.ApiManager;
import com.eltavel.yxhz.utils.ResultParser;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;
import com.zhk.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SelectAccountActivity extends BaseActivity {
    public static final String BEAN = "bean";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.btnSure)
    Button btnSure;
    SellGameListBean.SimpleGameBean bean;
    List<SellAccountListBean.SmallAccountBean> list;

    MyAdapter adapter;
    LoadMoreWrapper wrapper;
    /**
     * Holds the last requested page; getData pre-increments it, so the first request asks for page
     * 1.
     */
    int page = 0;
    /**
     * Compared by reference in convert, so a row shows as checked only if it is the exact object
     * that was tapped.
     */
    SellAccountListBean.SmallAccountBean checkedItem;


    @Override
    protected void initView() {
        tvTitle.setText("选择小号");
        bean = (SellGameListBean.SimpleGameBean) getIntent().getSerializableExtra(BEAN);
        // Without a game there is nothing to query: the method returns before the adapter is set
        // up and before getData runs.
        if (bean == null) {
            showMsg("游戏不存在");
            return;
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyAdapter(this);
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);

        Glide.with(this).load(bean.getGame_icon()).dontAnimate().fallback(R.drawable.game_icon)
                .error(R.drawable.game_icon).placeholder(R.drawable.game_icon).into(ivIcon);
        tvName.setText(bean.getName());

        getData();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    public void getData() {
        // The first call sends page 1 and the next sends page 2, and bindData reads this same
        // counter to choose between replacing and appending rows.
        ApiManager.getInstance().sellAccountList(this, this, bean.getGameid(), ++page);
    }

    @Override
    public void success(JSONObject jsonObject, int requestCode) {
        // requestCode is ignored, because this screen issues only the account-list request.
        bindData((SellAccountListBean) ResultParser.getInstant().parseContent(jsonObject, SellAccountListBean.class));
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_select_account;
    }

    //根据是否有选择来控制按钮
    public void checkButton() {
        if (checkedItem == null) {
            btnSure.setEnabled(false);
        } else {
            btnSure.setEnabled(true);
        }
    }

    @OnClick(R.id.btnSure)
    public void sure() {
        // Subscribers receive the SmallAccountBean object itself as the event.
        EventBus.getDefault().post(checkedItem);
        onBackPressed();
    }

    public void bindData(SellAccountListBean bean) {
        list = bean.getData();
        // Page 1 is the first load, so its rows replace any existing ones. For example, on the
        // second getData page is 2 and those rows are appended below the first page.
        if (page == 1) {
            wrapper.resetData(list);
        } else {
            wrapper.addData(list);
        }

    }
    private class MyAdapter extends CommonAdapter<SellAccountListBean.SmallAccountBean>{

        public MyAdapter(Context context) {
            super(context, R.layout.item_select_account);
        }

        @Override
        protected void convert(ViewHolder holder, SellAccountListBean.SmallAccountBean item, int position) {
            CheckBox checkBox = (CheckBox) holder.getView(R.id.cbAccount);
            // Reference equality gives single selection: after a tap, notifyDataSetChanged rebinds
            // every row, so the previously checked box clears.
            checkBox.setChecked(checkedItem == item);
            checkBox.setText(item.getUsername());
            holder.setText(R.id.tvLabel, "累充" + item.getRecharge() + "元");
            holder.setOnItemClickListener(v -> {
                checkedItem = item;
                checkButton();
                wrapper.notifyDataSetChanged();
            });
        }
    }
}
