package com.welsatra.vcjob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 引导页使用的Gallery：一次滑动只翻一页。
 */
@SuppressWarnings("deprecation")
public class UserGallery extends Gallery {

	public UserGallery(Context context) {
		super(context);
	}

	public UserGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling to the right shows the previous page, a fling to the left the next one, the
		// same as pressing the left or right key once.
		if (velocityX > 0) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}
}
