/*
 * Lists discovered games; each row carries a TextProgressBar whose integer status drives both its
 * look and its click action. bindView picks the starting status from whether the package is
 * installed and the server version code is newer, or, if it is not installed, from its download
 * record in AppBeanDao. A click launches the game, asks the server for a download URL and starts
 * DownloadHelper, installs the saved APK, or pauses by writing status 2 to the record. Progress
 * reports arrive through updateDownloadProgress, which needs setListView to have been called
 * first.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.download.DownloadHelper;
import com.eltavel.yxhz.net.ApiService;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.util.FileUtils2;
import com.eltavel.yxhz.utils.Util;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.widget.TextProgressBar;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:  发现游戏列表adapter
 */
public class DiscoverGameAdapter extends BaseListAdapter<GameInfo> {

    private ListView listView;
    /**
     * Overwritten on every bindView and in the status 3 click, so it only holds the last record
     * looked up.
     */
    private AppBean appBean;
    private AppBeanDao appBeanDao;

    public DiscoverGameAdapter(Context context, List<GameInfo> items) {
        super(context, items, R.layout.discover_item_game);
        appBeanDao = new AppBeanDao(context);
    }

    /**
     * 发现游戏请求下载
     * 网络数据
     */
    private void startDownload(final String packageName, final String gameId, final TextProgressBar progressBar, final int type, final String gameName) {
        // A reply with code 1 carries the download URL in data; any other code shows the server's
        // message, or a default one when the message is empty. The caller passes the row position
        // as the type.
        ApiService.getInstance().requestGameDownload(new NetResponseListener() {
            @Override
            public void onResponse(JSONObject response, int flag) {
                try {
                    if (1 == response.getInt("code")) {
                        progressBar.setStatus(4);
                        String url = response.getString("data");
                        DownloadHelper.startDownload(context, url, packageName, gameId, type, gameName);
                    } else {
                        String msg = response.getString("message");
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "该应用暂时无法下载", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null, FileUtils2.getChannel(context), gameId);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void bindView(ViewHolder holder, final int position, final GameInfo gameInfo) {
        holder.setImage(R.id.discover_Item_icon, gameInfo.getGame_icon());
        holder.setText2(R.id.discover_item_title, gameInfo.getGame_name());
        holder.setText2(R.id.tv_data, gameInfo.getGame_download() + " 下载 | " + gameInfo.getGame_size());
        holder.setText2(R.id.tv_summary, gameInfo.getPublicity());

        final TextProgressBar progressBar = (TextProgressBar) holder.getView(R.id.textProgressBar_item);
        // Looked up on every bind, because recycled rows must not keep another game's state.
        appBean = appBeanDao.select("packageName=?", new String[]{gameInfo.getPackage_name()});

        if (FileUtils2.isAppInstalled(gameInfo.getPackage_name(), context)) {
            //安装过后得判断版本更新
            int apkVersion = gameInfo.getVersion_code();
            int versionCode = Util.getVersionCode(context, gameInfo.getPackage_name());
            // For example, a server version code of 12 against an installed 10 gives status 6
            // (update); equal or older gives status 1 (launch).
            if (apkVersion > versionCode) {
                //更新
                progressBar.setStatus(6);
            } else {
                //游戏中心
                progressBar.setStatus(1);
            }
        } else {
            //未安装
            if (null != appBean) {
                // Record statuses 2, 4 and 5 all show as paused (5) with the saved progress, so
                // the next click resumes through startDownload. Record status 1 shows as
                // downloading. Any other record status leaves the recycled bar's previous status.
                if (appBean.getStatus() == 3) {
                    //已下载
                    progressBar.setStatus(appBean.getStatus());
                } else if (appBean.getStatus() == 2 || appBean.getStatus() == 5 || appBean.getStatus() == 4) {
                    progressBar.setStatus(4);
                    progressBar.setProgress(appBean.getProgress());
                    progressBar.setStatus(5);
                } else if (appBean.getStatus() == 1) {
                    progressBar.setStatus(4);
                }

            } else {
                progressBar.setStatus(2);
            }

        }
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar's status is read at click time, so changes made by progress updates
                // after binding decide the action.
                switch (progressBar.getStatus()) {
                    case 1:
                        //游戏中心
                        FileUtils2.launchApp(context, gameInfo.getPackage_name());
                        break;
                    case 2:
                        //下载
                        startDownload(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar, position, gameInfo.getGame_name());
                        break;
                    case 3:
                        // The record is read again here so the install uses the APK path saved by
                        // the download.
                        appBean = appBeanDao.select("packageName=?", new String[]{gameInfo.getPackage_name()});
                        //游戏已经下载安装
                        Util.installApk(context, appBean.getAbsPath());
                        break;
                    case 4:
                        // 游戏正在下载
                        AppBean da = appBeanDao.select("packageName=?", new String[]{gameInfo.getPackage_name()});
                        // Pausing only happens when a record exists: the record is stored as
                        // status 2 and the bar is set to paused.
                        if (da == null) break;
                        da.setStatus(2);
                        appBeanDao.Updata(da, "packageName=?", new String[]{gameInfo.getPackage_name()});
                        progressBar.setStatus(5);
                        break;
                    case 5:
                        // 游戏暂停
                        startDownload(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar, position, gameInfo.getGame_name());
                        break;
                    case 6:
                        //游戏更新
                        startDownload(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar, position, gameInfo.getGame_name());
                        break;
                }

            }
        });


    }

    /**
     * 更新游戏下载的进度
     */
    public void updateDownloadProgress(String packageName, int position, int progress) {
        LogUtils.d("游戏列表更新游戏进度：：：：：" + position + ":::" + progress);
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        // A negative position means the caller does not know the row, so every visible row whose
        // package matches is updated. For example, with rows 3 to 7 visible, items 3 to 7 are
        // checked, skipping any index past the list's end.
        if (position < 0) {
            while (start <= end) {
                if( start < items.size() ){
                    if (packageName.equals(items.get(start).getPackage_name())) {
                        updateItemProgress(start, progress);
                    }
                }

                start++;
            }
        } else {
            updateItemProgress(position, progress);
        }
    }

    /**
     * 更新游戏进度条
     */
    private void updateItemProgress(int position, int progress) {
        int first = listView.getFirstVisiblePosition();
        // The child index is the position minus the first visible position, shifted by one. For
        // example, position 5 with first visible 3 reads child 3. Rows above the visible range,
        // and missing children, are skipped.
        int child = position - first;
        if (child >= 0) {
            View view = listView.getChildAt(child + 1);
            if (view != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                TextProgressBar progressBar = (TextProgressBar) holder.getView(R.id.textProgressBar_item);
                // At 100 the bar switches to status 3, so the next click installs the APK.
                if (progress == 100) {
                    progressBar.setStatus(3);
                } else {
                    progressBar.setProgress(progress);
                    progressBar.setStatus(4);
                }
            }
        }
    }

}
