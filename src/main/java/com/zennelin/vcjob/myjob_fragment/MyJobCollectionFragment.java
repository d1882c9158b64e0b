/*
 * Lists the user's jobs for request type "4", ten per page, through CmdGet.WMYPOSITION, in a
 * pull-to-refresh list. Becoming visible with no rows loads page 1. Pulling down reloads page 1,
 * and pulling up asks for the next page. getJobMessage posts each reply to a Handler, which merges
 * the rows into jobCollectionList, updates the FindJobAdapter and sets the pull mode. Failures
 * show the server's own message when a response object came back.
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
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls.CmdGet;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.List;

public class MyJobCollectionFragment extends Fragment {
	private PullToRefreshListView lvJobCollection;
	private FindJobAdapter findJobCollectionAdapter;
	/**
	 * Page to request next, counted from 1. Pull-down resets it to 1 and pull-up raises it, so
	 * after two pull-ups from a fresh load it is 3.
	 */
	private int pageNumberCollection;
	/**
	 * Cached rows. They survive the view being rebuilt, and both iniLayout and setUserVisibleHint
	 * rebind them to a new adapter.
	 */
	private List<JobListEntity> jobCollectionList;
	/**
	 * Chooses append (pull-up) or replace (pull-down or first load) when a successful page
	 * arrives.
	 */
	private boolean isLoadMoreCollection;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_job_collection,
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
			// A null or empty list triggers a page-1 fetch. Otherwise no request is made and the
			// cached rows are shown again.
			if (jobCollectionList == null || jobCollectionList.size() == 0) {
				pageNumberCollection = 1;
				getJobMessage();
			} else {
				findJobCollectionAdapter = new FindJobAdapter(getActivity(), 4);
				findJobCollectionAdapter.setJobList(jobCollectionList);
				lvJobCollection.setAdapter(findJobCollectionAdapter);
			}
		}
	}

	private void iniLayout() {
		pageNumberCollection = 1;
		// The list view is found through the activity, so this must run after the view is
		// attached.
		lvJobCollection = (PullToRefreshListView) getActivity().findViewById(
				R.id.lv_job_collection);
		// The pull mode is left as the layout sets it. The handler later sets the mode after each
		// successful reply.
		lvJobCollection.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				pageNumberCollection = 1;
				isLoadMoreCollection = false;
				getJobMessage();
			}

			@Override
			public void onPullUpToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				pageNumberCollection++;
				isLoadMoreCollection = true;
				getJobMessage();
			}
		});
		// An adapter is attached here only when cached rows exist. Otherwise the first successful
		// reply creates one.
		if (jobCollectionList != null && jobCollectionList.size() != 0) {
			findJobCollectionAdapter = new FindJobAdapter(getActivity(), 4);
			findJobCollectionAdapter.setJobList(jobCollectionList);
			lvJobCollection.setAdapter(findJobCollectionAdapter);
		}
	}

	private final int HANDLER_MESSAGE_WRECOMMEND = 1;
	private final int HANDLER_MESSAGE_WRECOMMENDFAIL = 2;

	/**
	 * The network callbacks hand every result to this Handler, so the list and adapter change only
	 * on its looper thread.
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
				if (isLoadMoreCollection) {
					jobCollectionList.addAll(jobEntity.getList());
				} else {
					jobCollectionList = jobEntity.getList();
				}
				// The adapter is created on the first reply that finds none. After that, its list
				// is swapped and it is told the data changed.
				if (findJobCollectionAdapter == null) {
					findJobCollectionAdapter = new FindJobAdapter(getActivity(), 4);
					findJobCollectionAdapter.setJobList(jobCollectionList);
					lvJobCollection.setAdapter(findJobCollectionAdapter);
				} else {
					findJobCollectionAdapter.setJobList(jobCollectionList);
					findJobCollectionAdapter.notifyDataSetChanged();
				}
				lvJobCollection.onRefreshComplete();
				// Pull-up is offered only while the last page had rows. An empty page leaves just
				// pull-down, so the end of the list stops further paging.
				if (jobEntity.getList().size() == 0) {
					lvJobCollection.setMode(Mode.PULL_FROM_START);
				} else {
					lvJobCollection.setMode(Mode.BOTH);
				}
				break;
			case HANDLER_MESSAGE_WRECOMMENDFAIL:
				CommonTools.setLoadingVisible(getActivity(), false);
				// msg.obj is set only when onResponse got a non-zero code or a null response. When
				// a JobEntity is attached, its getMessage text is shown. A null response or a
				// transport error shows the fixed text instead.
				if (msg.obj != null) {
					JobEntity failEntity = (JobEntity) msg.obj;
					ToastManager.showShortToast(failEntity.getMessage());
				} else {
					ToastManager.showShortToast("请求失败");
				}
				lvJobCollection.onRefreshComplete();
				// A failed pull-up gives back its page, so the next one asks for it again.
				if (isLoadMoreCollection) {
					pageNumberCollection--;
					isLoadMoreCollection = false;
				}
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
				CommonTools.string2DesWithUrlCode(pageNumberCollection + ""));
		jsonP.addProperty("pageSize", CommonTools.string2DesWithUrlCode("10"));
		// The type value "4" is what separates this list from the other lists fetched with the
		// same command. Page size is fixed at 10.
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("4"));
		GetDataManager.get(CmdGet.WMYPOSITION, jsonP,
				new IVolleyResponse<JobEntity>() {

					@Override
					public void onResponse(final JobEntity response) {
						// A non-zero code goes to the failure case with the response attached, so
						// its message can be shown.
						if (response != null && response.getCode() == 0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_WRECOMMEND;
							// Handled after 1000 ms. onErrorListener posts at once and attaches no
							// object.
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
