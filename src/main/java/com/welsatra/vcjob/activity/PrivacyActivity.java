/*
 * Shows the terms-of-service screen: onCreate inflates a static layout and sets a back-only title
 * bar with a fixed title, and a click on the back button finishes the activity.
 */
package com.welsatra.vcjob.activity;

import android.os.Bundle;
import android.view.View;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.LoadingAct;

/**
 * 服务条款
 */
public class PrivacyActivity extends LoadingAct implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);
		titleBarOnlyBack();
		titleBar.getTvTitleBar().setText("服务条款");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
