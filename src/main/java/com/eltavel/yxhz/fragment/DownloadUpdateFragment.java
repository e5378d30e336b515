/*
 * Shows either a list of the user's installed games that have a newer server version or, when
 * there are none, a hot-games list, and drives download, pause, install, update and launch actions
 * on each row. onCreateView builds both adapters, then asks the server for the games matching the
 * locally stored records, or directly for hot games, and onResponse decides which of the two
 * ListViews is visible. Two receivers registered in onCreateView and removed in onDestroy keep
 * rows current: one forwards download progress to the visible list's adapter, the other redraws
 * rows when packages are added, removed or replaced. Each response branch shows one list and hides
 * the other, and the progress receiver relies on that visibility to pick its target.
 */
package com.eltavel.yxhz.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.BaseListAdapter;
import com.eltavel.yxhz.adapter.DiscoverGameAdapter2;
import com.eltavel.yxhz.adapter.ViewHolder;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.download.DownloadHelper;
import com.eltavel.yxhz.net.ApiService;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.ui.GameIgnoreActivity;
import com.eltavel.yxhz.util.FileUtils2;
import com.eltavel.yxhz.utils.Util;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.util.ResponseParser;
import com.eltavel.yxhz.widget.TextProgressBar;
import com.google.gson.reflect.TypeToken;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载，更新
 */
public class DownloadUpdateFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView hotGameList, updateList;//热门游戏列表，待更新游戏列表
    private Button ignoreButton;//忽略游戏按钮
    private List<GameInfo> hotGames = new ArrayList<GameInfo>();//热门游戏
    private List<GameInfo> updateGames = new ArrayList<GameInfo>();//待更新游戏
    /**
     * Created in onCreateView and null before that, which is why the package receiver and the
     * visibility callbacks check it.
     */
    private DiscoverGameAdapter2 hotGameAdapter;
    private UpdateAdapter updateAdapter = null;//待更新游戏适配器
    private BroadcastReceiver progressReceiver;//接收进度的广播
    private BroadcastReceiver packageReceiver;//当客户端安装应用，删除应用监听

    /*
     * 注册broadcastReceiver
     */
    private void registerReceivers() {
        //接收下载进度的广播
        progressReceiver = new BroadcastReceiver() {
            // Progress goes only to the adapter of the update list when that list is visible;
            // otherwise the hot list's adapter receives it.
            @Override
            public void onReceive(Context context, Intent intent) {
                if (updateList.getVisibility() == View.VISIBLE) {
                    // A missing "progress" extra reads as 0; the update adapter finds the row by
                    // package name and, at 100, switches it to install and drops it from the list.
                    updateAdapter.updateProgressByPackage(intent.getStringExtra("packageName"),
                            intent.getIntExtra("progress", 0));
                } else {
                    hotGameAdapter.updateProgressByPackage(intent.getStringExtra("packageName"),
                            intent.getIntExtra("progress", 0));
                }

            }
        };
        // Listens for the custom "thread1" action, which carries the "packageName" and "progress"
        // extras read above.
        IntentFilter homeFilter = new IntentFilter("thread1");
        // Passing the permission limits delivery to senders holding
        // MyApplication.BROADCAST_PERMISSION; the null handler runs onReceive on the main thread,
        // where the adapters touch views.
        getActivity().registerReceiver(progressReceiver, homeFilter, MyApplication.BROADCAST_PERMISSION, null);


        // Package changes make rows stale because bindView picks launch, update, download or
        // install from the installed state and version code, so a redraw re-evaluates them.
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (hotGameAdapter != null && hotGameList.getVisibility() == View.VISIBLE) {
                    hotGameAdapter.notifyDataSetChanged();
                }
                if (updateAdapter != null && updateList.getVisibility() == View.VISIBLE) {
                    updateAdapter.notifyDataSetChanged();
                }
            }
        };
        // Added, removed and replaced cover install, uninstall and in-place upgrade of any app on
        // the device.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // System package broadcasts carry a package: data URI, so the filter must name that scheme
        // or it matches none of them.
        filter.addDataScheme("package");
        getActivity().registerReceiver(packageReceiver, filter);
        // The update list has no header view, so its click position is used directly as the
        // adapter index, unlike the hot list handler below.
        updateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameInfo game = updateAdapter.getItem(position);
                Intent it = new Intent(getContext(), GameDetailActivity.class);
                it.putExtra("game_bg", game.getGame_bg());
                it.putExtra("game_id", game.getGame_id());
                it.putExtra("game_icon", game.getGame_icon());
                it.putExtra("game_type", game.getGame_type());
                it.putExtra("game_download", game.getGame_download());
                it.putExtra("game_size", game.getGame_size());
                it.putExtra("game_name", game.getGame_name());
                it.putExtra("package", game.getPackage_name());
                // For this list the raw position equals the adapter index.
                it.putExtra("position", position);
                startActivity(it);
            }
        });
    }

    /*
    * 网络不可用显示界面
    */
    @Override
    void showNoNetwork() {
        // The container is looked up in rootView, so this depends on onCreateView having inflated
        // the layout.
        final LinearLayout container = (LinearLayout) rootView.findViewById(R.id.no_network_container);
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap re-checks connectivity; when the network is back the overlay hides and
                // only the hot-games request is retried, otherwise the overlay stays.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    container.setVisibility(View.GONE);
                    ApiService.getInstance().requestHotGame(DownloadUpdateFragment.this, getActivity());
                } else {
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        super.onResponse(response, requestCode);
        // requestCode tells the two server replies apart: one fills the hot list, the other (my
        // games) chooses between the update list and a hot-games fallback.
        switch (requestCode) {
            // The hot list is shown first, and rows are appended only when the server reports code
            // 1; any other code leaves its rows as they were.
            case 19:
                updateList.setVisibility(View.GONE);
                hotGameList.setVisibility(View.VISIBLE);
                try {
                    // A missing "code" key throws JSONException, which is only printed, so the
                    // lists keep their current rows.
                    int code = response.getInt("code");
                    if (code == 1) {
                        // ResponseParser turns the response into GameInfo objects using the
                        // TypeToken's generic type.
                        List<GameInfo> hotGame = new ResponseParser()
                                .parseList(response, new TypeToken<List<GameInfo>>() {
                                });
                        hotGameAdapter.addAll(hotGame);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 27: //我的游戏列表
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        List<GameInfo> myGame = new ResponseParser().parseList(response,
                                new TypeToken<List<GameInfo>>() {
                                });
                        //如果没有更新数据则，热门显示数据，更新隐藏
                        if (myGame == null || myGame.size() == 0) {
                            updateList.setVisibility(View.GONE);
                            hotGameList.setVisibility(View.VISIBLE);
                            ApiService.getInstance().requestHotGame(this, getActivity());
                            return;
                        }

                        // Keeps only games installed on this device whose server version code is
                        // greater than the installed one; for example server 12 against installed
                        // 10 is kept, 10 against 10 is dropped, and uninstalled games are skipped.
                        List<GameInfo> updateGame = new ArrayList();
                        for (GameInfo game : myGame) {
                            if (FileUtils2.isAppInstalled(game.getPackage_name(),
                                    getActivity())) {
                                if (game.getVersion_code() > Util.getVersionCode(
                                        getActivity(), game.getPackage_name())) {
                                    updateGame.add(game);
                                }
                            }
                        }
                        // With at least one update the update list is shown, and returning here
                        // skips the hot-games fallback below.
                        if (updateGame.size() != 0) {
                            updateList.setVisibility(View.VISIBLE);
                            hotGameList.setVisibility(View.GONE);
                            updateAdapter.addAll(updateGame);
                            return;
                        }
                        // Every game was up to date or not installed, so this falls back to the
                        // hot list exactly like the empty case.
                        updateList.setVisibility(View.GONE);
                        hotGameList.setVisibility(View.VISIBLE);
                        ApiService.getInstance().requestHotGame(this, getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The ignore button lives in the hot list's header, so this only fires while the hot
            // list is in use.
            case R.id.btn_ignore_list:
                startActivity(new Intent(getActivity(), GameIgnoreActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download_update, container, false);
        hotGameList = (ListView) rootView.findViewById(R.id.hotgame_list);
        updateList = (ListView) rootView.findViewById(R.id.update_list);
        hotGameList.setOnItemClickListener(this);
        // As a header view this takes position 0 of hotGameList, which onItemClick skips.
        View hotListHeader = inflater.inflate(R.layout.header_fragment_down_update, null);
        ignoreButton = (Button) hotListHeader.findViewById(R.id.btn_ignore_list);
        ignoreButton.setOnClickListener(this);
        hotGameList.addHeaderView(hotListHeader);
        // Both adapters are created before any request is sent, so onResponse can always fill
        // them.
        hotGameAdapter = new DiscoverGameAdapter2(getContext(), hotGames);
        // setListView gives the adapter the ListView it needs to find the on-screen row for a
        // progress update.
        hotGameAdapter.setListView(hotGameList);
        hotGameList.setAdapter(hotGameAdapter);

        updateAdapter = new UpdateAdapter(getContext(), updateGames);
        updateAdapter.setListView(updateList);
        updateList.setAdapter(updateAdapter);

        // Without a network no request is sent here and both adapters stay empty.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            AppBeanDao appBeanDao = new AppBeanDao(getContext());
            // The entries of this list from local records are sent to requestMyGame as one
            // comma-separated string.
            ArrayList<String> packageName = appBeanDao.selectGameId();
            if (packageName.size() > 0) {
                // ArrayList.toString yields "[a, b]", and cutting the first and last character
                // leaves "a, b"; a single entry "[x]" becomes "x".
                ApiService.getInstance().requestMyGame(this, null, packageName.toString().substring(1, packageName.toString().length() - 1));
            } else {
                ApiService.getInstance().requestHotGame(this, getActivity());
            }
        }
        // Receivers are registered after both lists and adapters exist, because their callbacks
        // use them.
        registerReceivers();
        return rootView;
    }

    /**
     * 点击热门游戏进入游戏详情，位置0为列表头部
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so the adapter index is position - 1; with 5 games, positions
        // 1 to 5 are accepted and position 3 opens item 2.
        if (position <= hotGameAdapter.getCount() && position != 0) {
            GameInfo game = hotGameAdapter.getItem(position - 1);
            Intent it = new Intent(getContext(), GameDetailActivity.class);
            it.putExtra("game_bg", game.getGame_bg());
            it.putExtra("game_id", game.getGame_id());
            it.putExtra("game_icon", game.getGame_icon());
            it.putExtra("game_type", game.getGame_type());
            it.putExtra("game_download", game.getGame_download());
            it.putExtra("game_size", game.getGame_size());
            it.putExtra("game_name", game.getGame_name());
            it.putExtra("package", game.getPackage_name());
            // Unlike the update list, this "position" still counts the header row, so it is one
            // more than the adapter index.
            it.putExtra("position", position);
            startActivity(it);
        }
    }

    /**
     * 销毁广播
     */
    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before onCreateView registered the receivers.
        super.onDestroy();
        if (packageReceiver != null)
            getActivity().unregisterReceiver(packageReceiver);
        if (progressReceiver != null)
            getActivity().unregisterReceiver(progressReceiver);
    }

    /**
     * 更新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Rows are redrawn on resume only when the fragment is marked visible, so install or
        // launch state changed elsewhere shows again.
        if (getUserVisibleHint()) {
            if (hotGameAdapter != null) {
                hotGameAdapter.notifyDataSetChanged();
            }
            if (updateAdapter != null) {
                updateAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * isVisibleToUser：标识是否可见，可见为true,否则false
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Adapters are created only in onCreateView, so the null checks cover a visibility hint
        // that arrives before the view exists.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (hotGameAdapter != null) {
                hotGameAdapter.notifyDataSetChanged();
            }
            if (updateAdapter != null) {
                updateAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 进行刷新进度和数据
     */
    private class UpdateAdapter extends BaseListAdapter<GameInfo> {
        /**
         * Shared by every bindView call and overwritten per row, so it holds the record of the row
         * bound last; the click handlers read the record again before using it.
         */
        private AppBean appBean;
        private AppBeanDao appBeanDao;
        /**
         * Set through setListView; updateItemProgress needs it to map an adapter position to a
         * visible child view.
         */
        private ListView listView;

        private UpdateAdapter(Context context, List<GameInfo> updateGames) {
            super(context, updateGames, R.layout.discover_item_game);
            appBeanDao = new AppBeanDao(context);
        }

        /**
         * 设置进度
         */
        private void updateItemProgress(int position, int progress) {
            // Child views exist only for visible rows, so the position is shifted by the first
            // visible one; position 7 with first visible 5 gives child 2, and a row scrolled above
            // the top gives a negative index and is skipped.
            int firstVisiblePosition = position - listView.getFirstVisiblePosition();
            if (firstVisiblePosition >= 0) {
                // A row below the visible range gives an index past the last child, for which
                // getChildAt returns null, so nothing is updated.
                View view = listView.getChildAt(firstVisiblePosition);
                if (view != null) {
                    ViewHolder ViewHolder = (ViewHolder) view.getTag();
                    TextProgressBar progressBar = (TextProgressBar) ViewHolder.getView(R.id.textProgressBar_item);
                    // Reaching 100 sets status 3 (install) and removes the game from the update
                    // list; any lower value shows the number and keeps status 4.
                    if (progress == 100) { //当下载结束，全部下载完成调用
                        progressBar.setStatus(3);
                        updateAdapter.removeItem(position);
                    } else {
                        progressBar.setProgress(progress);
                        progressBar.setStatus(4);
                    }
                }
            }
        }

        /**
         * @param packageName 包名
         * @param progress    进度
         */
        private void updateProgressByPackage(String packageName, int progress) {
            if (items.size() > 0) { //由于 广播是发送给所有接听者的，所以广播要获取有当前包名的所在位置
                for (int position = 0; position < items.size(); position++) {
                    // The loop stops at the first row whose package matches; a package not in the
                    // list changes nothing.
                    if (packageName.equals(items.get(position).getPackage_name())) {
                        updateItemProgress(position, progress);
                        break;
                    }
                }
            }
        }

        /**
         * 下载游戏
         */
        private void downloadGame(final String packageName, final String gameId, final TextProgressBar progressBar, final String gameName) {
            // The server is asked for the download address for this game id and the app's channel;
            // the bar changes only after a reply arrives.
            ApiService.getInstance().requestGameDownload(new NetResponseListener() {
                @Override
                public void onResponse(JSONObject response, int requestCode) {
                    try {
                        int code = response.getInt("code");
                        if (code == 1) {
                            // Status 4 marks the row as downloading, so the next tap pauses
                            // instead of sending another request.
                            progressBar.setStatus(4);
                            final String downloadUrl = response.getString("data");
                            // The address is the reply's "data" string; the package name, game id
                            // and name go along with it.
                            DownloadHelper.startDownload(context, downloadUrl, packageName, gameId, -1000, gameName);
                        } else {
                            // Failures show the server's message, or a fixed text when it is
                            // empty; a reply without "message" throws and is only printed.
                            String message = response.getString("message");
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            } else {
                                showToast("暂时无法下载");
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
         * Sets the bar's status in order: an installed game gets update (6) when the server
         * version is newer, or launch (1) otherwise; a game not installed but with a stored
         * download record takes its state from that record; a game with neither gets download (2).
         */
        @Override
        public void bindView(ViewHolder holder, int position, final GameInfo gameInfo) {
            holder.setImage(R.id.discover_Item_icon, gameInfo.getGame_icon());
            holder.setText2(R.id.discover_item_title, gameInfo.getGame_name());
            holder.setText2(R.id.tv_data, gameInfo.getGame_download()
                    + " " + "下载" + " | " + gameInfo.getGame_size());
            holder.setText2(R.id.tv_summary, gameInfo.getPublicity());
            final TextProgressBar progressBar = (TextProgressBar) holder.getView(R.id.textProgressBar_item);
            //数据库中保存的下载记录，用于更新进度条
            appBean = appBeanDao.select("packageName=?", new String[]{gameInfo.getPackage_name()});
            if (FileUtils2.isAppInstalled(gameInfo.getPackage_name(), context)) {
                int versionCode = Util.getVersionCode(context, gameInfo.getPackage_name());
                // Example: server version 12 against installed 10 gives update, 10 against 10
                // gives launch.
                if (gameInfo.getVersion_code() > versionCode) {//更新
                    progressBar.setStatus(6);
                } else { //启动
                    progressBar.setStatus(1);
                }
            } else if (appBean != null) {
                // Stored status 3 is shown as is (install); stored 2, 4 or 5 restore the saved
                // progress and end as continue (5); stored 1 shows downloading (4); any other
                // stored value leaves the bar unchanged.
                if (appBean.getStatus() == 3) {
                    progressBar.setStatus(appBean.getStatus());
                } else if (appBean.getStatus() == 2 || appBean.getStatus() == 5 || appBean.getStatus() == 4) {
                    // The bar is set to 4, given the saved progress, then left at 5 so a tap
                    // resumes the download.
                    progressBar.setStatus(4);
                    progressBar.setProgress(appBean.getProgress());
                    progressBar.setStatus(5);
                } else if (appBean.getStatus() == 1) {
                    progressBar.setStatus(4);
                }
            } else {
                progressBar.setStatus(2);
            }
            // A tap acts on the bar's status at that moment, not the one set at bind time, so
            // progress updates and pauses change what the next tap does.
            progressBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (progressBar.getStatus()) {
                        case 1://启动
                            FileUtils2.launchApp(context, gameInfo.getPackage_name());
                            break;
                        case 2://下载
                            downloadGame(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar, gameInfo.getGame_name());
                            break;
                        case 4://暂停
                            // Pause acts only when a download record exists: it stores status 2,
                            // which bindView later restores as continue (5), and shows continue
                            // now.
                            AppBean bean = appBeanDao.select("packageName=?", new String[]{gameInfo.getPackage_name()});
                            if (bean == null) break;
                            bean.setStatus(2);
                            appBeanDao.Updata(bean, "packageName=?", new String[]{gameInfo.getPackage_name()});
                            progressBar.setStatus(5);
                            break;
                        case 5://继续下载
                            downloadGame(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar, gameInfo.getGame_name());
                            break;
                        case 6://更新
                            downloadGame(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar, gameInfo.getGame_name());
                            break;
                        case 3://安装
                            // The record is read again because the shared appBean field may belong
                            // to another row; the APK at its stored absolute path is then
                            // installed.
                            appBean = appBeanDao.select("packageName=?", new String[]{gameInfo.getPackage_name()});
                            Util.installApk(context, appBean.getAbsPath());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }
}
