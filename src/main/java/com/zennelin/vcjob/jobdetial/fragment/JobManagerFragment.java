/*
 * Shows the user's job-seeking dashboard: avatar, résumé completeness, a tip and several counters,
 * all fetched from the MINDEX command with no parameters. onActivityCreated binds the views and
 * then makes the first request, and each time the fragment becomes visible it fetches again. The
 * network callback posts a delayed message to a Handler, which hides the loading indicator and
 * fills the views on success. Pending messages are dropped in onDestroy. The rows either open the
 * résumé editing screen, switch the main activity's tab, or open MyJobActivity with a numeric job
 * type.
 */
package com.zennelin.vcjob.jobdetial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.activity.EditRusumeNoticeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.activity.MyJobActivity;
import com.welsatra.vcjob.entity.JobManagerEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.io.Serializable;

public class JobManagerFragment extends Fragment implements View.OnClickListener {

	/**
	 * The last successful response. It stays null until one arrives, and onClick checks it before
	 * passing the edit list on.
	 */
	JobManagerEntity jobManagerEntity;

	View jobManagerView;

	private TextView tvTip, tvRate, tvChangeResumeNum, tvRecommendJobNum,
			tvApplyRecordNum, tvApplyNum, tvInterviewNum, tvJobCollectionNum;

	private RelativeLayout relChangeResume, relRecommendJob, relApplyRecord,
			relApply, relInterview, relJobCollection;

	private ImageView ivUserIcon;

	private ProgressBar pgbRate;

	private Intent intent;

	private final int HANDLER_MESSAGE_MINDEX = 1, HANDLER_MESSAGE_MINDEXFAIL = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		jobManagerView = inflater.inflate(R.layout.fragment_job_manager,
				container, false);
		return jobManagerView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		iniLayout();
		getJobManagerMessage();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Every time the page becomes visible, the dashboard is fetched again.
		if (isVisibleToUser) {
			getJobManagerMessage();
		}
	}

	private void iniLayout() {
		pgbRate = (ProgressBar) getActivity().findViewById(
				R.id.progressbar_rate);
		ivUserIcon = (ImageView) getActivity().findViewById(R.id.iv_userIcon);
		tvTip = (TextView) getActivity().findViewById(R.id.tv_tip);
		tvRate = (TextView) getActivity().findViewById(
				R.id.tv_progressbar_progress);
		relChangeResume = (RelativeLayout) getActivity().findViewById(
				R.id.rel_change_resume);
		relChangeResume.setOnClickListener(this);
		tvChangeResumeNum = (TextView) getActivity().findViewById(
				R.id.tv_change_resume_num);
		relRecommendJob = (RelativeLayout) getActivity().findViewById(
				R.id.rel_recommend_job);
		relRecommendJob.setOnClickListener(this);
		tvRecommendJobNum = (TextView) getActivity().findViewById(
				R.id.tv_recommend_job_num);
		relApplyRecord = (RelativeLayout) getActivity().findViewById(
				R.id.rel_apply_record);
		relApplyRecord.setOnClickListener(this);
		tvApplyRecordNum = (TextView) getActivity().findViewById(
				R.id.tv_apply_record_num);
		relApply = (RelativeLayout) getActivity().findViewById(R.id.rel_apply);
		relApply.setOnClickListener(this);
		tvApplyNum = (TextView) getActivity().findViewById(R.id.tv_apply_num);
		relInterview = (RelativeLayout) getActivity().findViewById(
				R.id.rel_interview);
		relInterview.setOnClickListener(this);
		tvInterviewNum = (TextView) getActivity().findViewById(
				R.id.tv_interview_num);
		relJobCollection = (RelativeLayout) getActivity().findViewById(
				R.id.rel_job_collection);
		relJobCollection.setOnClickListener(this);
		tvJobCollectionNum = (TextView) getActivity().findViewById(
				R.id.tv_job_collection_num);
	}

	private void showLayout(JobManagerEntity jobManagerEntity) {
		// The avatar is drawn as a circle and cached on disk. The view is cleared before each
		// load, and the same placeholder is used for an empty URL and for a failed load.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.displayer(new CircleBitmapDisplayer())
				.showImageForEmptyUri(R.drawable.user_image_bg)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.showImageOnFail(R.drawable.user_image_bg).build();
		ImageLoader.getInstance().displayImage(jobManagerEntity.getIcon(),
				ivUserIcon, options);

		// The completeness string is parsed as a double and truncated for the progress bar. For
		// example, "87.6" sets progress 87, while the label shows "87.6%". A non-numeric string
		// makes Double.valueOf throw a NumberFormatException.
		double completeness = Double.valueOf(jobManagerEntity.getCompleteness());
		int progress = (int) (completeness);
		pgbRate.setProgress(progress);
		tvRate.setText(jobManagerEntity.getCompleteness() + "%");
		tvTip.setText(jobManagerEntity.getTip());
		tvRecommendJobNum.setText(jobManagerEntity.getRecommendNum());
		tvApplyRecordNum.setText(jobManagerEntity.getRecordNum());
		tvApplyNum.setText(jobManagerEntity.getApplyNum());
		tvInterviewNum.setText(jobManagerEntity.getInterviewNum());
		tvJobCollectionNum.setText(jobManagerEntity.getCollectNum());
		tvChangeResumeNum.setText(jobManagerEntity.getEditNum());
	}

	public void getJobManagerMessage() {
		CommonTools.setLoadingVisible(getActivity(), true);
		// The JSON object stays empty, so the request carries no parameters.
		JsonObject jsonP = new JsonObject();
		GetDataManager.get(Urls.CmdGet.MINDEX, jsonP,
				new IVolleyResponse<JobManagerEntity>() {

					@Override
					public void onResponse(JobManagerEntity response) {
						// Only code 0 counts as success. Both outcomes reach the handler one
						// second later.
						if (response != null && response.getCode() == 0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_MINDEX;
							handler.sendMessageDelayed(msg, 1000);
						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_MINDEXFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						// Network errors are posted at once, with no response attached.
						handler.sendEmptyMessage(HANDLER_MESSAGE_MINDEXFAIL);
					}

				}, JobManagerEntity.class, getTag());
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case HANDLER_MESSAGE_MINDEX:
				CommonTools.setLoadingVisible(getActivity(), false);
				// The response is kept so that a later click on the résumé row can pass its edit
				// list.
				jobManagerEntity = (JobManagerEntity) msg.obj;
				showLayout(jobManagerEntity);
				break;

			case HANDLER_MESSAGE_MINDEXFAIL:
				// On failure the views keep whatever the last successful load showed.
				CommonTools.setLoadingVisible(getActivity(), false);
				break;
			}
		}
	};

	@Override
	public void onDestroy() {
		// Removes any delayed message still pending, so the handler no longer touches this
		// fragment's views after it is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 更改简历
		case R.id.rel_change_resume:
			intent = new Intent(getActivity(), EditRusumeNoticeActivity.class);
			// Before the first successful load, the résumé screen starts without the "EditList"
			// extra.
			if (jobManagerEntity != null) {
				intent.putExtra("EditList", (Serializable) jobManagerEntity
						.getEditList());
			}
			startActivity(intent);
			break;
		// 推荐职位
		case R.id.rel_recommend_job:
			// The host must be a MainActivity. The click switches its tab to index 2.
			MainActivity mainActivity = (MainActivity) getActivity();
			mainActivity.setChioceItem(2);
			break;
		// 投递纪录
		case R.id.rel_apply_record:
			// Each row passes its own code to MyJobActivity: apply record 3, apply 1, interview 2,
			// collection 4.
			toMyJobActivity(3);
			break;
		case R.id.rel_apply:
			toMyJobActivity(1);
			break;
		// 收到邀约
		case R.id.rel_interview:
			toMyJobActivity(2);
			break;
		// 收藏职位
		case R.id.rel_job_collection:
			toMyJobActivity(4);
			break;

		}
	}

	private void toMyJobActivity(int jobType) {
		intent = new Intent(getActivity(), MyJobActivity.class);
		intent.putExtra("jobType", jobType);
		startActivity(intent);
	}

}
