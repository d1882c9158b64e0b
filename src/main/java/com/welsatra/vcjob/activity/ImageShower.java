/*
 * Shows one image loaded by Universal Image Loader from the pic extra and closes on the first
 * touch.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;

/**
 * 显示图片的页面
 */
public class ImageShower extends LoadingAct implements ActivityInterface {

	private Intent intent;
	private ImageView iv;
	private String picString;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageshower);
		intent = getIntent();
		iv = (ImageView) findViewById(R.id.iv_image);
		picString = intent.getStringExtra("pic");
		// The pic extra is passed as given to the ImageLoader singleton, which must already be
		// initialised before this call.
		ImageLoader.getInstance().displayImage(picString, iv);

	}


	/**
	 * Left empty, because onCreate does the setup itself and no title is set.
	 */
	@Override
	public void initLayout() {

	}

	@Override
	public void showLayout() {

	}

	@Override
	public void updateTitle() {

	}

	// 点击屏幕即关闭
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes the event, and finish runs on the first touch event that reaches
		// the activity.
		finish();
		return true;
	}
}
