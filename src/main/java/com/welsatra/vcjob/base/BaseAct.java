package com.welsatra.vcjob.base;

import android.support.v4.app.FragmentActivity;

import com.welsatra.vcjob.imgcache.ImageFetcher;

/**
 * Base of every screen: a support FragmentActivity, so screens can host support Fragments.
 * getTag() names the screen for the requests it sends.
 */
public class BaseAct extends FragmentActivity {
	private int imageFetcherWidth;
	private int imageFetcherHeight;
	private ImageFetcher imageFetcher;

	public String getTag() {
		return getClass().getSimpleName();
	}

	public void setImageFetcherWidth(int imageFetcherWidth) {
		this.imageFetcherWidth = imageFetcherWidth;
	}

	public void setImageFetcherHeight(int imageFetcherHeight) {
		this.imageFetcherHeight = imageFetcherHeight;
	}

	public ImageFetcher getImageFetcher() {
		if (imageFetcher == null) {
			imageFetcher = new ImageFetcher(this, imageFetcherWidth, imageFetcherHeight);
		}
		return imageFetcher;
	}
}
