package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;

/**
 * 公司位置地图
 * Started with the String extras "lat", "lon" and "name" (the company address). The map is
 * centred on the point, and a marker titled with the address is placed there.
 */
public class MapActivity extends LoadingAct implements View.OnClickListener,
        ActivityInterface {
    private MapView mapView;
    private String lat;
    private String lon;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");
        name = intent.getStringExtra("name");
        setContentView(R.layout.activity_map);
        initLayout();
        showLayout();
    }

    @Override
    public void initLayout() {
        titleBarOnlyBack();
        mapView = (MapView) findViewById(R.id.bmapView);
    }

    @Override
    public void showLayout() {
        updateTitle();
        // The extras are decimal degrees sent by the server as strings.
        double latitude = Double.valueOf(lat);
        double longitude = Double.valueOf(lon);
        mapView.setCenter(latitude, longitude);
        mapView.addMarker(latitude, longitude, R.drawable.icon_marka, name);
    }

    @Override
    public void updateTitle() {
        titleBar.getTvTitleBar().setText("公司位置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back button in the title bar closes the page.
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
