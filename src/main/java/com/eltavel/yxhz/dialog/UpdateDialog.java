/*
 * Shows a centred, non-cancelable dialog that offers an app update and then downloads and installs
 * it. show(info) stores the update info, hides the close icon when the update is forced, and
 * renders the HTML description. The first tap on the download area switches the dialog into
 * progress mode and starts a download of the app's own package through the DownloadManager
 * singleton. Progress events for that package drive the bar and percentage text until the finished
 * status launches the installer.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.UpdateInfo;
import com.eltavel.yxhz.utils.CommonUtils;
import com.solvonex.download.DownLoadObserver;
import com.solvonex.download.DownloadManager;
import com.solvonex.download.entity.AppInfo;
import com.solvonex.download.util.FormatUtil;

public class UpdateDialog extends BaseDialog {
    private TextView tvTitle;
    private TextView tvUpdateContent;

    private UpdateInfo info;
    /**
     * Guards against starting a second download when the area is tapped again; it is never reset,
     * so each dialog instance downloads at most once.
     */
    private boolean isDownload = false;
    View download;
    ProgressBar pbDownload;
    TextView tvDownload;
    private ImageView ivClose;
    String packName;

    public UpdateDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void init(View v) {
        ivClose = (ImageView) v.findViewById(R.id.ivClose);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvUpdateContent = (TextView) v.findViewById(R.id.tvContent);
        download = v.findViewById(R.id.itemDownload);
        pbDownload = (ProgressBar) v.findViewById(R.id.pbDownload);
        tvDownload = (TextView) v.findViewById(R.id.tvDownload);

        ivClose.setOnClickListener(v1 -> UpdateDialog.this.dismiss());
        download.setOnClickListener(v1 -> {
            if (!isDownload) {
                isDownload = true;
                setView();
            }
        });
        packName = mContext.getPackageName();

        // Runs once per init, before any download can start, and passes this app's own package
        // name to DownloadManager.deleteByPackageName.
        DownloadManager.getInstance().deleteByPackageName(packName);
    }

    @Override
    protected void resetWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Back and outside taps do not dismiss the dialog, so for a forced update (close icon
        // hidden) the dialog offers no way to close it.
        setCancelable(false);
    }

    /**
     * Call this overload rather than plain show(), because setView later reads info.getUrl() and
     * would fail if info were still null.
     */
    public void show(UpdateInfo info) {
        this.info = info;

        // Only a forced value of exactly 1 hides the close icon; any other value shows it.
        if (info.getForced() == 1) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        String content = info.getContent();
        // A null or empty description leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(content)) {
            tvUpdateContent.setText(Html.fromHtml(content));
        }
        super.show();
    }

    private void setView() {
        tvTitle.setText("新版本下载中！");
        tvUpdateContent.setVisibility(View.VISIBLE);
        pbDownload.setVisibility(View.VISIBLE);
        // The bar's range is 0 to 1000, so every value passed to setProgress below is read on that
        // scale.
        pbDownload.setMax(1000);
        pbDownload.setProgress(0);

        AppInfo app = new AppInfo(info.getUrl());
        app.setPackageName(packName);
        app.setName("游戏盒子");
        app.setGameId("-1");
        DownloadManager.getInstance().download(app, new DownLoadObserver() {
            @Override
            public void onNext(AppInfo value) {
                // The observer may receive events for other downloads; anything not for this app's
                // package is ignored.
                if (packName.equals(value.getPackageName())) {
                    // For status 1 this raw value is overwritten by FormatUtil's value two lines
                    // below; for other statuses the raw value stays on the bar.
                    pbDownload.setProgress(value.getProgress());
                    // status 1: downloading, status 3: finished
                    if (value.getStatus() == 1) {
                        tvDownload.setText(FormatUtil.getDownloadPercent(value));
                        pbDownload.setProgress(FormatUtil.getDownloadProgress(value));
                    } else if (value.getStatus() == 3) {
                        // The old click listener does nothing once isDownload is true, so it is
                        // replaced with one that reruns the installer if the user dismissed the
                        // first prompt.
                        download.setOnClickListener(view -> CommonUtils.installApk(mContext, app.getPath()));
                        tvDownload.setText("安装");
                        CommonUtils.installApk(mContext, app.getPath());
                    }
                }
            }
        });
    }

    @Override
    protected int getView() {
        return R.layout.dialog_update;
    }
}
