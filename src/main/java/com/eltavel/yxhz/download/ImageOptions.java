/*
 * Builds Universal Image Loader display presets for image views; each preset caches in memory and
 * on disk, and they differ only in how the bitmap is shown.
 */
package com.eltavel.yxhz.download;

import com.eltavel.yxhz.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptions
{
	/**
	 * Fades each bitmap in over 800 milliseconds.
	 */
	public static DisplayImageOptions fadeInOptions()
	{
		// 图片加载属性
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(800)).build();
	}

	public static DisplayImageOptions roundedOptions()
	{
		// 图片加载属性
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(15)).build();
	}

	/**
	 * Same as roundedOptions, but shows the place_holder image while the real one loads.
	 */
	public static DisplayImageOptions placeholderRoundedOptions()
	{
		// 图片加载属性
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.mipmap.place_holder).displayer(new RoundedBitmapDisplayer(15)).build();
	}

	/**
	 * A 360-pixel corner radius turns any square image up to 720 pixels wide into a circle.
	 */
	public static DisplayImageOptions circleOptions()
	{
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(360)).build();
	}

	/**
	 * Shows login_icon_account when the avatar URI is empty and draws the avatar as a circle.
	 */
	public static DisplayImageOptions loginAvatarOptions()
	{
		return new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.login_icon_account).cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(0)).displayer(new RoundedBitmapDisplayer(360)).build();
	}
}
