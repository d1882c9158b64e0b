/*
 * Shows one full-screen page per drawable resource ID in the array. getView inflates a new cell or
 * reuses an existing one; the cell's holder is kept as the view's tag. It then sizes the image to
 * the screen and sets the entry's drawable as the background. Only the cell for the final entry
 * shows its button. Tapping that button stores false under the "firststartapp" preference and
 * starts LoginActivity from the adapter's context.
 */
package com.welsatra.vcjob.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.activity.LoginActivity;
import com.welsatra.vcjob.tools.SharePreferenceUtils;
import com.welsatra.vcjob.utils.EsUtils;

public class GuideAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private RecentViewHolder holder;
	private int[] data;
	private Context context;
	private int index;

	public GuideAdapter(Context context, int[] data) {
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.guide_item, null);
			// A fresh cell gets its holder built and attached as the tag here, so a reused cell
			// can read it back in the else branch.
			iniXml(convertView);
		} else {
			holder = (RecentViewHolder) convertView.getTag();
		}
		Log.i("lxl", "EsUtils.getScreenWidth(context)" + EsUtils.getScreenWidth(context));
		Log.i("lxl", "EsUtils.getScreenHeight(context)" + EsUtils.getScreenHeight(context));
		// Width and height are reassigned on every bind, so reused cells also fill the screen.
		holder.image.getLayoutParams().width = EsUtils.getScreenWidth(context);
		holder.image.getLayoutParams().height = EsUtils.getScreenHeight(context);
		holder.image.setBackgroundResource(data[position]);
		// With three entries, positions 0 and 1 hide the button and position 2 shows it; GONE
		// frees its space on earlier pages.
		if (position == data.length - 1) {
			holder.ImageBtn.setVisibility(View.VISIBLE);
			holder.ImageBtn.setBackgroundResource(R.drawable.middle_btn_bg);
		} else {
			holder.ImageBtn.setVisibility(View.GONE);
		}

		holder.ImageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharePreferenceUtils.writeBooleanToSP(
						"firststartapp", false);
				Intent intent = new Intent();
				intent.setClass(context, LoginActivity.class);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	@SuppressWarnings("UnusedAssignment")
	private void iniXml(View convertView) {
		holder = new RecentViewHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.ImageView);
		holder.ImageBtn = (Button) convertView.findViewById(R.id.ImageViewBtn);
		convertView.setTag(holder);
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * index is only stored and returned; the adapter never reads it itself.
	 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	private class RecentViewHolder {
		ImageView image;
		Button ImageBtn;
	}

}
