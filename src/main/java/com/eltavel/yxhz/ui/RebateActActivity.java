/*
 * Shows one game's rebate activity from the launching Intent: game name, active period, a rule
 * list, a collapsible tip section, and buttons to start the game or contact customer service.
 * initViews reads the gameName, packageName, startTime, endTime and proportionBeanList extras. It
 * keeps the package name for the start-game click, which checks that the package is installed
 * before launching it. The tip container and the arrow image both call toggleTip, which shows or
 * hides the two tip views together.
 */
package com.eltavel.yxhz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.RebateRuleAdapter;
import com.eltavel.yxhz.bean.RebateProportionBean;
import com.eltavel.yxhz.util.FileUtils2;

public class RebateActActivity extends BaseActivity {

    private LinearLayout backLayout;//左上角返回键
    private TextView titleView;//标题内容
    private FrameLayout tipContainer;//活动简介容器
    private ListView proportionListView;
    private RebateRuleAdapter rebateAdapter;
    private TextView gameNameView;
    private TextView actTimeView;
    private ImageView openCloseButton;
    private TextView tip2View;
    private TextView tip3View;
    private Button startGameButton;
    private Button connectKefuButton;
    /**
     * Holds the packageName extra, not a display title; used only to check installation and launch
     * the game.
     */
    private String gameTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_act);
        initViews();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.title_other_back);
        titleView = (TextView) findViewById(R.id.title_other_game_name);
        tipContainer = (FrameLayout) findViewById(R.id.tip_container);
        titleView.setText("返利活动");
        proportionListView = (ListView) findViewById(R.id.proportion_list_view);
        tip2View = (TextView) findViewById(R.id.tip_2);
        tip3View = (TextView) findViewById(R.id.tip_3);
        openCloseButton = (ImageView) findViewById(R.id.open_close_btn);
        gameNameView = (TextView) findViewById(R.id.game_name);
        actTimeView = (TextView) findViewById(R.id.act_time);
        startGameButton = (Button) findViewById(R.id.start_game_btn);
        connectKefuButton = (Button) findViewById(R.id.connect_kefu);

        backLayout.setOnClickListener(this);
        tipContainer.setOnClickListener(this);
        startGameButton.setOnClickListener(this);
        connectKefuButton.setOnClickListener(this);
        openCloseButton.setOnClickListener(this);

        rebateAdapter = new RebateRuleAdapter(context, null);
        Intent intent = getIntent();
        gameNameView.setText(intent.getStringExtra("gameName"));
        gameTitle = intent.getStringExtra("packageName");
        String startTime = FileUtils2.formatDate(intent.getStringExtra("startTime"));
        // An endTime containing 永久 is shown unchanged; any other value is formatted the same way
        // as startTime. This requires the endTime extra to be present.
        String endTime = intent.getStringExtra("endTime").contains("永久") ? intent.getStringExtra("endTime") : FileUtils2.formatDate(intent.getStringExtra("endTime"));
        // Rendered as "start  至  end", with two spaces on each side of the separator.
        actTimeView.setText(startTime + "  至  " + endTime);

        // The extra must be a serialized RebateProportionBean; its getRule() list becomes the
        // adapter data.
        RebateProportionBean rebateProportionBean = (RebateProportionBean) intent.getSerializableExtra("proportionBeanList");
        rebateAdapter = new RebateRuleAdapter(context, rebateProportionBean.getRule());
        proportionListView.setAdapter(rebateAdapter);
    }

    private void toggleTip() {
        // Expanded or collapsed state is read from tip2 alone; tip3 is always set alongside it, so
        // the two stay in step. The arrow points down when collapsed and up when expanded.
        if (tip2View.getVisibility() == View.VISIBLE) {
            openCloseButton.setImageResource(R.mipmap.rebate_guide_down);
            tip2View.setVisibility(View.GONE);
            tip3View.setVisibility(View.GONE);
        } else {
            openCloseButton.setImageResource(R.mipmap.rebate_guide_up);
            tip2View.setVisibility(View.VISIBLE);
            tip3View.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void onNoNetwork() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_other_back:
                onBackPressed();
                break;
            // The tip container and the arrow button do the same thing, so either tap toggles the
            // tips.
            case R.id.tip_container:
                toggleTip();
                break;
            case R.id.open_close_btn:
                toggleTip();
                break;
            case R.id.start_game_btn:
                // When the package is not installed the user only gets a toast; nothing is
                // downloaded or opened.
                if (FileUtils2.isAppInstalled(gameTitle,context)) {
                    FileUtils2.launchApp(context, gameTitle);
                } else {
                    showToast("本地没有此游戏，无法启动");
                }
                break;
            // Customer service is a separate screen, started with no extras.
            case R.id.connect_kefu:
                startActivity(new Intent(context, KeFuActivity.class));
                break;
        }
    }

}
