/*
 * Holds the logged-in user in memory and in SPUtils as Gson JSON under the key "UserInfo".
 * getUserInfo loads it lazily from the store, setUserInfo replaces and stores it and copies the
 * agent id into Constant, and logout clears both places. The user field is static, so it is shared
 * beyond the single instance.
 */
package com.eltavel.yxhz.utils;

import android.text.TextUtils;

import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.common.base.Constant;
import com.google.gson.Gson;

public class UserManager
{
	private static final String KEY = UserInfo.class.getSimpleName();
	private static UserManager instance = null;
	private static UserInfo currentUser;

	private UserManager()
	{

	}

	public static UserManager getInstance()
	{
		if (instance == null)
		{
			instance = new UserManager();
		}
		return instance;
	}

	private void saveUser()
	{
		SPUtils.put(KEY, new Gson().toJson(currentUser));
		LogUtils.d("登录保存：：：："+currentUser.toString());
	}

	/**
	 * Never null: without a stored user an empty UserInfo is returned.
	 */
	public UserInfo getUserInfo()
	{
		if (currentUser == null)
		{
			currentUser = new UserInfo();
			String json = (String) SPUtils.get(KEY, "");
			if (!TextUtils.isEmpty(json))
			{
				// The empty placeholder is replaced only when JSON was stored, so a saved user
				// comes back after a restart until logout removes the key.
				currentUser = new Gson().fromJson(json, UserInfo.class);
			}
		}
		return currentUser;
	}

	public void setUserInfo(UserInfo user)
	{
		currentUser = user;
		Constant.agentid = user.getAgentid();
		saveUser();
	}

	public void logout()
	{
		SPUtils.remove(KEY);
		// The next getUserInfo call returns a fresh, empty UserInfo.
		currentUser = null;
	}
}
