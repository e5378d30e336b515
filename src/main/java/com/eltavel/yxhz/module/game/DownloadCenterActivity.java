/*
 * Lists the apps known to the download manager and keeps their stored status in line with what is
 * on the device. initList reads the list, corrects each status and resets the adapter; it runs
 * from initView and again on each resume. The right button of the title bar toggles the adapter's
 * manage mode, and AppInfo events update single rows.
 */
package com.eltavel.yxhz.module.game;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.adapter.DownloadAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.utils.CommonUtils;
import com.solvonex.download.DownloadManager;
import com.solvonex.download.entity.AppInfo;
import com.solvonex.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadCenterActivity extends BaseActivity
{
    @BindView (R.id.titleBar)
    TitleBar titleBar;
    @BindView (R.id.tvDone)
    TextView tvDone;
    @BindView (R.id.recycler)
    RecyclerView recycler;
    @BindView (R.id.panelNoData)
    View panelNoData;
    @BindView (R.id.tvNoData)
    TextView tvNoData;

    /**
     * Replaced with the download manager's list on each initList call.
     */
    List<AppInfo> apps = new ArrayList<>();
    DownloadAdapter adapter;

    @Override
    protected int initLayoutID()
    {
        return R.layout.activity_download_center;
    }

    @Override
    protected void initView()
    {
        titleBar.initGreenTheme()
                .setTitle("我的下载")
                .setOnBackListener(v -> onBackPressed())
                .setDoneText("管理")
                .setTvDoneListener(v -> managerDownload());
        tvNoData.setText("暂无游戏，快去下载吧");

        adapter = new DownloadAdapter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler.setAdapter(adapter);
        // The adapter reports its new size, and the empty panel is shown only when that size is 0.
        // Change animations are turned off below so repeated single-row updates do not cross-fade
        // the row.
        adapter.setSizeChangeListener(size -> {
            if (size == 0)
                panelNoData.setVisibility(View.VISIBLE);
            else
                panelNoData.setVisibility(View.GONE);
        });

        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        initList();
    }

    public void managerDownload()
    {
        // The button label flips together with the mode, so each tap reverses the previous one.
        if (adapter.isManage())
        {
            tvDone.setText("管理");
            adapter.manageDownload(false);
        } else
        {
            tvDone.setText("取消");
            adapter.manageDownload(true);
        }
    }

    /**
     * EventBus calls this on the main thread, so the adapter can change row views directly.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void update(AppInfo event)
    {
        adapter.updateItem(event);
    }

    public void initList()
    {
        // Creates the adapter if none exists yet.
        if (adapter == null)
            adapter = new DownloadAdapter(this);
        apps = DownloadManager.getInstance().getAppList();

        // 根据安装情况和安装包是否存在修正下载状态
        for (AppInfo app : apps)
        {
            // Status 3 becomes 6 when the package is installed. It becomes 5 when the package is
            // not installed and its file is gone. If the file is still present, it stays 3.
            if (app.getStatus() == 3)
            {
                if (CommonUtils.isAppInstalled(app.getPackageName(), DownloadCenterActivity.this))
                {
                    app.setStatus(6);
                    DownloadManager.getInstance().getDao().update(app);
                } else
                {
                    if (!CommonUtils.isFileExists(app.getPath()))
                    {
                        app.setStatus(5);
                        DownloadManager.getInstance().getDao().update(app);
                    }
                }
            } else if (app.getStatus() == 6)
            {
                // Status 6 is left alone while the app is installed. Once the app is uninstalled,
                // it becomes 3 if the file still exists and 5 if not. Each change is written back
                // through the DAO so the stored record matches the list.
                if (!CommonUtils.isAppInstalled(app.getPackageName(), DownloadCenterActivity.this))
                {
                    if (!CommonUtils.isFileExists(app.getPath()))
                    {
                        app.setStatus(5);
                        DownloadManager.getInstance().getDao().update(app);
                    } else
                    {
                        app.setStatus(3);
                        DownloadManager.getInstance().getDao().update(app);
                    }
                }
            }
        }

        adapter.resetData(apps);
        if (apps.size() == 0)
            panelNoData.setVisibility(View.VISIBLE);
        else
            panelNoData.setVisibility(View.GONE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The null check skips the reload until initView has created the adapter.
        if (adapter != null)
            initList();
    }
}
