/*
 * Stand-in for the Sina Weibo SDK: the base of the media objects a share carries. This is a
 * stand-in, not the vendor library.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * A shared media object: identity, title, description, link and thumbnail bytes.
 */
public abstract class BaseMediaObject {
	/** Largest thumbnail Weibo accepts, in bytes. */
	public static final int THUMB_MAX_LENGTH = 32 * 1024;

	public String identify;
	public String title;
	public String description;
	public String actionUrl;
	public byte[] thumbData;

	/**
	 * Stores the bitmap as PNG bytes in thumbData. A bitmap that cannot be encoded (null or
	 * recycled) leaves thumbData as it was.
	 */
	public void setThumbImage(Bitmap bitmap) {
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			thumbData = output.toByteArray();
		} catch (Exception e) {
			Log.e("Weibo", "setThumbImage failed: " + e);
		}
	}

	/**
	 * Returns null when the object can be shared, else the reason it cannot.
	 */
	public String check() {
		if (identify == null || identify.length() == 0) {
			return "identify is empty";
		}
		if (title == null || title.length() == 0) {
			return "title is empty";
		}
		if (actionUrl == null || actionUrl.length() == 0) {
			return "actionUrl is empty";
		}
		if (thumbData != null && thumbData.length > THUMB_MAX_LENGTH) {
			return "thumbData is larger than 32KB";
		}
		return null;
	}
}
