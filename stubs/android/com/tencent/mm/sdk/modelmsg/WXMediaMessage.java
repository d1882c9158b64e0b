/*
 * Stand-in for the Tencent WeChat SDK: the message of a share. This is a stand-in, not the vendor
 * library.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * A shared message: title, description, thumbnail bytes and one media object.
 */
public class WXMediaMessage {
	/** Largest thumbnail WeChat accepts, in bytes. */
	public static final int THUMB_LENGTH_LIMIT = 32 * 1024;

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/**
	 * Stores the bitmap as PNG bytes in thumbData. A bitmap that cannot be encoded (null, or
	 * recycled, which Android refuses to compress) leaves the message without a thumbnail.
	 */
	public final void setThumbImage(Bitmap bitmap) {
		try {
			if (bitmap.isRecycled()) {
				throw new IllegalStateException("Can't compress a recycled bitmap");
			}
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			thumbData = output.toByteArray();
		} catch (Exception e) {
			thumbData = null;
			Log.e("WXMediaMessage", "setThumbImage failed: " + e);
		}
	}

	/**
	 * Whether WeChat would accept the message: a valid media object and a thumbnail of at most
	 * 32 KB.
	 */
	public final boolean checkArgs() {
		if (thumbData != null && thumbData.length > THUMB_LENGTH_LIMIT) {
			return false;
		}
		return mediaObject != null && mediaObject.checkArgs();
	}

	/**
	 * Content of a message (web page, text, image...).
	 */
	public interface IMediaObject {
		boolean checkArgs();
	}
}
