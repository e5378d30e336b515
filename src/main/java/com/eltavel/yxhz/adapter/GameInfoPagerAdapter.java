/*
 * Banner pager adapter over a list of games. For each page it loads the game's image URL into the
 * page's ImageView through Universal Image Loader, and makes a tap report that game to the
 * listener given to the constructor.
 */
package com.eltavel.yxhz.adapter;

import android.view.View;
import android.widget.ImageView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.listener.OnGameSelectedListener;
import com.eltavel.yxhz.widget.pagers.BannerPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameInfoPagerAdapter extends BannerPagerAdapter {

    List<GameInfo> games=new ArrayList<>();
    List<View> views =new ArrayList<>();
    private OnGameSelectedListener listener;


    public GameInfoPagerAdapter(List<GameInfo> bottomList, List views,OnGameSelectedListener listener) {
        super(bottomList, views);
        // bindView looks up games by the page position it receives, so this list has to cover
        // every page index.
        this.games=bottomList;
        this.views=views;
        this.listener=listener;
    }

    @Override
    public void bindView(View view, int position) {
        final GameInfo gameInfo=games.get(position);
        // With a null game, or a null or empty URL, no image is requested and the view keeps
        // whatever it showed.
        if (null!=gameInfo&&null!=gameInfo.getImage_url()&&!"".equals(gameInfo.getImage_url())) {
            ImageLoader.getInstance().displayImage(gameInfo.getImage_url(),
                    ((ImageView)view.findViewById(R.id.imageView)));
        }
        // The click listener is replaced on each bind, so a reused page view reports the game it
        // was last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameSelected(gameInfo);

            }
        });

    }

}
