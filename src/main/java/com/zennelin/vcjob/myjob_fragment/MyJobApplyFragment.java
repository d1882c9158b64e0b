/*
 * Shows one paged list of jobs in a pull-to-refresh list, fetched ten rows at a time through
 * GetDataManager with CmdGet.WMYPOSITION and type "1". Becoming visible loads page 1 when no rows
 * are cached. Pulling down reloads page 1, and pulling up asks for the next page. Each network
 * reply is posted to a Handler, which appends to or replaces jobList, feeds the FindJobAdapter and
 * chooses which pull directions stay enabled. The handler and the cached-list branch of
 * setUserVisibleHint both use lvJob, so they rely on iniLayout having run first.
 */
package com.zennelin.vcjob.myjob_fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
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

public class MyJobApplyFragment extends Fragment{
	private PullToRefreshListView lvJob;
	private FindJobAdapter findJobAdapter;
	/**
	 * Page to request next, counted from 1. It is reset to 1 by iniLayout, by a visible tab with
	 * no rows and by pull-down, and it goes up by one on each pull-up.
	 */
	private int pageNumber;
	private MyJobEntity myJobEntity;
	/**
	 * Rows shown so far. The field outlives the view, so a fragment that becomes visible again
	 * rebinds these rows instead of fetching them.
	 */
	private List<JobListEntity> jobList;
	/**
	 * True while the request in flight came from a pull-up, which makes the handler append the
	 * page rather than replace the list.
	 */
	private boolean isLoadMore;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_job_apply, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		iniLayout();
		Log.i("lxl", "onActivityCreated");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("lxl", "setUserVisibleHint");
		if (isVisibleToUser) {
			// Only a showing with no rows fetches. Later showings build a fresh adapter around the
			// cached list.
			if (jobList == null || jobList.size() == 0) {
				pageNumber = 1;
				getJobMessage();
			} else {
				findJobAdapter = new FindJobAdapter(getActivity(), 1);
				findJobAdapter.setJobList(jobList);
				lvJob.setAdapter(findJobAdapter);
			}
		}

	}

	private void iniLayout() {
		pageNumber = 1;
		// The list is found through the activity, so the fragment's view must already be attached.
		// That is why this runs from onActivityCreated.
		lvJob = (PullToRefreshListView) getActivity().findViewById(
				R.id.lv_job_apply);
		// Both pull directions stay off until the first successful reply picks a mode.
		lvJob.setMode(Mode.DISABLED);

		if (jobList != null) {
			findJobAdapter = new FindJobAdapter(getActivity(), 1);
			findJobAdapter.setJobList(jobList);
			lvJob.setAdapter(findJobAdapter);
		}
		lvJob.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				pageNumber = 1;
				isLoadMore = false;
				getJobMessage();
			}

			@Override
			public void onPullUpToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				pageNumber++;
				isLoadMore = true;
				getJobMessage();
			}
		});
	}

	private final int HANDLER_MESSAGE_WRECOMMEND = 1;
	private final int HANDLER_MESSAGE_WRECOMMENDFAIL = 2;

	/**
	 * The network callbacks only post messages here, so the list and adapter are changed on this
	 * Handler's looper thread.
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
				if (isLoadMore) {
					jobList.addAll(jobEntity.getList());
				} else {
					jobList = jobEntity.getList();
				}
				if (findJobAdapter == null) {
					findJobAdapter = new FindJobAdapter(getActivity(), 1);
					findJobAdapter.setJobList(jobList);
					lvJob.setAdapter(findJobAdapter);
				} else {
					findJobAdapter.setJobList(jobList);
					findJobAdapter.notifyDataSetChanged();
				}
				lvJob.onRefreshComplete();
				// An empty page leaves only pull-down enabled. For example, if page 3 returns no
				// rows, pull-up turns off until a reload brings rows back and sets BOTH again.
				if (jobEntity.getList().size() == 0) {
					lvJob.setMode(Mode.PULL_FROM_START);
				} else {
					lvJob.setMode(Mode.BOTH);
				}
				break;
			case HANDLER_MESSAGE_WRECOMMENDFAIL:
				CommonTools.setLoadingVisible(getActivity(), false);
				lvJob.onRefreshComplete();
				// A failed pull-up gives back its page, so the next one asks for it again.
				if (isLoadMore) {
					pageNumber--;
					isLoadMore = false;
				}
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
		// Each parameter value goes through CommonTools.string2DesWithUrlCode before it is added,
		// so the page number is turned into a string first.
		jsonP.addProperty("pageNum",
				CommonTools.string2DesWithUrlCode(pageNumber + ""));
		jsonP.addProperty("pageSize", CommonTools.string2DesWithUrlCode("10"));
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("1"));
		GetDataManager.get(CmdGet.WMYPOSITION, jsonP,
				new IVolleyResponse<JobEntity>() {

					@Override
					public void onResponse(final JobEntity response) {
						// Only code 0 counts as success. Any other code, or a null response, goes
						// to the failure case.
						if (response != null && response.getCode() == 0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_WRECOMMEND;
							// Replies from onResponse are handled one second later, whether they
							// succeed or fail. Transport errors below are posted at once.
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
