/*
 * Decides from the local download table which of two lists to show: if records exist, it fetches
 * those games from the server and lists them with per-row progress bars; otherwise it fetches hot
 * games and lists them under a header. initData registers two broadcast receivers, which onDestroy
 * unregisters. One redraws the hot list on package changes and the other pushes download progress
 * into visible download rows. Server replies come through onResponse, which dispatches on the
 * request code, and both lists open GameDetailActivity with the game's fields as extras. When the
 * last listed download reaches 100, the fragment swaps to the hot list and requests it.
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
import android.widget.LinearLayout;
import android.widget.ListView;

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
 * 下载页面：有下载记录时显示下载列表，否则显示热门游戏列表。
 */
public class DownloadFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    //下载列表
    private ListView downloadList;
    /**
     * Backing list for DownloadAdapter, filled only through the adapter's addAll when a
     * request-code 27 reply succeeds.
     */
    private List<GameInfo> downloadGames = new ArrayList<>();
    private DownloadAdapter downloadAdapter;

    //热门游戏列表
    private ListView hotGameList;
    private List<GameInfo> hotGames = new ArrayList<>();
    private DiscoverGameAdapter2 hotGameAdapter;

    //监听应用安装、卸载、替换广播
    private BroadcastReceiver packageReceiver;

    //监听下载进度广播
    private BroadcastReceiver progressReceiver;

    /**
     * Created in initData and read by DownloadAdapter's bindView and click handler, which use this
     * field rather than the adapter's own dao.
     */
    private AppBeanDao appBeanDao;

    /**
     * Must run after onCreateView has looked up both ListViews, because it toggles their
     * visibility and attaches adapters to them.
     */
    private void initData() {
        // Only the hot list is redrawn here, so its rows recheck install state through the adapter
        // after a package is added, removed or replaced.
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (hotGameAdapter != null) {
                    hotGameAdapter.notifyDataSetChanged();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, and a filter with no data scheme would
        // match none of them.
        filter.addDataScheme("package");
        getActivity().registerReceiver(packageReceiver, filter);


        // Expects the extras packageName and progress; an empty package name is ignored, and a
        // missing progress counts as 0.
        progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (downloadAdapter != null) {
                    String packageName = intent.getStringExtra("packageName");
                    if (TextUtils.isEmpty(packageName)) {
                        return;
                    }
                    int progress = intent.getIntExtra("progress", 0);
                    downloadAdapter.updateProgressByPackage(packageName, progress);
                }

            }
        };
        IntentFilter filter1 = new IntentFilter("thread1");
        // Registered with the app's broadcast permission, so only senders holding that permission
        // reach this receiver.
        getActivity().registerReceiver(progressReceiver, filter1, MyApplication.BROADCAST_PERMISSION, null);
        appBeanDao=new AppBeanDao(getContext());
        // The number of stored download records picks the branch below: zero shows hot games, and
        // any other count shows the download list.
        ArrayList<AppBean> list=appBeanDao.selectDown();
        // Without a network connection neither list gets an adapter and no request is sent, so the
        // loading dialog is not shown either.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showLoading("数据加载中...");
            if(list.size()==0){
                hotGameList.setVisibility(View.VISIBLE);
                downloadList.setVisibility(View.GONE);
                hotGameAdapter = new DiscoverGameAdapter2(getContext(), hotGames);
                hotGameAdapter.setListView(hotGameList);
                hotGameList.setAdapter(hotGameAdapter);
                ApiService.getInstance().requestHotGame(this, getActivity());
            }else{
                hotGameList.setVisibility(View.GONE);
                downloadList.setVisibility(View.VISIBLE);
                downloadAdapter = new DownloadAdapter(getContext(), downloadGames);
                downloadAdapter.setListView(downloadList);
                downloadList.setAdapter(downloadAdapter);
                List<String> gameIds=new ArrayList<String>();
                for(int i=0;i<list.size();i++){
                    String gameId=list.get(i).getGameId();
                    gameIds.add(gameId);
                }
                // The list's toString gives "[12, 34]" for ids 12 and 34, and cutting the first
                // and last characters leaves "12, 34", a comma-and-space separated id string.
                ApiService.getInstance().requestMyGame(this, getActivity(),gameIds.toString().substring(1,gameIds.toString().length() - 1));
            }
        }
    }

    @Override
    void showNoNetwork() {
        // Each tap retries initData only once the network is back; otherwise the container stays
        // visible and waits for another tap.
        final LinearLayout noNetworkContainer = (LinearLayout) rootView.findViewById(R.id.no_network_container);
        noNetworkContainer.setVisibility(View.VISIBLE);
        noNetworkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新联网一次
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    noNetworkContainer.setVisibility(View.GONE);
                    initData();
                } else {
                    noNetworkContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResponse(JSONObject json, int requestCode) {
        super.onResponse(json, requestCode);
        switch (requestCode) {
            // The parsed games are appended into downloadAdapter, which initData creates only in
            // its download-records branch; any code other than 1 drops the reply without a
            // message.
            case 27:
                try {
                    int code = json.getInt("code");
                    if (code == 1) {
                        List<GameInfo> result = new ResponseParser().<List<GameInfo>>parseList(json,
                                new TypeToken<List<GameInfo>>() {
                                });
                        downloadAdapter.addAll(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 19:
                try {
                    int code = json.getInt("code");
                    if (code == 1) {
                        List<GameInfo> result = new ResponseParser().<List<GameInfo>>parseList(json,
                                new TypeToken<List<GameInfo>>() {
                                });
                        // The adapter can still be null here when the hot list is requested after
                        // the download list empties, because initData builds it only when the
                        // table has no records.
                        if (hotGameAdapter == null) {
                            hotGameAdapter = new DiscoverGameAdapter2(getContext(), hotGames);
                            hotGameAdapter.setListView(hotGameList);
                            hotGameList.setAdapter(hotGameAdapter);
                        }
                        // Clearing first makes a repeated hot-game reply replace the rows instead
                        // of appending duplicates.
                        hotGameAdapter.clear();
                        hotGameAdapter.addAll(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs for every request code, including failed codes and JSON errors, so the loading
        // dialog always closes.
        dismissLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download, container, false);
        //下载列表
        View headerView = inflater.inflate(R.layout.header_fragment_down, null);
        downloadList = (ListView) rootView.findViewById(R.id.download_list);
        downloadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The download list has no header view, so the click position indexes the adapter
                // directly.
                GameInfo gameInfo = downloadAdapter.getItem(position);
                Intent intent=new Intent(getContext(), GameDetailActivity.class);
                intent.putExtra("game_bg",gameInfo.getGame_bg());
                intent.putExtra("game_id",gameInfo.getGame_id());
                intent.putExtra("game_icon",gameInfo.getGame_icon());
                intent.putExtra("game_type",gameInfo.getGame_type());
                intent.putExtra("game_download",gameInfo.getGame_download());
                intent.putExtra("game_size",gameInfo.getGame_size());
                intent.putExtra("game_name",gameInfo.getGame_name());
                intent.putExtra("package",gameInfo.getPackage_name());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        //热门游戏列表
        hotGameList = (ListView) rootView.findViewById(R.id.hotgame_list);
        hotGameList.setOnItemClickListener(this);
        // The header takes list position 0, so every hot-game row sits one position after its
        // adapter index.
        hotGameList.addHeaderView(headerView);
        // Both ListViews and the header are set up before this call, which initData depends on.
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (packageReceiver != null) {
            getActivity().unregisterReceiver(packageReceiver);
        }
        if (progressReceiver != null) {
            getActivity().unregisterReceiver(progressReceiver);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Position 0 is the header, and with one header the game rows are positions 1 to
    	// getCount(). For example, position 3 maps to adapter item 2, while the extra "position"
    	// still carries the raw list position.
    	if(position <= hotGameAdapter.getCount() && position != 0){
    		GameInfo gameInfo = hotGameAdapter.getItem(position-1);
    		Intent intent=new Intent(getContext(), GameDetailActivity.class);
            intent.putExtra("game_bg",gameInfo.getGame_bg());
            intent.putExtra("game_id",gameInfo.getGame_id());
            intent.putExtra("game_icon",gameInfo.getGame_icon());
            intent.putExtra("game_type",gameInfo.getGame_type());
            intent.putExtra("game_download",gameInfo.getGame_download());
            intent.putExtra("game_size",gameInfo.getGame_size());
            intent.putExtra("game_name",gameInfo.getGame_name());
            intent.putExtra("package",gameInfo.getPackage_name());
            intent.putExtra("position", position);
            startActivity(intent);
    	}

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing when the fragment is visible makes bindView requery the install state and
        // download records, which may have changed while the fragment was away.
        if (getUserVisibleHint()) {
            // setUserVisibleHint below does the same refresh when the pager reports that the
            // fragment has become visible.
            if (downloadAdapter != null) {
                downloadAdapter.notifyDataSetChanged();
            }
            if (hotGameAdapter != null) {
                hotGameAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (downloadAdapter != null) {
                downloadAdapter.notifyDataSetChanged();
            }
            if (hotGameAdapter != null) {
                hotGameAdapter.notifyDataSetChanged();
            }
        }
    }


    //下载列表adapter
    private class DownloadAdapter extends BaseListAdapter<GameInfo> {
    	
    	
        private ListView listView;
        
        /**
         * This dao is never read; bindView and the click handler query the fragment's appBeanDao
         * instead.
         */
        AppBeanDao appBeanDao=new AppBeanDao(context);
        /**
         * Shared by every row and overwritten on each bind, so it holds only the last bound row's
         * record; click case 3 queries again before using it.
         */
        AppBean currentBean;

        private DownloadAdapter(Context context, List<GameInfo> list) {
            // Reuses the hot-game row layout, which holds the TextProgressBar that the progress
            // updates look up by id.
            super(context, list, R.layout.item_hot_game);
        }

        @Override
        public void bindView(final ViewHolder holder, int position, final GameInfo gameInfo) {
            // Maps state to a bar status. An installed app gives 1, a stored status of 3 gives 3,
            // and stored statuses 2, 4 and 5 show the saved progress and end at 5. Stored status 1
            // gives 4, and no record gives 2.
            holder.setText2(R.id.discover_item_title, gameInfo.getGame_name());
            // Shows the download count followed by 万 and the size, for example "12万 下载|300M".
            holder.setText2(R.id.tv_data,gameInfo.getGame_download()+"万 下载|"+gameInfo.getGame_size());
            holder.setText2(R.id.tv_summary,gameInfo.getPublicity());
            holder.setImage(R.id.discover_Item_icon, gameInfo.getGame_icon());

            final TextProgressBar progressBar=(TextProgressBar) holder.getView(R.id.textProgressBar_item);

            //查询数据库中此包名的下载记录
            currentBean = DownloadFragment.this.appBeanDao.select(
                    "packageName=?", new String[]{gameInfo.getPackage_name()});
            
            // The install check comes first, so an installed app shows status 1 even if a download
            // record for it remains.
            if (FileUtils2.isAppInstalled(gameInfo.getPackage_name(), context)) {
                progressBar.setStatus(1);
            } else if (currentBean != null) {
            	//表中有数据
                if (currentBean.getStatus() == 3) {
                	//下载完成
                    progressBar.setStatus(currentBean.getStatus());
                } else if (currentBean.getStatus() == 2 || currentBean.getStatus() == 5 || currentBean.getStatus() == 4) {
                    //下载未完成，显示进度
                    progressBar.setStatus(4);
                    progressBar.setProgress(currentBean.getProgress());
                    progressBar.setStatus(5);
                } else if(currentBean.getStatus() == 1){
                    //等待下载
                    progressBar.setStatus(4);
                }
            }else{
                //表中没有数据，且没有安装，表明没有下载，需要下载
                progressBar.setStatus(2);
            }

            // The listener reads the bar's status at click time, not the status set during bind,
            // because the progress receiver and earlier clicks change it afterwards.
            progressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	switch (progressBar.getStatus()) {
    				case 1:
    					FileUtils2.launchApp(context, gameInfo.getPackage_name());
    					break;
    				case 2:
    					//下载
    					downloadGame(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar,gameInfo.getGame_name());
    					break;
    				case 3:
    					// The record is fetched again because currentBean may belong to whichever
    					// row was bound last; the APK path comes from that record.
    					currentBean = DownloadFragment.this.appBeanDao.select("packageName=?", new String[] { gameInfo.getPackage_name() });
    					Util.installApk(context, currentBean.getAbsPath());
    					break;
    				case 4:
    					// Writes stored status 2 and flips the bar to 5; if no record exists for
    					// the package, nothing changes.
    					AppBean updataStatus = DownloadFragment.this.appBeanDao.select("packageName=?", new String[] { gameInfo.getPackage_name() });
    					if (updataStatus == null) break;
    					updataStatus.setStatus(2);
    					DownloadFragment.this.appBeanDao.Updata(updataStatus, "packageName=?", new String[] { gameInfo.getPackage_name() });
    					progressBar.setStatus(5);
    					break;
    				case 5:
    					// Status 5 makes the same download request as status 2, asking the server
    					// for the download URL again.
    					downloadGame(gameInfo.getPackage_name(), gameInfo.getGame_id(), progressBar,gameInfo.getGame_name());
    					break;
    				default:
    					break;
    				}
                }
            });

        }

        public void setListView(ListView listView) {
            this.listView = listView;
        }

        private void updateProgressByPackage(String packageName, int progress) {
            // Linear search by package name that stops at the first match, so with duplicate
            // packages only the earliest row is updated.
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (packageName.equals(items.get(i).getPackage_name())) {
                        updateItemProgress(i, progress);
                        return;
                    }
                }
            }
        }

        private void updateItemProgress(int position, int progress) {
            // Turns the adapter position into a child index among the visible rows. Rows above the
            // first visible one give a negative index and are skipped, and rows further down give
            // a null child, so off-screen rows show their state only on the next bind.
            int curPosition = position - listView.getFirstVisiblePosition();
            if (curPosition >= 0) {
                View view = listView.getChildAt(curPosition);
                if (view != null) {
                    ViewHolder holder = (ViewHolder)view.getTag();
                    TextProgressBar textProgressBar=(TextProgressBar) holder.getView(R.id.textProgressBar_item);
                    // Progress of exactly 100 counts as finished: the bar shows 3 and the row is
                    // removed. Once no rows remain, the fragment shows the hot list and requests
                    // hot games.
                    if (progress == 100) {
                        textProgressBar.setStatus(3);
                        //下载完成，从下载列表消失
                        downloadAdapter.removeItem(position);
                        if(items.size()==0){
                            hotGameList.setVisibility(View.VISIBLE);
                            downloadList.setVisibility(View.GONE);
                            ApiService.getInstance().requestHotGame(DownloadFragment.this, getActivity());
                        }
                    } else {
                        textProgressBar.setProgress(progress);
                        textProgressBar.setStatus(4);
                    }
                }
            }
        }

        /**
         * Asks the server for a download URL using the app channel and the game id. Code 1 sets
         * the bar to 4 and starts the download; any other code shows the server's message, or a
         * fallback text when that message is empty.
         */
        private void downloadGame(final String packageName, final String gameId, final TextProgressBar bar,final String gameName) {
            ApiService.getInstance().requestGameDownload(new NetResponseListener() {
                        @Override
                        public void onResponse(JSONObject json, int requestCode) {
                            try {
                                int code = json.getInt("code");
                                if (code == 1) {
                                    bar.setStatus(4);
                                    String url = json.getString("data");
                                    DownloadHelper.startDownload(getContext(), url, packageName,gameId,-1000,gameName);
                                } else {
                                    String message = json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        showToast(message);
                                    } else {
                                        showToast("暂时无法下载");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, null, FileUtils2.getChannel(getContext()),
                    gameId);
        }
    }

}
