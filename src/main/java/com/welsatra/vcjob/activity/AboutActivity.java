/*
 * Shows the app version from a string resource and opens the privacy/terms page when the terms
 * text is tapped; the back button closes the screen.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;

/**
 * 关于页面
 */
public class AboutActivity extends LoadingAct implements View.OnClickListener,
        ActivityInterface {
    private TextView tvVersion;//版本号
    private TextView tvServiceTerms;//服务条款

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // initLayout must run before showLayout, because showLayout writes into views found there.
        initLayout();
        showLayout();
    }

    @Override
    public void initLayout() {
        titleBarOnlyBack();
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvServiceTerms = (TextView) findViewById(R.id.tv_service_terms);
        tvServiceTerms.setOnClickListener(this);
    }

    @Override
    public void showLayout() {
        //显示版本号
        tvVersion.setText("版本号：v" + getResources().getString(R.string.app_version));
        updateTitle();
    }

    @Override
    public void updateTitle() {
        titleBar.getTvTitleBar().setText("关于");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service_terms://服务条款
                Intent intent = new Intent(this,
                        PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
