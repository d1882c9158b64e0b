/*
 * Shows the guide pages as a gallery of four drawables and finishes itself once it stops being
 * visible, so returning to it starts a fresh copy.
 */
package com.welsatra.vcjob.activity;

import android.os.Bundle;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.adapter.GuideAdapter;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.widget.UserGallery;

/**
 * 引导页
 */
public class GuideActivity extends LoadingAct {
	private UserGallery imageGallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initLayout();
	}

	@SuppressWarnings("unchecked")
	public void initLayout() {
		imageGallery = (UserGallery) findViewById(R.id.ImageGallery);

		/**** 设置图片资源 ****/
		GuideAdapter adapter = new GuideAdapter(GuideActivity.this, new int[] { R.drawable.guide1, R.drawable.guide2,
				R.drawable.guide3, R.drawable.guide4 });
		imageGallery.setAdapter(adapter);
		// 刷新适配器
		adapter.notifyDataSetChanged();
	}

	// 页面不可见时即关闭引导页
	@Override
	protected void onStop() {
		super.onStop();
		finish();
	}
}
