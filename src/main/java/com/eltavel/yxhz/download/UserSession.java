package com.eltavel.yxhz.download;

import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.util.DebugLog;
import com.eltavel.yxhz.util.ObjectDiskCache;

/**
 * Keeps the user in memory and on disk. Not thread-safe; the lazy singleton assumes use from a
 * single thread.
 */
public class UserSession
{
	private static UserSession instance = null;
	private static UserInfo currentUser;

	private UserSession()
	{

	}

	public static UserSession getInstance()
	{
		if (instance == null)
		{
			instance = new UserSession();
		}
		return instance;
	}

	private void saveUser()
	{
		ObjectDiskCache.save(currentUser);
		// Reloads the saved copy so currentUser reflects what was stored on disk.
		currentUser = (UserInfo) ObjectDiskCache.load(UserInfo.class.getSimpleName());
		DebugLog.logDebug("登录保存：：：："+currentUser.toString());
	}

	public UserInfo getUser()
	{
		if (currentUser == null)
		{
			currentUser = new UserInfo();
			UserInfo user = (UserInfo)ObjectDiskCache.load(UserInfo.class.getSimpleName());
			if (user != null)
			{
				currentUser = user;
			}
		}
		return currentUser;
	}

	public void setUser(UserInfo user)
	{
		currentUser = user;
		saveUser();
	}

	public void clearUser()
	{
		ObjectDiskCache.remove(UserInfo.class.getSimpleName());
		// The next getUser call returns a fresh, empty UserInfo.
		currentUser = null;
	}
}
