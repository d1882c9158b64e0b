/*
 * Stand-in for the Baidu map SDK: MapView. This is a stand-in, not the vendor library; it draws
 * no map tiles, only a plain background with the markers placed on it, and keeps the centre and
 * the markers' coordinates.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A map view. setCenter moves the map to a point; addMarker places an icon with its title above
 * it. Without a projection every marker is drawn at the view's centre, which is where the
 * activity centres the map.
 */
public class MapView extends FrameLayout {
	private double centerLatitude;
	private double centerLongitude;

	public MapView(Context context) {
		super(context);
		init();
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// A pale land colour stands for the map.
		setBackgroundColor(Color.rgb(0xEE, 0xEA, 0xDF));
	}

	public void setCenter(double latitude, double longitude) {
		centerLatitude = latitude;
		centerLongitude = longitude;
	}

	public double getCenterLatitude() {
		return centerLatitude;
	}

	public double getCenterLongitude() {
		return centerLongitude;
	}

	/**
	 * Adds a marker: the icon with the title shown above it. The coordinates are kept as the
	 * marker view's tag (a double[] {latitude, longitude}).
	 */
	public void addMarker(double latitude, double longitude, int iconResId, String title) {
		LinearLayout marker = new LinearLayout(getContext());
		marker.setOrientation(LinearLayout.VERTICAL);
		marker.setGravity(Gravity.CENTER_HORIZONTAL);
		marker.setTag(new double[] { latitude, longitude });

		TextView tvTitle = new TextView(getContext());
		tvTitle.setText(title);
		tvTitle.setTextColor(Color.BLACK);
		tvTitle.setBackgroundColor(Color.WHITE);
		int padding = (int) (6 * getResources().getDisplayMetrics().density);
		tvTitle.setPadding(padding, padding, padding, padding);
		marker.addView(tvTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		ImageView ivIcon = new ImageView(getContext());
		ivIcon.setImageResource(iconResId);
		marker.addView(ivIcon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		addView(marker, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}
}
