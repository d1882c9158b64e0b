/*
 * Decides the app's first screen. It reads the first-start flag from shared preferences, which is
 * true when the flag was never written, opens the guide or the login screen, and finishes itself
 * so Back does not return here.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.tools.SharePreferenceUtils;

/**
 * 启动页：第一次启动进入引导页，以后进入登录页
 */
public class SplashActivity extends LoadingAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		// GuideAdapter writes "firststartapp" as false when the guide's last button is tapped.
		boolean firstStart = SharePreferenceUtils.getBooleanFromSP("firststartapp", true);
		startActivity(new Intent(this, firstStart ? GuideActivity.class : LoginActivity.class));
		finish();
	}
}
