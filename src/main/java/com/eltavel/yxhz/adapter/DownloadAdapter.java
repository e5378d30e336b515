/*
 * Shows the download list and turns each entry's status code into a state label and one action
 * button: pause, resume, install, re-download or launch. Button taps change the entry's status,
 * call DownloadManager, sometimes save the entry through its DAO, and rebind the list. Progress
 * reaches the list through EventBus posts from reDownload, and the receiver then passes entries
 * back through updateItem. In manage mode every button becomes a delete action that removes the
 * entry and reports the new count to OnSizeChangeListener.
 */
package com.eltavel.yxhz.adapter;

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
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadAdapter extends CommonAdapter<AppInfo> {

    /**
     * When true, convert replaces each row's action with delete, and manageDownload rebinds all
     * rows so the switch shows at once.
     */
    private boolean isManage = false;
    private OnSizeChangeListener sizeChangeListener;

    public DownloadAdapter(Context context) {
        super(context, R.layout.item_download);
    }

    public boolean isManage() {
        return isManage;
    }

    public void manageDownload(boolean isManage) {
        this.isManage = isManage;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, AppInfo bean, int position) {

        // TextUtils.isEmpty treats null as empty, so a missing icon falls back to the game icon.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            holder.setImageUrl(R.id.ivIcon, bean.getIcon());
        } else {
            holder.setImageUrl(R.id.ivIcon, bean.getGameIcon());
        }
        ProgressBar pb = holder.getView(R.id.pbDownload);
        // The bar's maximum is 1000, so getProgress is read as per-mille; a progress of 500 shows
        // the bar half full.
        pb.setMax(1000);
        holder.setText(R.id.tvName, bean.getName())
                .setText(R.id.tvSize, FormatUtil.getDownloadSize(bean))
                .setProgress(R.id.pbDownload, bean.getProgress());
        // Recycled holders may still carry the activated state set by status 6, so it is cleared
        // first.
        holder.getView(R.id.tvButton).setActivated(false);
        if (bean.getStatus() == 1) {
            holder.setText(R.id.tvState, "下载中")
                    .setText(R.id.tvButton, "暂停")
                    .setOnClickListener(R.id.tvButton, v -> {
                        // Pausing cancels by URL and marks the entry 2 locally, and the rebind
                        // then gives it the resume button.
                        DownloadManager.getInstance().cancel(bean.getUrl(), 2);
                        bean.setStatus(2);
                        notifyDataSetChanged();
                    });
        } else if (bean.getStatus() == 2) {
            holder.setText(R.id.tvState, "已暂停")
                    .setText(R.id.tvButton, "继续")
                    .setOnClickListener(R.id.tvButton, v -> {
                        // Resuming restarts the download through the same observer as any
                        // re-download and sets status 1 before rebinding.
                        reDownload(bean);
                        bean.setStatus(1);
                        notifyDataSetChanged();
                    });
        } else if (bean.getStatus() == 3) {
            // 下载完成显示安装
            holder.setText(R.id.tvState, "已完成")
                    .setText(R.id.tvButton, "安装")
                    .setOnClickListener(R.id.tvButton, v -> {
                        // If the downloaded file still exists, the package installer is started on
                        // it.
                        if (FileUtils.checkFileExist(bean.getPath())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(new File(bean.getPath())), "application/vnd.android.package-archive");
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not
                            // an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else {
                            // With the file gone, an installed package moves the entry to status
                            // 6. This branch updates the bound views directly instead of rebinding
                            // the list.
                            if (CommonUtils.isAppInstalled(bean.getPackageName(), mContext)) {
                                // 已安装

                                holder.setText(R.id.tvState, "已安装")
                                        .setText(R.id.tvButton, "启动")
                                        .setOnClickListener(R.id.tvButton, v1 -> CommonUtils.launchApk(mContext, bean.getPackageName()))
                                        .getView(R.id.tvButton).setActivated(true);
                                bean.setStatus(6);
                                DownloadManager.getInstance().getDao().update(bean);
                            } else {
                                // 未安装提示
                                showMsg("文件不存在，请重新下载");
                                holder.setText(R.id.tvState, "重新下载")
                                        .setText(R.id.tvButton, "下载");
                                // The entry is reset to -1 and saved, and the rebind gives it the
                                // re-download listener.
                                bean.setStatus(-1);
                                DownloadManager.getInstance().getDao().update(bean);
                                notifyDataSetChanged();
                            }
                        }
                    });
        } else if (bean.getStatus() == -1 || bean.getStatus() == 4 || bean.getStatus() == 5) {
            // Statuses -1, 4 and 5 all share the re-download action.
            holder.setText(R.id.tvState, "重新下载")
                    .setText(R.id.tvButton, "下载")
                    .setOnClickListener(R.id.tvButton, v -> {
                        reDownload(bean);
                        bean.setStatus(1);
                        notifyDataSetChanged();
                    });
        } else if (bean.getStatus() == 6) {
            holder.setText(R.id.tvState, "已安装")
                    .setText(R.id.tvButton, "启动")
                    .setOnClickListener(R.id.tvButton, v -> {
                        // If the launch fails the entry drops back to status 3 and is saved. The
                        // row is not rebound here, so the change only shows on the next bind.
                        if (!CommonUtils.launchApk(mContext, bean.getPackageName())) {
                            showMsg("应用未安装，请重新安装");
                            bean.setStatus(3);
                            DownloadManager.getInstance().getDao().update(bean);
                        }
                    }).getView(R.id.tvButton).setActivated(true);
        }

        // This block runs after the status branch, so its text and listener override the ones set
        // there while manage mode is on.
        if (isManage) {
            holder.setText(R.id.tvButton, "删除")
                    .setOnClickListener(R.id.tvButton, v -> {
                        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        // The notification is cancelled under the URL's hashCode, the same id
                        // scheme this code expects the download notifications to use.
                        manager.cancel(bean.getUrl().hashCode());
                        DownloadManager.getInstance().cancel(bean.getUrl(), 8);
                        getDatas().remove(bean);
                        notifyDataSetChanged();
                        if (sizeChangeListener != null) {
                            // The count is taken after removal, so deleting the last entry reports
                            // 0.
                            sizeChangeListener.sizeChange(getDatas().size());
                        }
                    });
        }
    }

    /**
     * Starts or restarts a download for the entry. Its observer posts every progress value on the
     * default EventBus before calling the base onNext.
     */
    public void reDownload(AppInfo bean) {
        /* 开始下载 */
        DownloadManager.getInstance().download(bean, new DownLoadObserver() {
            @Override
            public void onNext(AppInfo value) {
                // 把下载进度发出去以便更新列表
                EventBus.getDefault().post(value);
                super.onNext(value);
            }

        });
    }



    /**
     * Finds the first row whose id matches and copies the new values into that existing object
     * through clone, then refreshes only that row. If no id matches, the entry is appended and the
     * whole list is rebound. The list keeps its original instances, so listeners already bound to
     * them see the new values.
     */
    public void updateItem(AppInfo appInfo) {
        boolean isContain = false;
        for (int i = 0; i < getDatas().size(); i++) {
            AppInfo b = getDatas().get(i);
            if (b.getId() == appInfo.getId()) {
                b.clone(appInfo);
                notifyItemChanged(i);
                isContain = true;
                break;
            }
        }

        if (!isContain) {
            addData(appInfo);
            notifyDataSetChanged();
        }
    }

    public void setSizeChangeListener(OnSizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public interface OnSizeChangeListener {
        void sizeChange(int size);
    }
}
