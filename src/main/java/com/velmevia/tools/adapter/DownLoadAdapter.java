/*
 * Renders stored download records as list rows, choosing each row's icon, text and single action
 * button from the record's numeric status. getView puts the AppBean into the button's tag, and the
 * four click listeners read it back from there. The pause listener writes status 2 through
 * AppBeanDao. The resume listener hands the URL to DownLoadService and opens a progress dialog,
 * which the next getView call closes. Icons of finished downloads are cached in a static map that
 * getView fills and ClearList empties.
 */
package com.velmevia.tools.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevia.tools.R;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;
import com.velmevia.tools.server.DownLoadService;
import com.velmevia.tools.util.Commond;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DownLoadAdapter extends BaseAdapter {
	/**
	 * The adapter reads this list directly on every call, so changes the caller makes to it show
	 * up at the next redraw.
	 */
	private ArrayList<AppBean> appBeans;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds only the most recent dialog opened by showProgress, so an earlier one that is still
	 * showing can no longer be reached from here.
	 */
	private ProgressDialog dialog;
	private AppBeanDao appBeanDao;
	/**
	 * Decoded once per adapter and shown as the icon for every handled status except 3.
	 */
	Bitmap defBitmap;
	/**
	 * Static, so every DownLoadAdapter instance shares it. It is keyed by list position, not by
	 * record, so a cached icon stays with its position until ClearList runs.
	 */
	static HashMap<Integer, Bitmap> bitmapHashMap=new HashMap<Integer,Bitmap>();
	
	public DownLoadAdapter(Context context,ArrayList<AppBean> appBeans) {
		this.appBeans=appBeans;
		this.context=context;
		this.inflater=LayoutInflater.from(context);
		defBitmap=BitmapFactory.decodeResource(context.getResources(), R.mipmap.downloading_icon);
		appBeanDao=new AppBeanDao(context);
	}
	
	private void dismissProgress(){
		if(dialog!=null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
	private void showProgress(String message){
		dialog=ProgressDialog.show(context, "", message);
		// Lets the back key close the dialog before getView does.
		dialog.setCancelable(true);
	}
	
	/**
	 * Drawing a recycled bitmap throws, so any row still showing a cached icon must be rebound or
	 * gone from the screen before this runs.
	 */
	public void ClearList(){
		
		Set<Map.Entry<Integer, Bitmap>> bitmaps=bitmapHashMap.entrySet();
		Bitmap bitmap=null;
		for(Map.Entry<Integer, Bitmap> entry: bitmaps){
			bitmap=entry.getValue();
			// A null entry would throw here; an icon that could not be loaded is never stored.
			if(!bitmap.isRecycled()){
				bitmap.recycle();
			}
		}
		bitmapHashMap.clear();
	}
	
	public int getCount() {
		return appBeans.size();
	}

	public Object getItem(int position) {
		return appBeans.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when the list is reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Any redraw of a row closes the dialog opened by reDownLoadClickListener.
		dismissProgress();
		ViewHolder viewHolder;
		// Recycled rows reuse the ViewHolder stored in their tag, so every field set below must be
		// set again for each status, or it keeps the previous row's value.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_download, null);
			viewHolder=new ViewHolder();
			viewHolder.show_icon=(ImageView)convertView.findViewById(R.id.show_icon);
			viewHolder.game_name=(TextView)convertView.findViewById(R.id.game_name);
			viewHolder.game_size=(TextView)convertView.findViewById(R.id.game_size);
			viewHolder.button=(Button)convertView.findViewById(R.id.button);
			viewHolder.progressView=convertView.findViewById(R.id.progressView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}

		AppBean appBean=appBeans.get(position);
		// A reused row may have had its button hidden by the status-3 branch.
		viewHolder.button.setVisibility(View.VISIBLE);
		if(appBean.getStatus()==3){
			//下载成功
			Bitmap bitmap=bitmapHashMap.get(position);
			if(bitmap==null){
				bitmap=Commond.getLocalBitmap(appBean.getIcon());
				if(bitmap!=null){
					bitmapHashMap.put(position, bitmap);
				}
			}
				
			viewHolder.show_icon.setImageBitmap(bitmap);
			viewHolder.game_name.setText(appBean.getName());
			// Bytes go to megabytes before formatting: 5242880 / 1024 / 1024 gives 5.0, and
			// Commond.format's result gets an "M" appended.
			viewHolder.game_size.setText(Commond.format(appBean.getSize()/1024.0/1024.0)+"M");
			viewHolder.button.setTextColor(context.getResources().getColor(R.color.install));
			// This app's own package always gets Install. Another package gets Open if it is
			// installed, Install if its APK is still on disk, and no button otherwise.
			if(appBean.getPackageName().equals(context.getPackageName())){
				viewHolder.button.setBackgroundResource(R.mipmap.nf_install);
				viewHolder.button.setOnClickListener(installClickListener);
			}else if (Commond.isAvilible(context, appBean.getPackageName())) {
				viewHolder.button.setBackgroundResource(R.mipmap.nf_open);
				viewHolder.button.setOnClickListener(openClickListener);
			}else{
				
				File file=new File(appBean.getAbsPath());
				boolean isExist=file.exists()?true:false;
				
				if(isExist){
					viewHolder.button.setBackgroundResource(R.mipmap.nf_install);
					viewHolder.button.setOnClickListener(installClickListener);
				}else{
					// With the app not installed and the APK gone, the row offers no action.
					viewHolder.button.setVisibility(View.GONE);
				}
			}
			viewHolder.button.setText("");
			// Every listener reads the record back from this tag; a null tag leads to the toast or
			// no-op paths.
			viewHolder.button.setTag(appBean);
			viewHolder.progressView.setVisibility(View.GONE);
		}else if(appBean.getStatus()==1){
			//正在下载
			viewHolder.show_icon.setImageBitmap(defBitmap);
			viewHolder.game_name.setText("下载中...");
			viewHolder.game_size.setText("");
			viewHolder.button.setTextColor(context.getResources().getColor(R.color.install));
			viewHolder.button.setText(appBean.getProgress()+"%");
			viewHolder.button.setBackgroundResource(R.mipmap.nf_outer);
			viewHolder.progressView.setVisibility(View.VISIBLE);
			// The cast requires progressView's parent in item_download to be a RelativeLayout.
			android.widget.RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) viewHolder.progressView.getLayoutParams();
			// The float cast keeps the division from truncating. If dpToPx returns 80 for 40 and
			// 10 for 5, progress 50 gives 80 / 100 * 50 + 10 = 50 px, so even 0% shows 10 px.
			layoutParams.height=(int)((float)Commond.dpToPx(context, 40)/100*appBean.getProgress()+Commond.dpToPx(context, 5));
			viewHolder.progressView.setLayoutParams(layoutParams);
			viewHolder.button.setTag(appBean);
			// Tapping a downloading row pauses it; statuses 2, 4 and 5 all resume through
			// reDownLoadClickListener.
			viewHolder.button.setOnClickListener(pauseDownLoadClickListener);
		}else if(appBean.getStatus()==4){
			//下载超时
			viewHolder.show_icon.setImageBitmap(defBitmap);
			viewHolder.game_name.setText("下载超时,请继续下载");
			viewHolder.game_size.setText("");
			viewHolder.button.setBackgroundResource(R.mipmap.nf_keep_on);
			viewHolder.button.setText("");
			viewHolder.progressView.setVisibility(View.GONE);
			viewHolder.button.setTag(appBean);
			viewHolder.button.setOnClickListener(reDownLoadClickListener);
		}else if(appBean.getStatus()==5){
			//下载失败
			viewHolder.show_icon.setImageBitmap(defBitmap);
			viewHolder.game_name.setText("下载失败,请继续下载");
			viewHolder.game_size.setText("");
			viewHolder.button.setBackgroundResource(R.mipmap.nf_keep_on);
			viewHolder.button.setText("");
			viewHolder.progressView.setVisibility(View.GONE);
			viewHolder.button.setTag(appBean);
			viewHolder.button.setOnClickListener(reDownLoadClickListener);
		}else if(appBean.getStatus()==2){
			//暂停下载
			viewHolder.show_icon.setImageBitmap(defBitmap);
			viewHolder.game_name.setText("已暂停下载");
			viewHolder.game_size.setText("");
			viewHolder.button.setText("");
			viewHolder.progressView.setVisibility(View.GONE);
			viewHolder.button.setTag(appBean);
			viewHolder.button.setBackgroundResource(R.mipmap.nf_keep_on);
			viewHolder.button.setOnClickListener(reDownLoadClickListener);
		}
		
		// A status outside 1 to 5 matches no branch, so the row keeps whatever the reused view
		// last showed, apart from the visible button.
		return convertView;
	}
	
	/**
	 * notifyDataSetChanged is not called here, so the list changes on screen only when the caller
	 * triggers it.
	 */
	public void setData(ArrayList<AppBean> appBeans){
		this.appBeans=appBeans;
	}
	
	/**
	 * 打开应用的点击事件
	 */
	View.OnClickListener openClickListener=new View.OnClickListener() {
		public void onClick(View v) {
			AppBean appBean=(AppBean)v.getTag();
			if(appBean!=null){
				// Null when the package has no launchable activity, in which case nothing starts,
				// but the APK below is still deleted.
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(appBean.getPackageName());          
		        if(intent!=null){  
		        	context.startActivity(intent);   
		        }
		        
		        // The downloaded APK is removed once the app is found installed, and this runs
		        // whether or not the launch intent existed.
		        File file=new File(appBean.getAbsPath());
		        boolean isExist=file.exists()?true:false;
		        boolean canWrite=file.canWrite();
		        if(isExist&&canWrite){
		        	file.delete(); 
		        }
			}else{
				Toast.makeText(context, "无法打开，请重试！", Toast.LENGTH_SHORT).show();	
			}
			
		}
	};
	
	/**
	 * 安装应用的点击事件
	 */
	View.OnClickListener installClickListener=new View.OnClickListener() {
		public void onClick(View v) {
			AppBean appBean=(AppBean)v.getTag();
			if(appBean!=null){
		        Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri=Uri.fromFile(new File(appBean.getAbsPath()));
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				// Required when starting an activity from a Context that may not be an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				context.startActivity(intent);
			}else{
				Toast.makeText(context, "无法安装，请重试！", Toast.LENGTH_SHORT).show();		
			}
		}
	};
	
	/**
	 * 暂停下载的点击事件
	 */
	View.OnClickListener pauseDownLoadClickListener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AppBean appBean=(AppBean)v.getTag();
			
			if(appBean!=null){
				// The in-memory record changes at once, but the row shows "paused" only after
				// getView runs again.
				appBean.setStatus(2);
				// Only the status column is written, and rows are matched by URL, so every record
				// with this URL is marked paused.
				appBeanDao.UpdataStatus(appBean, 2,"url=?", new String[]{appBean.getUrl()});
			}
			
		}
	};
	
	/**
	 * 重新下载的点击事件
	 */
	View.OnClickListener reDownLoadClickListener=new View.OnClickListener() {
		public void onClick(View v) {
			// The dialog opens even when the tag is null and stays until the next getView call or
			// the back key.
			showProgress("");
			AppBean appBean=(AppBean)v.getTag();
			if(appBean!=null){
				
				Intent intent=new Intent(context,DownLoadService.class);
				// The service gets only the URL, so it must find everything else about the
				// download from that.
				intent.putExtra(DownLoadService.IF_URL, appBean.getUrl());
				context.startService(intent);
			}
			
			
		}
	};

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder{
		ImageView show_icon;
		TextView game_name;
		TextView game_size;
		Button button;
		View progressView;
	}
}
