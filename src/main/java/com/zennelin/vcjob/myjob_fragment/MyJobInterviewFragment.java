/*
 * Fetches and shows the user's jobs for request type "2" in a pull-to-refresh list, ten per page,
 * through CmdGet.WMYPOSITION. Showing the tab loads page 1 when nothing is cached. Pull-down
 * reloads page 1 and pull-up fetches the next page. Replies reach a Handler, which grows or
 * replaces jobInterviewList, refreshes the FindJobAdapter and turns pull-up on or off. When a
 * pull-up fails, the handler steps the page counter back.
 */
package com.zennelin.vcjob.myjob_fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.adapter.FindJobAdapter;
import com.welsatra.vcjob.entity.JobEntity;
import com.welsatra.vcjob.entity.JobListEntity;
import com.welsatra.vcjob.entity.MyJobEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls.CmdGet;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.List;

public class MyJobInterviewFragment extends Fragment {
	private PullToRefreshListView lvJobInterview;
	private FindJobAdapter findJobInterviewAdapter;
	/**
	 * Next page to ask for, starting at 1. It is reset by iniLayout, by a showing with no rows and
	 * by pull-down, and it grows by one per pull-up.
	 */
	private int pageNumberInterview;
	private MyJobEntity myJobEntity;
	/**
	 * Rows loaded so far. They are kept across view rebuilds and rebound instead of refetched when
	 * the tab is shown again.
	 */
	private List<JobListEntity> jobInterviewList;
	/**
	 * Set by the pull listeners before each request. The handler reads it to append or replace,
	 * and a failed pull-up clears it.
	 */
	private boolean isLoadMoreInterview;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_job_interview,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		iniLayout();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Only a null or empty list fetches page 1. A filled list is put into a new adapter
			// without a request.
			if (jobInterviewList == null || jobInterviewList.size() == 0) {
				pageNumberInterview = 1;
				getJobMessage();
			} else {
				findJobInterviewAdapter = new FindJobAdapter(getActivity(), 2);
				findJobInterviewAdapter.setJobList(jobInterviewList);
				lvJobInterview.setAdapter(findJobInterviewAdapter);
			}
		}

	}

	private void iniLayout() {
		pageNumberInterview = 1;
		// Looked up through the activity, so the fragment's view has to be attached already, as it
		// is by onActivityCreated.
		lvJobInterview = (PullToRefreshListView) getActivity().findViewById(
				R.id.lv_job_interview);
		// Cached rows, even an empty list, get an adapter at once. With no list, the first
		// successful reply builds the adapter.
		if (jobInterviewList != null) {
			findJobInterviewAdapter = new FindJobAdapter(getActivity(), 2);
			findJobInterviewAdapter.setJobList(jobInterviewList);
			lvJobInterview.setAdapter(findJobInterviewAdapter);
		}
		lvJobInterview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				// A pull-down restarts from page 1 and marks the request as a replace.
				pageNumberInterview = 1;
				isLoadMoreInterview = false;
				getJobMessage();
			}

			@Override
			public void onPullUpToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				// Page is raised before the request. For example, with pages 1 and 2 shown, this
				// asks for page 3, and a failure brings the counter back to 2.
				pageNumberInterview++;
				isLoadMoreInterview = true;
				getJobMessage();
			}
		});
	}

	private final int HANDLER_MESSAGE_WRECOMMEND = 1;
	private final int HANDLER_MESSAGE_WRECOMMENDFAIL = 2;

	/**
	 * Network callbacks post their results here, so the list view and adapter are touched only on
	 * this Handler's looper thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// A reply that comes after the fragment has left its screen is not shown.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case HANDLER_MESSAGE_WRECOMMEND:
				CommonTools.setLoadingVisible(getActivity(), false);
				JobEntity jobEntity = (JobEntity) msg.obj;
				if (isLoadMoreInterview) {
					// With isLoadMoreInterview set, page rows are added to the end. Otherwise the
					// reply's list becomes the whole list.
					jobInterviewList.addAll(jobEntity.getList());
				} else {
					jobInterviewList = jobEntity.getList();
				}
				if (findJobInterviewAdapter == null) {
					findJobInterviewAdapter = new FindJobAdapter(getActivity(), 2);
					findJobInterviewAdapter.setJobList(jobInterviewList);
					lvJobInterview.setAdapter(findJobInterviewAdapter);
				} else {
					findJobInterviewAdapter.setJobList(jobInterviewList);
					findJobInterviewAdapter.notifyDataSetChanged();
				}
				lvJobInterview.onRefreshComplete();
				// An empty page turns pull-up off and keeps pull-down. A page with rows allows
				// both directions again.
				if (jobEntity.getList().size() == 0) {
					lvJobInterview.setMode(Mode.PULL_FROM_START);
				} else {
					lvJobInterview.setMode(Mode.BOTH);
				}
				break;
			case HANDLER_MESSAGE_WRECOMMENDFAIL:
				CommonTools.setLoadingVisible(getActivity(), false);
				lvJobInterview.onRefreshComplete();
				// A failed pull-up gives back its page, so the next one asks for it again.
				if (isLoadMoreInterview) {
					pageNumberInterview--;
					isLoadMoreInterview = false;
				}
				// The same fixed text is shown for a non-zero code, a null response and a
				// transport error.
				ToastManager.showShortToast("请求失败");
				break;
			default:
				break;
			}
		}
	};

	public void getJobMessage() {
		CommonTools.setLoadingVisible(getActivity(), true);
		JsonObject jsonP = new JsonObject();
		jsonP.addProperty("pageNum",
				CommonTools.string2DesWithUrlCode(pageNumberInterview + ""));
		jsonP.addProperty("pageSize", CommonTools.string2DesWithUrlCode("10"));
		// The type value "2" tells this request apart from the other lists fetched with the same
		// command. 10 rows per page.
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("2"));
		GetDataManager.get(CmdGet.WMYPOSITION, jsonP,
				new IVolleyResponse<JobEntity>() {

					@Override
					public void onResponse(final JobEntity response) {
						// Code 0 is success. Any other code, or a null response, is handled as a
						// failure.
						if (response != null && response.getCode() == 0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_WRECOMMEND;
							// Delivered after 1000 ms on either branch. The error path below posts
							// with no delay and no object.
							handler.sendMessageDelayed(msg, 1000);
						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_WRECOMMENDFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(final VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_WRECOMMENDFAIL);
					}
				}, JobEntity.class, getTag());
	}
}
