/*
 * Lists search results in the same row layout and with the same status scheme as the discover
 * list. bindView sets each TextProgressBar from the install state, the version code and the
 * AppBeanDao record, and its click launches, downloads, installs, pauses or updates. Downloads are
 * requested from the server and started through DownloadHelper with a fixed type of -1000 instead
 * of a row position. Progress reports come through updateSearchItem, which finds the first item
 * with the package and updates its row if that row is on screen; setListView must be called before
 * any report.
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
 * Description      搜索游戏列表adapter
 */
public class SearchGameAdapter extends BaseListAdapter<GameInfo> {

    private ListView listView;
    /**
     * Overwritten on every bind and in the status 3 click, so it only holds the last record looked
     * up.
     */
    private AppBean appBean;
    private AppBeanDao appBeanDao;

    public SearchGameAdapter(Context context, List<GameInfo> items) {
        super(context, items, R.layout.discover_item_game);
        appBeanDao = new AppBeanDao(context);
    }

    /**
     * 搜索游戏请求下载
     * 网络数据
     */
    private void startDownload(final String packageName, final String gameId, final TextProgressBar progressBar, final String gameName) {
        ApiService.getInstance().requestGameDownload(new NetResponseListener() {
            @Override
            public void onResponse(JSONObject response, int flag) {
                try {
                    // Code 1 means data holds the URL; the bar shows downloading before
                    // DownloadHelper starts. Any other code shows the server message, or a default
                    // one when it is empty.
                    if (1 == response.getInt("code")) {
                        progressBar.setStatus(4);
                        String url = response.getString("data");
                        DownloadHelper.startDownload(context, url, packageName, gameId, -1000, gameName);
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

    /**
     * 加载搜索游戏的ui
     */
    @Override
    public void bindView(ViewHolder holder, final int position, final GameInfo gameInfo) {
        holder.setImage(R.id.discover_Item_icon, gameInfo.getGame_icon());
        holder.setText2(R.id.discover_item_title, gameInfo.getGame_name());
        holder.setText2(R.id.tv_data, gameInfo.getGame_download() + " 下载 | " + gameInfo.getGame_size());
        holder.setText2(R.id.tv_summary, gameInfo.getPublicity());

        final TextProgressBar progressBar = (TextProgressBar) holder.getView(R.id.textProgressBar_item);
        appBean = appBeanDao.select("packageName=?", new String[]{gameInfo.getPackage_name()});

        if (FileUtils2.isAppInstalled(gameInfo.getPackage_name(), context)) {
            //安装过后得判断版本更新
            int apkVersion = gameInfo.getVersion_code();
            int versionCode = Util.getVersionCode(context, gameInfo.getPackage_name());
            // For example, a server version code of 8 against an installed 7 gives status 6
            // (update); otherwise status 1 (launch).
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
                // Saved statuses 2, 4 and 5 show as paused (5) with the stored progress; status 1
                // shows as downloading. Other values leave the recycled bar as it was.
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
                // The status is read when clicked, so progress updates made after binding decide
                // the action.
                switch (progressBar.getStatus()) {
                    case 1:
                        //游戏中心
                        FileUtils2.launchApp(context, gameInfo.getPackage_name());
                        break;
                    case 2:
                        //下载
                        startDownload(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar, gameInfo.getGame_name());
                        break;
                    case 3:
                        // 已下载安装
                        appBean = appBeanDao.select("packageName=?", new String[]{gameInfo.getPackage_name()});
                        Util.installApk(context, appBean.getAbsPath());
                        break;
                    case 4:
                        // 游戏正在下载
                        AppBean da = appBeanDao.select("packageName=?", new String[]{gameInfo.getPackage_name()});
                        // Pausing needs an existing record: it is saved with status 2 and the bar
                        // shows paused.
                        if (da == null) break;
                        da.setStatus(2);
                        appBeanDao.Updata(da, "packageName=?", new String[]{gameInfo.getPackage_name()});
                        progressBar.setStatus(5);
                        break;
                    case 5:
                        // 游戏暂停
                        startDownload(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar, gameInfo.getGame_name());
                        break;
                    case 6:
                        //更新
                        startDownload(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar, gameInfo.getGame_name());
                        break;
                }

            }
        });


    }

    /**
     * 通知更新搜索游戏进度
     */

    public void updateSearchItem(String packageName, int progress) {
        LogUtils.d("游戏搜索updateSearchView：：" + items.size());
        // The whole item list is scanned, not only visible rows, and the scan stops at the first
        // match. If a package appears twice, only its first row is updated.
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (packageName.equals(items.get(i).getPackage_name())) {
                    updateItemProgress(i, progress);
                    break;
                }
            }
        }
    }

    /**
     * 更新游戏进度条
     */
    private void updateItemProgress(int position, int progress) {
        LogUtils.d("游戏搜索更新：：" + position);
        int first = listView.getFirstVisiblePosition();
        // Here the child index is not shifted. For example, position 6 with first visible 4 reads
        // child 2. Rows scrolled above are skipped, and rows below have no child, so they keep
        // their state until bound again.
        int child = position - first;
        if (child >= 0) {
            View view = listView.getChildAt(child);
            if (view != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                TextProgressBar progressBar = (TextProgressBar) holder.getView(R.id.textProgressBar_item);
                // At 100 the bar switches to status 3, so the next click installs.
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
