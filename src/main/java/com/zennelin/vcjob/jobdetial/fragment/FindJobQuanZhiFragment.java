/*
 * Loads recommended jobs of request type 1 into a pull-to-refresh list, ten per page. Pull-down
 * asks for page 1 and replaces the rows, pull-up asks for the next page and appends, and the first
 * fetch runs when the tab turns visible with nothing loaded. getJobMessage sends the request, its
 * callback posts a message, and the handler updates the adapter, the list's mode and the notice on
 * MainActivity. The handler uses the list view and mainActivity set in onActivityCreated, so that
 * method must run before a reply is handled.
 */
package com.zennelin.vcjob.jobdetial.fragment;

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
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.adapter.FindJobAdapter;
import com.welsatra.vcjob.entity.JobEntity;
import com.welsatra.vcjob.entity.JobListEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.List;

/**
 * 推荐工作-全职
 * 
 */
public class FindJobQuanZhiFragment extends Fragment {
	/**
	 * Page sent as pageNum, counted from 1; it is raised before a pull-up request and lowered
	 * again if that request fails.
	 */
	private int pageNumberQuanZhi;
	/**
	 * Null until the first reply; setUserVisibleHint treats null like empty and fetches page 1.
	 */
	private List<JobListEntity> jobQuanZhiList;
	private FindJobAdapter findJobQuanZhiAdapter;
	private PullToRefreshListView lvJobQuanZhi;
	/**
	 * Chooses append or replace for the next reply; a success does not clear it, only a pull-down
	 * or a failure does.
	 */
	private boolean isLoadMoreQuanZhi;
	JobEntity jobEntity;
	private final int HANDLER_MESSAGE_WRECOMMEND = 1;
	private final int HANDLER_MESSAGE_WRECOMMENDFAIL = 2;
	MainActivity mainActivity;

	
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, so all
	 * list and adapter changes run on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A reply that comes after the fragment has left its screen is not shown.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {

			case HANDLER_MESSAGE_WRECOMMEND:
				CommonTools
						.setLoadingVisible(FindJobQuanZhiFragment.this.getActivity(), false);
				jobEntity = (JobEntity) msg.obj;
				mainActivity.showFindJobNotice(false);
				if (isLoadMoreQuanZhi) {
					// Otherwise the reply's own list object becomes the shown list, and later
					// pages are appended into that same object.
					jobQuanZhiList.addAll(jobEntity.getList());
				} else {
					jobQuanZhiList = jobEntity.getList();
				}
				if (findJobQuanZhiAdapter == null) {
					findJobQuanZhiAdapter = new FindJobAdapter(FindJobQuanZhiFragment.this
							.getActivity(), 0);
					findJobQuanZhiAdapter.setEnAble(true);
					findJobQuanZhiAdapter.setJobList(jobQuanZhiList);
					lvJobQuanZhi.setAdapter(findJobQuanZhiAdapter);
				} else {
					findJobQuanZhiAdapter.setEnAble(true);
					findJobQuanZhiAdapter.setJobList(jobQuanZhiList);
					findJobQuanZhiAdapter.notifyDataSetChanged();
				}
				// setEnabled(true) undoes the lock that the failure branch puts on the list.
				lvJobQuanZhi.onRefreshComplete();
				lvJobQuanZhi.setEnabled(true);
				// An empty page turns off pull-up: if page 3 comes back with no rows, page 4
				// cannot be asked for until a reply with rows sets BOTH again.
				if (jobEntity.getList().size() == 0) {
					lvJobQuanZhi.setMode(Mode.PULL_FROM_START);
				} else {
					lvJobQuanZhi.setMode(Mode.BOTH);
				}
				break;
			// Reached after a one-second delay for a reply with a non-zero code or a null reply,
			// and at once for a network error.
			case HANDLER_MESSAGE_WRECOMMENDFAIL:
				CommonTools
						.setLoadingVisible(FindJobQuanZhiFragment.this.getActivity(), false);
				lvJobQuanZhi.onRefreshComplete();
				// A failed pull-up gives back its page, so the next one asks for it again.
				if (isLoadMoreQuanZhi) {
					// Example: a pull-up from page 2 sent page 3; a failure sets the counter back
					// to 2.
					pageNumberQuanZhi--;
					isLoadMoreQuanZhi = false;
				}
				// A response with a non-zero code that carries a list is shown with the adapter
				// disabled, the notice raised, and the list locked to manual refresh.
				if (msg.obj != null && ((JobEntity) msg.obj).getList() != null) {
					jobEntity = (JobEntity) msg.obj;
					mainActivity.showFindJobNotice(true);
					jobQuanZhiList = jobEntity.getList();
					if (findJobQuanZhiAdapter == null) {
						findJobQuanZhiAdapter = new FindJobAdapter(FindJobQuanZhiFragment.this
								.getActivity(), 0);
						findJobQuanZhiAdapter.setJobList(jobQuanZhiList);
						findJobQuanZhiAdapter.setEnAble(false);
						lvJobQuanZhi.setAdapter(findJobQuanZhiAdapter);
					} else {
						findJobQuanZhiAdapter.setJobList(jobQuanZhiList);
						findJobQuanZhiAdapter.setEnAble(false);
						findJobQuanZhiAdapter.notifyDataSetChanged();
					}
					lvJobQuanZhi.setMode(Mode.MANUAL_REFRESH_ONLY);
					lvJobQuanZhi.setEnabled(false);
				} else {
					// A null object comes from a network error or a null response; a refusal such as
					// an ended session carries no list. Only a toast is shown, and the current list
					// and mode stay as they were.
					ToastManager.showShortToast("请求失败");
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find_job_quanzhi, container, false);
		return view;
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// iniLayout finds the list through the activity, so the fragment's layout must already be
		// attached; the cast assumes the host is MainActivity.
		iniLayout();
		mainActivity = (MainActivity) getActivity();
	};
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser){
			// A tab that already holds rows keeps them and its page when it is shown again.
			if(null == jobQuanZhiList || jobQuanZhiList.size() == 0){
				pageNumberQuanZhi = 1;
				getJobMessage();
			}
		}
	}

	private void iniLayout() {
		pageNumberQuanZhi = 1;
		lvJobQuanZhi = (PullToRefreshListView) getActivity().findViewById(R.id.lv_jobQuanZhi);
		lvJobQuanZhi.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNumberQuanZhi = 1;
				isLoadMoreQuanZhi = false;
				getJobMessage();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNumberQuanZhi++;
				isLoadMoreQuanZhi = true;
				getJobMessage();
			}

		});

	}

	public void getJobMessage() {
		CommonTools.setLoadingVisible(getActivity(), true);
		JsonObject jsonP = new JsonObject();
		// Every value goes through string2DesWithUrlCode, so page 3 is sent as the encoded form of
		// "3", beside page size 10 and type 1.
		jsonP.addProperty("pageNum", CommonTools.string2DesWithUrlCode(pageNumberQuanZhi + ""));
		jsonP.addProperty("pageSize", CommonTools.string2DesWithUrlCode("10"));
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("1"));

		GetDataManager.get(Urls.CmdGet.WRECOMMEND, jsonP, new IVolleyResponse<JobEntity>() {
			@Override
			public void onResponse(JobEntity response) {
				if (response != null && response.getCode() == 0) {
					Message msg = Message.obtain();
					msg.obj = response;
					msg.what = HANDLER_MESSAGE_WRECOMMEND;
					handler.sendMessageDelayed(msg, 1000);
				} else {

					Message msg = Message.obtain();
					msg.obj = response;
					msg.what = HANDLER_MESSAGE_WRECOMMENDFAIL;
					handler.sendMessageDelayed(msg, 1000);
				}
			}

			@Override
			public void onErrorListener(VolleyError error) {
				// An error message carries no object, so the handler shows only the toast.
				handler.sendEmptyMessage(HANDLER_MESSAGE_WRECOMMENDFAIL);
			}
		}, JobEntity.class, this.getTag());
	}

}
