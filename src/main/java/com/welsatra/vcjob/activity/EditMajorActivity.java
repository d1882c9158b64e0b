/*
 * Placeholder activity whose click handler and screen setup methods all have empty bodies.
 */
package com.welsatra.vcjob.activity;

import android.view.View;

import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;

public class EditMajorActivity extends LoadingAct implements
		ActivityInterface, View.OnClickListener {

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initLayout() {

	}

	@Override
	public void showLayout() {

	}

	@Override
	public void updateTitle() {

	}
}
