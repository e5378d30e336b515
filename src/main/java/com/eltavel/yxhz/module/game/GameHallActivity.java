/*
 * Shows a tabbed hall of game categories. initView asks the presenter for the category list, and
 * bind turns the returned GameTypeBean into one tab and one GameHallFragment per category, types
 * first and then themes. The tab opened first comes from the "position" extra. The screen button
 * opens a GameTypeDialog over the loaded data. tabChange is an EventBus subscriber run on the main
 * thread, and it jumps to the tab whose category matches an event's bean.
 */
package com.eltavel.yxhz.module.game;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameTypeBean;
import com.eltavel.yxhz.bean.GameTypeBean.TypeBean;
import com.eltavel.yxhz.common.adapter.TabPageAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.dialog.GameTypeDialog;
import com.eltavel.yxhz.dialog.SearchActivity;
import com.eltavel.yxhz.presenter.GamePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameHallActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ivScreen)
    ImageView ivScreen;

    /**
     * Titles and fragments are filled in the same loop, so index i of each list, and of typeList,
     * describes the same tab.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();

    List<TypeBean> typeList = new ArrayList<>();

    GamePresenter presenter;

    int position = 0;

    /**
     * Stays null until bind receives the category list, and screen does nothing before then.
     */
    GameTypeBean data;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_game_hall;
    }

    @Override
    protected void initView() {
        presenter = new GamePresenter(this);
        position = getIntent().getIntExtra("position", 0);
        showLoading();
        presenter.gameType();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.itemShowSearch)
    public void toSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        // Passes this activity's own "type" extra on to the search screen, or -1 when it was never
        // set.
        intent.putExtra("type", getIntent().getIntExtra("type", -1));
        startActivity(intent);
    }

    @OnClick(R.id.ivScreen)
    public void screen() {
        if(data != null) {
            GameTypeDialog dialog = new GameTypeDialog(this);
            dialog.show(data);
        }
    }

    public static final int SORT = 1;//排序
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabChange(TypeBean bean){
        // Every match calls setCurrentItem, so if several entries share the same theme and id, the
        // last one decides the tab.
        for(int xx = 0; xx < typeList.size(); xx++) {
            TypeBean b = typeList.get(xx);
            if(b.getTheme() == bean.getTheme() && b.getId().equals(bean.getId())) {
                vp.setCurrentItem(xx);
            }
        }
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object o) {
        if(o instanceof GameTypeBean) {
            data = (GameTypeBean) o;
            // Types are appended before themes. With 3 types and 2 themes, the themes sit at tabs
            // 3 and 4, so a "position" extra of 4 opens the second theme.
            if(data.getType() != null) typeList.addAll(data.getType());
            if(data.getTheme() != null) typeList.addAll(data.getTheme());
            for(TypeBean bean : typeList){
                mTitles.add(bean.getName());
                fragments.add(GameHallFragment.newInstance(bean));
            }
            // A limit as large as the list keeps every category fragment alive while swiping.
            vp.setOffscreenPageLimit(typeList.size());
            vp.setAdapter(new TabPageAdapter(getSupportFragmentManager(), mTitles, fragments));
            // false stops the TabLayout from rebuilding its tabs when the adapter's data set
            // changes later.
            tabLayout.setupWithViewPager(vp, false);
            vp.setCurrentItem(position);
        }
    }

}
