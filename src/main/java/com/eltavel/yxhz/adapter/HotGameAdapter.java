/*
 * Lists hot games in item_hot_game rows. An installed game gets status 1 and a click that launches
 * it. Any other game gets status 3 and a click that looks up the package's download record and
 * installs the saved APK. This adapter does not check for newer versions or downloads in progress.
 */
package com.eltavel.yxhz.adapter;

import android.content.Context;
import android.view.View;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.util.FileUtils2;
import com.eltavel.yxhz.utils.Util;
import com.eltavel.yxhz.widget.TextProgressBar;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import java.util.List;

public class HotGameAdapter extends BaseListAdapter<GameInfo> {
    public HotGameAdapter(Context context, List<GameInfo> items) {
        super(context, items, R.layout.item_hot_game);
    }

    @Override
    public void bindView(ViewHolder holder, int position, final GameInfo game) {
        holder.setText2(R.id.discover_item_title, game.getGame_name());
        // The download count gets a 万 suffix, so 12 shows as "12万 下载|" followed by the size.
        holder.setText2(R.id.tv_data, game.getGame_download() + "万 下载|" + game.getGame_size());
        holder.setText2(R.id.tv_summary, game.getPublicity());
        holder.setImage(R.id.discover_Item_icon, game.getGame_icon());
        TextProgressBar textProgressBar_item= (TextProgressBar) holder.getView(R.id.textProgressBar_item);
        if (FileUtils2.isAppInstalled(game.getPackage_name(), context)) {
            textProgressBar_item.setStatus(1);
            // Each bind sets a new listener, so a recycled bar acts on the game it was last bound
            // to.
            textProgressBar_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileUtils2.launchApp(context, game.getPackage_name());

                }
            });
        }else {
            // Status 3 is set whether or not a download record exists; when none is found, the
            // click does nothing.
            textProgressBar_item.setStatus(3);
            textProgressBar_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppBeanDao dao = new AppBeanDao(context);
                    AppBean appBean = dao.select("packagename=?", new String[]{game.getPackage_name()});
                    // select may return no row for this package; then there is nothing to install.
                    if (appBean != null) {
                        Util.installApk(context, appBean.getAbsPath());
                    }

                }
            });
        }


    }
}
