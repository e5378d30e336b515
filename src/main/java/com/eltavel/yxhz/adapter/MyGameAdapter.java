/*
 * Shows the user's games with icon, name, size, version text and a TextProgressBar. The bar's
 * numeric status chooses whether a tap launches, downloads, installs, pauses, resumes or updates
 * the game. bindView derives the starting status from the install state, the installed version
 * code and the download row read through AppBeanDao. The click listener acts on whatever status
 * the bar shows at tap time. Outside code feeds download progress through updateProgressByPackage,
 * which needs the ListView handed in by setListView to reach the on-screen row.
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
import com.eltavel.yxhz.widget.TextProgressBar;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 我的游戏 列表
 */
public class MyGameAdapter extends BaseListAdapter<GameInfo> {

    private ListView listView;
    /**
     * Reassigned on each bindView, so outside of that call it refers to the most recently bound
     * game's stored row.
     */
    private AppBean currentBean;
    private AppBeanDao appBeanDao;

    public MyGameAdapter(Context context, List<GameInfo> list) {
        super(context, list, R.layout.item_my_game);
        appBeanDao = new AppBeanDao(context);
    }

    /**
     * 更新进度
     */
    private void updateProgress(int position, int progress) {
        // The child index is the position minus the first visible position, with no extra shift in
        // this adapter. First visible 10 and position 12 give child 2. Rows above the window are
        // skipped, and rows below it get null from getChildAt and are left alone.
        int visibleFirstPosi = listView.getFirstVisiblePosition();

        if (position - visibleFirstPosi >= 0) {
            View view = listView.getChildAt(position - visibleFirstPosi);
            if (view != null) {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                TextProgressBar progressBar = viewHolder.getView(R.id.textProgressBar_item);
                // Only a value of exactly 100 puts the bar in the install state. Every other value
                // is stored on the bar with status 4.
                if (progress == 100) {
                    progressBar.setStatus(3);
                } else {
                    progressBar.setProgress(progress);
                    progressBar.setStatus(4);
                }
            }
        }
    }

    /**
     * 游戏下载
     */
    private void downloadGame(final String packageName, final String gameId, final TextProgressBar bar, final String gameName) {
        // The bar is not touched until the server answers this request for the game's download
        // address.
        ApiService.getInstance().requestGameDownload(new NetResponseListener() {
            @Override
            public void onResponse(JSONObject response, int requestCode) {

                try {

                    // Code 1 means the data field holds the URL. The bar shows status 4 as
                    // DownloadHelper takes over.
                    if (response.getInt("code") == 1) {
                        bar.setStatus(4);
                        String url = response.getString("data");
                        DownloadHelper.startDownload(context, url, packageName, gameId, -1000, gameName);
                    } else {
                        // A missing message key throws into the catch, so no toast appears. An
                        // empty one shows the fallback text.
                        String message = response.getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "暂时无法下载", Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    // On unreadable JSON the stack trace is printed and no status changes.
                    e.printStackTrace();
                }


            }
        }, null, FileUtils2.getChannel(context), gameId);
    }


    public void setListView(ListView lv) {
        this.listView = lv;
    }


    @Override
    public void bindView(ViewHolder holder, int position, GameInfo game) {
        holder.setImage(R.id.discover_Item_icon, game.getGame_icon());
        holder.setText2(R.id.discover_item_title, game.getGame_name());
        holder.setText2(R.id.tv_data, game.getGame_size());
        holder.setText2(R.id.tv_summary, game.getAnd_version());

        TextProgressBar bar = (TextProgressBar) holder.getView(R.id.textProgressBar_item);

        // 判断本地是否有 游戏 ，并设置显示状态
        currentBean = appBeanDao.select("packageName=?", new String[]{game.getPackage_name()});
        // 本地已安装游戏
        if (FileUtils2.isAppInstalled(game.getPackage_name(), context)) {

            // The update state is chosen only when the server's version code is strictly higher
            // than the installed one. Server 8 against local 7 gives 6, while equal codes give 1.
            if (game.getVersion_code() > Util.getVersionCode(context, game.getPackage_name())) {
                bar.setStatus(6);
            } else {
                bar.setStatus(1);
            }

        } else {
            // 未安装

            if (currentBean != null) {

                // For a game that is not installed, the stored row decides. A missing row offers a
                // fresh download, and a status outside 1 to 5 leaves the bar untouched.
                if (currentBean.getStatus() == 3) {
                    bar.setStatus(currentBean.getStatus());

                } else if (currentBean.getStatus() == 2
                        || currentBean.getStatus() == 5
                        || currentBean.getStatus() == 4) {
                    // Stored 2, 4 or 5 are shown as paused. The bar passes through 4 while the
                    // saved progress is applied, then ends on 5 so a tap resumes.
                    bar.setStatus(4);
                    bar.setProgress(currentBean.getProgress());
                    bar.setStatus(5);


                } else if (currentBean.getStatus() == 1) {
                    // Stored 1 is displayed as an ongoing download.
                    bar.setStatus(4);

                }


            } else {
                bar.setStatus(2);

            }


        }


        // Because the status is read when tapped, a progress update or download response arriving
        // after the bind changes the action taken.
        final TextProgressBar progressBar = bar;

        // 按钮监听事件
        bar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (progressBar.getStatus()) {
                    case 1://打开游戏
                        FileUtils2.launchApp(context, game.getPackage_name());

                        break;

                    case 2://下载游戏

                        downloadGame(game.getPackage_name(), game.getGame_id(), progressBar, game.getGame_name());


                        break;

                    case 3://安装游戏
                        // Looked up again here since the shared currentBean field may have been
                        // overwritten by binding another row.
                        currentBean = appBeanDao.select("packageName=?", new String[]{game.getPackage_name()});
                        Util.installApk(context, currentBean.getAbsPath());

                        break;

                    case 4:// 暂停，更新状态
                        // The pause only changes the stored row to status 2 and the bar to 5. When
                        // no row exists, nothing happens.
                        AppBean appBean = appBeanDao.select("packageName=?", new String[]{game.getPackage_name()});
                        if (appBean == null) break;
                        appBean.setStatus(2);
                        appBeanDao.Updata(appBean, "packageName=?", new String[]{game.getPackage_name()});
                        progressBar.setStatus(5);


                        break;

                    case 5:// 继续下载

                        downloadGame(game.getPackage_name(), game.getGame_id(), progressBar, game.getGame_name());

                        break;
                    case 6:// 更新游戏

                        downloadGame(game.getPackage_name(), game.getGame_id(), progressBar, game.getGame_name());

                        break;


                }


            }
        });


    }

    public void updateProgressByPackage(String packageName, int progress) {

        // Finds the first item with a matching package name and updates that position only. A null
        // packageName would fail in equals, and no match leaves every row as it is.
        if (items.size() > 0) {

            for (int i = 0; i < items.size(); i++) {

                if (packageName.equals(items.get(i).getPackage_name())) {
                    updateProgress(i, progress);
                    return;
                }
            }
        }


    }


}
