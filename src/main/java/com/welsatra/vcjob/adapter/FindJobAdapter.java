/*
 * Binds JobListEntity items to job_list_item rows that show the company with its address, the
 * position title, a logo and a result line. The jobtype fixed at construction picks what the
 * result line shows and how it is coloured. The enAble flag decides both the row background and
 * whether a tap opens JobDetailActivity with the row's positionID. setJobList must be called
 * before the list asks for a count, and rows are reused through a ViewHolder kept in the view tag.
 */
package com.welsatra.vcjob.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.activity.JobDetailActivity;
import com.welsatra.vcjob.entity.JobListEntity;
import com.welsatra.vcjob.imgcache.ImageCache;

import java.util.List;

public class FindJobAdapter extends BaseAdapter {
	private List<JobListEntity> jobList;
	private ViewHolder viewHolder;
	private Context context;
	private LayoutInflater layoutInflater;
	ImageCache imageCache;
	/**
	 * Read at bind time for the background and again at tap time by the click listener, so
	 * setEnAble changes taps at once but changes backgrounds only after the rows are rebound.
	 */
	private boolean enAble = true;
	/**
	 * 0 hides the result line; 1, 2 and 4 show the date; 3 shows the date coloured by status;
	 * other values leave the line as inflated.
	 */
	private int jobtype;

	public boolean isEnAble() {
		return enAble;
	}

	public void setEnAble(boolean enAble) {
		this.enAble = enAble;
	}

	public FindJobAdapter(Context context, int jobtype) {
		this.context = context;

		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.jobtype = jobtype;
	}

	public List<JobListEntity> getJobList() {
		return jobList;
	}

	public void setJobList(List<JobListEntity> jobList) {
		this.jobList = jobList;
	}

	@Override
	public int getCount() {
		return jobList.size();
	}

	@Override
	public Object getItem(int position) {

		return jobList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.job_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvCompany = (TextView) convertView
					.findViewById(R.id.tv_company);
			viewHolder.tvPosition = (TextView) convertView
					.findViewById(R.id.tv_position);
			viewHolder.ivLogo = (ImageView) convertView
					.findViewById(R.id.iv_company);
			viewHolder.tv_result = (TextView) convertView
					.findViewById(R.id.tv_result);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Company and address share one text view, separated by four spaces.
		viewHolder.tvCompany.setText(jobList.get(position).getCompanyTitle()
				+ "    " + jobList.get(position).getAddress());
		viewHolder.tvPosition.setText(jobList.get(position).getPositionTitle());

		// jobtype never changes after construction, so every row takes the same branch, and the
		// view hidden in case 0 never needs to be shown again on reuse.
		switch (jobtype) {
		case 0:
			viewHolder.tv_result.setVisibility(View.GONE);
			break;
		case 1:
			viewHolder.tv_result.setText(jobList.get(position).getDate());

			break;
		case 2:
			viewHolder.tv_result.setText(jobList.get(position).getDate());
			break;
		case 3:
			// Status 1 is shown in suc_text, 2 in red and anything else in light grey; the colour
			// is set on every bind, so a reused row does not keep its earlier status colour.
			if (jobList.get(position).getStatus() == 1) {
				viewHolder.tv_result.setTextColor(context.getResources()
						.getColor(R.color.suc_text));
			} else if (jobList.get(position).getStatus() == 2) {
				viewHolder.tv_result.setTextColor(context.getResources()
						.getColor(R.color.red));
			} else {
				viewHolder.tv_result.setTextColor(context.getResources()
						.getColor(R.color.light_grey));
			}
			viewHolder.tv_result.setText(jobList.get(position).getDate());

			break;
		case 4:
			viewHolder.tv_result.setText(jobList.get(position).getDate());
			break;
		default:
			break;
		}

		// Logos are cached in memory and on disk, so rebinding a scrolled row does not refetch.
		// A reused row drops the previous logo, and a load still running for its earlier position
		// is not shown on it.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();
		ImageLoader.getInstance().displayImage(jobList.get(position).getLogo(),
				viewHolder.ivLogo, options);
		// Disabled rows are greyed with a flat colour; enabled rows use the list_item_bg drawable.
		if (enAble) {
			convertView.setBackground(context.getResources().getDrawable(
					R.drawable.list_item_bg));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.white_grey));
		}
		// A new listener is set on each bind, so it captures this row's position and replaces the
		// listener left from the row's earlier use.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps are ignored while the adapter is disabled.
				if (enAble) {
					Intent intent = new Intent(context,
							JobDetailActivity.class);
					intent.putExtra("positionID",
							jobList.get(position).getPositionID());
					context.startActivity(intent);
				}

			}
		});

		return convertView;
	}

	public class ViewHolder {
		public TextView tvCompany;
		public TextView tvPosition;
		public ImageView ivLogo;

		public TextView tv_result;
	}
}
