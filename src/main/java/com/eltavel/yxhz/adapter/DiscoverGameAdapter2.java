/*
 * Shows a list of games with icon, title, download count and size, a summary, and a
 * TextProgressBar whose numeric status picks what a tap does. bindView sets the starting status
 * from three things: whether the package is installed, its installed version code, and the
 * download row stored through AppBeanDao. Taps then launch the game, start or resume a download
 * through downloadGame, install the downloaded file, or record a pause in that row. Progress
 * arrives from outside through updateProgressByPackage, which finds the game's position and
 * rewrites the bar of its on-screen row. setListView must have been called before the first
 * progress update.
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

public class DiscoverGameAdapter2 extends BaseListAdapter<GameInfo> {
    private ListView listView;
    /**
     * Overwritten on every bindView call, so it holds the stored row of whichever game was bound
     * last, not of any particular item.
     */
    private AppBean currentBean;
    private AppBeanDao appBeanDao;


    public DiscoverGameAdapter2(Context context, List list) {
        super(context, list, R.layout.discover_item_game);
        appBeanDao = new AppBeanDao(context);
    }

    /**
     * 更新进度
     */
    private void updateProgress(int position, int progress) {
        // Children exist only for the visible window, so the child index is the position minus the
        // first visible position, shifted by one here. For example, first visible 10 and position
        // 12 give child 3. Positions above the window are skipped. An index past the last child
        // makes getChildAt return null, so off-screen rows are left untouched.
        int visibleFirstPosi = listView.getFirstVisiblePosition();

        if (position - visibleFirstPosi >= 0) {
            // 子视图下标偏移一位
            View view = listView.getChildAt(position - visibleFirstPosi + 1);
            if (view != null) {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                TextProgressBar progressBar = viewHolder.getView(R.id.textProgressBar_item);
                // Exactly 100 moves the bar to the install state without writing the number. Any
                // other value is written and the bar is put in status 4.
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
        // The request carries the app channel and the game id; the bar keeps its status until the
        // response arrives.
        ApiService.getInstance().requestGameDownload(new NetResponseListener() {
            @Override
            public void onResponse(JSONObject response, int requestCode) {

                try {

                    // Only code 1 counts as success: the bar goes to 4 and DownloadHelper is
                    // handed the URL found under data.
                    if (response.getInt("code") == 1) {
                        bar.setStatus(4);
                        String url = response.getString("data");
                        DownloadHelper.startDownload(context, url, packageName, gameId, -1000, gameName);
                    } else {
                        // org.json's getString throws when message is absent, which lands in the
                        // catch with no toast. An empty message falls back to the generic text.
                        String message = response.getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "暂时无法下载", Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    // A malformed response only prints the trace, and the bar keeps whatever
                    // status it had.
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
        holder.setText2(R.id.tv_data, game.getGame_download() + " 下载 | " + game.getGame_size());
        holder.setText2(R.id.tv_summary, game.getPublicity());


        TextProgressBar bar = (TextProgressBar) holder.getView(R.id.textProgressBar_item);

        // 判断本地是否有 游戏 ，并设置显示状态
        currentBean = appBeanDao.select("packageName=?", new String[]{game.getPackage_name()});
        // 本地已安装游戏
        if (FileUtils2.isAppInstalled(game.getPackage_name(), context)) {

            // An installed game whose server version code is higher than the local one shows
            // status 6. For example, 12 against installed 11 gives 6, while 12 against 12 gives 1.
            if (game.getVersion_code() > Util.getVersionCode(context, game.getPackage_name())) {
                bar.setStatus(6);
            } else {
                bar.setStatus(1);
            }

        } else {
            // 未安装

            if (currentBean != null) {

                // Not installed, so the stored row decides. Stored 3 is shown as is, and with no
                // row the bar offers status 2. A stored status outside 1 to 5 leaves the bar as it
                // was.
                if (currentBean.getStatus() == 3) {
                    bar.setStatus(currentBean.getStatus());

                } else if (currentBean.getStatus() == 2
                        || currentBean.getStatus() == 5
                        || currentBean.getStatus() == 4) {
                    // Stored statuses 2, 4 and 5 all appear paused. The saved progress is written
                    // while the bar is in 4, then the bar is switched to 5 so a tap resumes.
                    bar.setStatus(4);
                    bar.setProgress(currentBean.getProgress());
                    bar.setStatus(5);

                } else if (currentBean.getStatus() == 1) {
                    // A row stored with status 1 is shown as an active download.
                    bar.setStatus(4);

                }


            } else {
                bar.setStatus(2);

            }


        }


        // The listener reads the bar's status at tap time, so later progress updates and download
        // responses change which case runs.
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
                        // Re-read at tap time because the currentBean field may by now hold
                        // another game's row from a later bind.
                        currentBean = appBeanDao.select("packageName=?", new String[]{game.getPackage_name()});
                        Util.installApk(context, currentBean.getAbsPath());

                        break;

                    case 4:// 暂停，更新状态
                        // Pausing writes status 2 into the stored row and shows 5 on the bar. With
                        // no stored row the tap does nothing.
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

    /**
     * 设置游戏进度
     */
    public void updateProgressByPackage(String packageName, int progress) {

        // Scans items in order and updates only the first entry with this package name.
        // packageName must be non-null because equals is called on it, and a name with no match
        // changes nothing.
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
