/*
 * Starts a download service, addressed by class name within the app's own package, and passes the
 * URL, package name, game id, list position and display name as intent extras.
 */
package com.eltavel.yxhz.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class DownloadHelper
{
	public static void startDownload(Context context, String url, String packageName, String gameId, int position, String gameName)
	{
		Intent i = new Intent();
		i.setComponent(new ComponentName(context.getPackageName(), "com.velmevia.tools.server.DownLoadService"));
		i.putExtra("url", url);
		i.putExtra("packageName", packageName);
		i.putExtra("gameId", gameId);
		i.putExtra("position", position);
		i.putExtra("name", gameName);
		context.startService(i);
	}
}
