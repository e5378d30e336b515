/*
 * Shows download records as rows whose state label and button depend on each AppInfo's status, and
 * turns button taps into DownloadManager calls to pause, resume, install, launch or delete. Taps
 * change the status on the shared AppInfo object and then rebind, so the next convert draws the
 * new state; some paths also write the record through the manager's DAO. updateItem merges
 * incoming AppInfo updates into the list by id, and manage mode replaces every row's button with a
 * delete action.
 */
package com.eltavel.yxhz.common.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.FileUtils;
import com.solvonex.download.DownLoadObserver;
import com.solvonex.download.DownloadManager;
import com.solvonex.download.entity.AppInfo;
import com.solvonex.download.util.FormatUtil;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadAdapter extends CommonAdapter<AppInfo> {

    private OnSizeChangeListener sizeChangeListener;
    /**
     * When true, the delete block at the end of convert runs after the status branch and overrides
     * the button text and listener on every row.
     */
    private boolean isManage = false;

    public DownloadAdapter(Context context) {
        super(context, R.layout.item_download);
    }

    public boolean isManage() {
        return isManage;
    }

    public void manageDownload(boolean manage) {
        isManage = manage;
        // Rebinds all rows so every button switches mode at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, AppInfo item, int position) {
        // Uses getIcon when it is non-empty and falls back to getGameIcon otherwise, including
        // when getIcon is null.
        if (!TextUtils.isEmpty(item.getIcon())) {
            holder.setImage(R.id.ivIcon, item.getIcon(), R.drawable.icon_game_default);
        } else {
            holder.setImage(R.id.ivIcon, item.getGameIcon(), R.drawable.icon_game_default);
        }
        ProgressBar pbDownload = (ProgressBar) holder.getView(R.id.pbDownload);
        // With a max of 1000, a progress of 250 fills a quarter of the bar.
        pbDownload.setMax(1000);
        holder.setText(R.id.tvName, item.getName())
                .setText(R.id.tvSize, FormatUtil.getDownloadSize(item))
                .setProgress(R.id.pbDownload, item.getProgress());
        // Reset first because a recycled holder may keep the activated state from an installed
        // row; only the launch states set it back to true.
        holder.getView(R.id.tvButton).setActivated(false);
        // status: 1 downloading, 2 paused, 3 finished, 4/5 needs re-download, 6 installed
        if (item.getStatus() == 1) {
            holder.setText(R.id.tvState, "下载中").setText(R.id.tvButton, "暂停")
                    .setOnClickListener(R.id.tvButton, v -> {
                        DownloadManager.getInstance().cancel(item.getUrl(), 2);
                        // The status is changed on the item right away, so the rebind shows the
                        // paused row without waiting for the manager.
                        item.setStatus(2);
                        notifyDataSetChanged();
                    });
        } else if (item.getStatus() == 2) {
            holder.setText(R.id.tvState, "已暂停").setText(R.id.tvButton, "继续")
                    .setOnClickListener(R.id.tvButton, v -> {
                        reDownload(item);
                        item.setStatus(1);
                        notifyDataSetChanged();
                    });
        } else if (item.getStatus() == 3) {
            holder.setText(R.id.tvState, "已完成").setText(R.id.tvButton, "安装")
                    .setOnClickListener(R.id.tvButton, v -> {
                        // Three outcomes: the file still exists and the installer is started; the
                        // file is gone but the package is installed, so the row switches to
                        // launch; or neither holds and the row falls back to re-download.
                        if (FileUtils.checkFileExist(item.getPath())) {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setDataAndType(Uri.fromFile(new File(item.getPath())),
                                    "application/vnd.android.package-archive");
                            // Needed so the installer can start even when mContext is not an
                            // Activity context.
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(install);
                        } else if (CommonUtils.isAppInstalled(item.getPackageName(), mContext)) {
                            // Edits this holder in place instead of rebinding, and the status 6
                            // written through the DAO keeps later binds consistent with it.
                            holder.setText(R.id.tvState, "已安装").setText(R.id.tvButton, "启动")
                                    .setOnClickListener(R.id.tvButton, v1 -> {
                                        CommonUtils.launchApk(mContext, item.getPackageName());
                                    })
                                    .getView(R.id.tvButton).setActivated(true);
                            item.setStatus(6);
                            DownloadManager.getInstance().getDao().update(item);
                        } else {
                            showMsg("文件不存在，请重新下载");
                            holder.setText(R.id.tvState, "重新下载").setText(R.id.tvButton, "下载");
                            // -1 is handled together with 4 and 5, so the rebind shows the
                            // re-download button and listener.
                            item.setStatus(-1);
                            DownloadManager.getInstance().getDao().update(item);
                            notifyDataSetChanged();
                        }
                    });
        } else if (item.getStatus() == 4 || item.getStatus() == 5 || item.getStatus() == -1) {
            holder.setText(R.id.tvState, "重新下载").setText(R.id.tvButton, "下载")
                    .setOnClickListener(R.id.tvButton, v -> {
                        reDownload(item);
                        item.setStatus(1);
                        notifyDataSetChanged();
                    });
        } else if (item.getStatus() == 6) {
            holder.setText(R.id.tvState, "已安装").setText(R.id.tvButton, "启动")
                    .setOnClickListener(R.id.tvButton, v -> {
                        // If the launch fails, the status drops back to 3 and is written through
                        // the DAO, but nothing rebinds here, so the install button appears only on
                        // the next bind.
                        boolean result = CommonUtils.launchApk(mContext, item.getPackageName());
                        if (!result) {
                            showMsg("应用未安装，请重新安装");
                            item.setStatus(3);
                            DownloadManager.getInstance().getDao().update(item);
                        }
                    })
                    .getView(R.id.tvButton).setActivated(true);
        }
        if (isManage) {
            holder.setText(R.id.tvButton, "删除")
                    .setOnClickListener(R.id.tvButton,
                            v -> {
                                NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                // Cancels the notification whose id is the URL's hashCode before
                                // stopping the download and removing the row.
                                manager.cancel(item.getUrl().hashCode());
                                DownloadManager.getInstance().cancel(item.getUrl(), 8);
                                getDatas().remove(item);
                                notifyDataSetChanged();
                                // Reports the new count after removal, e.g. 3 rows become 2.
                                if (sizeChangeListener != null) {
                                    sizeChangeListener.sizeChange(getDatas().size());
                                }
                            });
        }
    }

    /**
     * Each update the observer receives is posted on the default EventBus before the base handler
     * runs.
     */
    public void reDownload(AppInfo item) {
        DownloadManager.getInstance().download(item, new DownLoadObserver() {
            @Override
            public void onNext(AppInfo appInfo) {
                EventBus.getDefault().post(appInfo);
                super.onNext(appInfo);
            }
        });
    }

    /**
     * Searches by id. A match copies the new fields into the existing object and refreshes only
     * that row, while an unknown id is added through addData and the whole list refreshes.
     */
    public void updateItem(AppInfo appInfo) {
        boolean found = false;
        for (int i = 0; i < getDatas().size(); i++) {
            AppInfo info = getDatas().get(i);
            if (info.getId() == appInfo.getId()) {
                info.clone(appInfo);
                notifyItemChanged(i);
                found = true;
                break;
            }
        }
        if (!found) {
            addData(appInfo);
            notifyDataSetChanged();
        }
    }

    public void setSizeChangeListener(OnSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    public interface OnSizeChangeListener {
        void sizeChange(int size);
    }
}
