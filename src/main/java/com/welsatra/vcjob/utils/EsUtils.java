/*
 * Static helpers that read the screen size in pixels from the context's display metrics and hand
 * out random non-zero ids.
 */
package com.welsatra.vcjob.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Random;

public class EsUtils {
	private static final Random RANDOM = new Random();

	/**
	 * 屏幕宽度(px)
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 屏幕高度(px)
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 新条目的id，不为0（0表示没有id）
	 */
	public static int getRandom() {
		// nextInt(MAX_VALUE - 1) gives 0 to MAX_VALUE - 2; adding 1 gives 1 to MAX_VALUE - 1,
		// never 0 or negative.
		return RANDOM.nextInt(Integer.MAX_VALUE - 1) + 1;
	}
}
