/*
 * Lets a user list a game sub-account for sale or edit an existing listing. The form holds text
 * fields, a game and an account picked on other screens and delivered back through EventBus
 * subscribers, and up to nine images in a four-column grid. With an id extra, the listing is
 * loaded through dealDetail and bind fills the form; without one the form starts blank. Editing
 * the price recomputes the payout kept in receiveMoney and shown in etCoin. The sell button runs
 * validate, which copies the form into a DealBean; after VerifyDialog succeeds, the presenter
 * submits it as a new or an edited listing, and a BaseResult reply opens the deal record screen
 * and finishes.
 */
package com.eltavel.yxhz.module.deal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.AccountListBean;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.bean.SellGameListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.dialog.DealReadDialog;
import com.eltavel.yxhz.dialog.VerifyDialog;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.FileUtils;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.download.util.FormatUtil;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.photo.PhotoSelectActivity;
import com.solvonex.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SellAccountActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView recyclerImage;
    @BindView(R.id.itemSelectGame)
    TextView itemSelectGame;
    @BindView(R.id.itemSelectAccount)
    TextView itemSelectAccount;
    @BindView(R.id.etServer)
    EditText etServer;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etCoin)
    EditText etCoin;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etDesc)
    EditText etDesc;

    /**
     * This caps the grid: addPic only appends the add tile while images holds fewer than nine
     * entries, and selectImage subtracts server images from it.
     */
    public static final int MAX_IMAGE = 9;
    public static final int REQ_CHECK_IMAGES = 101;
    /**
     * A sentinel entry in images that the adapter renders as the add-image tile; validate skips it
     * when building the upload list.
     */
    public static final String FLAG_ADD = "img_add";
    /**
     * This is the intent extra key; a non-empty value puts the screen into load-and-edit mode.
     */
    public static final String ID = "id";

    DealPresenter presenter;
    SellGameListBean.SimpleGameBean gameBean;
    AccountListBean.SmallAccountBean accountBean;
    VerifyDialog verifyDialog;

    /**
     * netImages holds image URLs from a loaded listing and survives picker rounds. localImages
     * holds the paths last returned by the picker. images is the combined list the adapter shows.
     */
    List<String> netImages = new ArrayList<>();
    ArrayList<String> localImages = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    MyAdapter adapter;
    /**
     * sell is created once and reused by every validate call; when loaded from dealDetail, the
     * same object is updated, so an edit keeps whatever else the server sent.
     */
    DealBean sell;
    String id;
    /**
     * isEdit is set only by bindData and decides between sellEdit and sell.
     */
    boolean isEdit = false;

    /**
     * 手续费 5%
     * 最少收手续费 5元（利润大于0）
     */
    double receiveMoney;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_sell_account;
    }

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
        titleBar.initGreenTheme().setTitle("我要卖号").setOnBackListener(v -> onBackPressed());
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MyAdapter(this);
        recyclerImage.setAdapter(adapter);
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text short-circuits to a zero payout without parsing.
                if (!TextUtils.isEmpty(s)) {
                    int price;
                    try {
                        // The cast drops any fraction, so "12.9" counts as 12. Unparsable text
                        // such as "." counts as 0.
                        price = (int) Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                    // Worked values: a price of 60 gives a 3 fee, below 5, so the payout is 55. A
                    // price of 200 gives a 10 fee, so 190. A price of 4 gives -1, which is clamped
                    // to 0.
                    double money = 0.05 * price;
                    if (money < 5) {
                        receiveMoney = price - 5;
                    } else {
                        receiveMoney = price - money;
                    }
                    if (receiveMoney < 0) {
                        receiveMoney = 0.0;
                    }
                    etCoin.setText(FormatUtil.formatDouble(receiveMoney) + "元");
                } else {
                    etCoin.setText("0.00元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        id = getIntent().getStringExtra(ID);
        if (!TextUtils.isEmpty(id)) {
            // The loading view stays up until complete(); the listing itself arrives in bind as a
            // DealBean.
            showLoading();
            presenter.dealDetail(id);
        } else {
            // A new listing starts with only the add tile in the grid.
            addPic();
        }
        // A zero delay still defers the reader dialog through this thread's message queue, so it
        // opens after initView has returned.
        new Handler().postDelayed(() -> {
            new DealReadDialog(this).showSellerRead();
        }, 0);
    }

    @OnClick({R.id.itemSelectGame, R.id.itemSelectAccount, R.id.btnSell})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.itemSelectGame:
                // The picked game comes back as an event that gameSelected handles.
                JumpUtil.toSelectGame(this);
                break;
            case R.id.itemSelectAccount:
                // The account list is per game, so a game must be chosen first.
                if (gameBean != null) {
                    JumpUtil.toSelectAccountSell(this, gameBean);
                } else {
                    showMsg("请先选择游戏");
                }
                break;
            case R.id.btnSell:
                if (validate()) {
                    // The dialog is built once. Its success listener reads isEdit and sell when it
                    // fires, so later clicks submit the current form.
                    if (verifyDialog == null) {
                        verifyDialog = new VerifyDialog(this);
                        verifyDialog.setSuccessListener(() -> {
                            // Loading is made non-cancelable while the upload runs.
                            loadingCancelEnable(false);
                            showLoading("正在上传，请稍候..");
                            if (isEdit) {
                                presenter.sellEdit(sell);
                            } else {
                                presenter.sell(sell);
                            }
                        });
                    }
                    verifyDialog.show();
                }
                break;
        }
    }


    /**
     * Copies every text field into sell before checking anything, so sell mirrors the form even
     * when a check fails. Returns false at the first failing check after showing a message;
     * returns true once imgs is set.
     */
    private boolean validate() {
        if (sell == null) {
            sell = new DealBean();
        }
        sell.setServer_name(etServer.getText().toString().trim());
        sell.setPrice(etPrice.getText().toString().trim());
        sell.setTitle(etTitle.getText().toString().trim());
        sell.setSecond_passwd(etPwd.getText().toString().trim());
        sell.setDescriptions(etDesc.getText().toString().trim());
        // The computed payout is stored as text, for example a price of 60 gives "55.0".
        sell.setGame_coin(receiveMoney + "");

        if (gameBean == null) {
            showMsg("请选择游戏");
            return false;
        } else {
            sell.setGame_id(gameBean.getGameid());
        }

        if (accountBean == null) {
            showMsg("请选择小号");
            return false;
        } else {
            sell.setSmall_username(accountBean.getUsername());
        }

        if (TextUtils.isEmpty(sell.getServer_name())) {
            // The field's own hint text is reused as the prompt.
            showMsg(etServer.getHint().toString());
            return false;
        }


        if (TextUtils.isEmpty(sell.getPrice())) {
            showMsg("请输入出售价");
            return false;
        }

        // This rejects payouts under 1: a price of 5 yields 0 and fails, while a price of 6 yields
        // 1 and passes.
        if (receiveMoney < 1) {
            showMsg("出售价需高于5元");
            return false;
        }

        if (TextUtils.isEmpty(sell.getTitle())) {
            showMsg("请输入标题");
            return false;
        }

        if (sell.getTitle().length() < 3) {
            showMsg("标题不能少于3个字");
            return false;
        }

        if (TextUtils.isEmpty(sell.getDescriptions())) {
            showMsg("请填写商品描述");
            return false;
        }
        if (sell.getDescriptions().length() < 10) {
            showMsg("商品描述不能少于10个字");
            return false;
        }
        // The count includes the FLAG_ADD placeholder whenever it is present, so three photos plus
        // the add tile make four entries.
        if (images.size() < 4) {
            showMsg("请上传至少3张图片");
            return false;
        }

        // Server images are sent back as their http URLs, local paths are sent as Base64 file
        // contents, and the placeholder is dropped.
        List<String> imgs = new ArrayList<>();
        for (String s : images) {
            if (FLAG_ADD.equals(s)) {
                continue;
            }
            if (s.contains("http://")) {
                imgs.add(s);
            } else {
                imgs.add(image2String(s));
            }
        }
        sell.setImgs(imgs);
        return true;
    }

    public String image2String(String s) {
        // The whole file is read into memory and encoded with Base64.DEFAULT; stripping CR and LF
        // removes the line breaks that flag inserts, leaving a single-line string.
        return new String(Base64.encode(FileUtils.File2byte(s), Base64.DEFAULT)).replace("\r", "").replace("\n", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameSelected(SellGameListBean.SimpleGameBean gameBean) {
        this.gameBean = gameBean;
        itemSelectGame.setText(gameBean.getName());
        // Switching games clears the chosen account, since accounts are listed per game.
        this.accountBean = null;
        itemSelectAccount.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountSelected(AccountListBean.SmallAccountBean accountBean) {
        this.accountBean = accountBean;
        itemSelectAccount.setText(accountBean.getUsername());
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object obj) {
        // A DealBean comes from dealDetail and fills the form for editing. A BaseResult comes from
        // sell or sellEdit and ends the flow.
        if (obj instanceof DealBean) {
            sell = (DealBean) obj;
            bindData();
        } else if (obj instanceof BaseResult) {
            showMsg(((BaseResult) obj).getMsg());
            startActivity(new Intent(this, DealRecordActivity.class));
            finish();
        }
    }

    @Override
    public void fail(int code, String msg) {
        showAlert(msg);
    }

    private void bindData() {
        if (sell != null) {
            // gameBean and accountBean are rebuilt from the listing's ids and names, so validate
            // passes without the user picking them again.
            isEdit = true;
            gameBean = new SellGameListBean.SimpleGameBean();
            gameBean.setGameid(sell.getGame_id());
            gameBean.setName(sell.getName());
            itemSelectGame.setText(gameBean.getName());

            accountBean = new AccountListBean.SmallAccountBean();
            accountBean.setUsername(sell.getSmall_username());
            itemSelectAccount.setText(accountBean.getUsername());

            etServer.setText(sell.getServer_name());
            // Setting the price fires the TextWatcher, so receiveMoney and etCoin are recomputed
            // from the loaded price.
            etPrice.setText(sell.getPrice());
            etTitle.setText(sell.getTitle());
            etPwd.setText(sell.getSecond_passwd());
            etDesc.setText(sell.getDescriptions());

            if (sell.getImgs() != null && sell.getImgs().size() > 0) {
                netImages.addAll(sell.getImgs());
                // regroupImage replaces images with the server URLs before addPic appends the add
                // tile.
                regroupImage();
            }
            addPic();
        }
    }

    public void selectImage() {
        // Local picks may fill only the slots server images leave: with four server images, up to
        // five can be chosen.
        int maxSelect = MAX_IMAGE - netImages.size();
        Intent intent = new Intent(this, PhotoSelectActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", maxSelect);
        intent.putExtra("select_count_mode", 1);
        // The previous local picks are passed in as preselected, and the picker's result replaces
        // them as a whole.
        intent.putExtra("default_list", localImages);
        startActivityForResult(intent, REQ_CHECK_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CHECK_IMAGES && resultCode == Activity.RESULT_OK) {
            // images is rebuilt from the server images first, dropping the earlier local picks and
            // the add tile, so reselecting adds no duplicates. With 2 server images and 4 picks,
            // the grid shows 6 images plus the add tile.
            regroupImage();
            if (data != null) {
                localImages = data.getStringArrayListExtra("select_result");
                images.addAll(localImages);
            }
            addPic();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void regroupImage() {
        images.clear();
        images.addAll(netImages);
    }

    private void addPic() {
        // The add tile is appended only while there is room and only once; with nine images it
        // disappears.
        if (images.size() < MAX_IMAGE && !images.contains(FLAG_ADD))
            images.add(FLAG_ADD);
        adapter.resetData(images);
    }

    private class MyAdapter extends CommonAdapter<String> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_sell_image);
        }

        @Override
        protected void convert(ViewHolder holder, final String image, int position) {
            // The add tile hides the delete button and opens the picker when tapped.
            if (FLAG_ADD.equals(image)) {
                holder.setVisible(R.id.ivDelete, false)
                        .setImage(R.id.ivImage, R.drawable.img_add_image)
                        .setOnClickListener(R.id.ivImage, v -> selectImage());
            } else {
                holder.setVisible(R.id.ivDelete, true)
                        .setImage(R.id.ivImage, image)
                        .setOnClickListener(R.id.ivDelete, v -> {
                            // The image is removed from whichever lists hold it, and addPic brings
                            // back the add tile if the grid has dropped below nine.
                            images.remove(image);
                            netImages.remove(image);
                            localImages.remove(image);
                            addPic();
                        });
            }
        }
    }
}
