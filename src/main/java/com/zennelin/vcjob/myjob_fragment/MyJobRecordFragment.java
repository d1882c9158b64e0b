/*
 * Shows a paged, pull-to-refresh list of job records fetched with the WMYPOSITION command.
 * Becoming visible, or a pull in either direction, sets the page number and the load-more flag,
 * and then getJobMessage sends the request. Its callback posts the result to the handler, which
 * either replaces or extends jobRecordList and updates the list adapter. The page number and the
 * load-more flag are shared by the listeners, the request and the handler, so the handler reads
 * them as they stand when the reply is handled. iniLayout must have run before a reply is handled,
 * because the handler uses lvJobRecord.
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
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.List;

public class MyJobRecordFragment extends Fragment {
	private FindJobAdapter findRecordAdapter;
	/**
	 * Rows from every page loaded since the last reset to page 1; null until the first successful
	 * reply.
	 */
	private List<JobListEntity> jobRecordList;
	/**
	 * Page the next request asks for, counting from 1; a pull-up adds one and a failed pull-up
	 * takes it back.
	 */
	private int pageNumberRecord;
	/**
	 * True while the pending request is a pull-up, which tells the handler to append rows rather
	 * than replace them.
	 */
	private boolean isLoadMoreRecord;
	private PullToRefreshListView lvJobRecord;
	private MyJobEntity myJobEntity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is not attached here because the fragment manager attaches the returned view
		// itself.
		View view = inflater.inflate(R.layout.fragment_my_job_record, container, false);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// iniLayout runs here rather than in onCreateView because it looks up the list through the
		// activity, which can only find it once this fragment's view is in the activity's
		// hierarchy.
		iniLayout();
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		if (isVisibleToUser) {
			// With no rows cached, the first page is fetched; otherwise a new adapter is set over
			// the cached rows, so they show without a request.
			if (jobRecordList == null || jobRecordList.size() == 0) {
				pageNumberRecord = 1;
				getJobMessage();
			}else{
				findRecordAdapter = new FindJobAdapter(getActivity(),3);
				findRecordAdapter.setJobList(jobRecordList);
				lvJobRecord.setAdapter(findRecordAdapter);
			}
		}
	}

	private void iniLayout() {
		pageNumberRecord = 1;
		lvJobRecord = (PullToRefreshListView) getActivity().findViewById(R.id.lv_job_record);
		// jobRecordList lives on the fragment instance, so a view that is rebuilt gets the earlier
		// rows at once.
		if(jobRecordList != null){
			findRecordAdapter = new FindJobAdapter(getActivity(),3);
			findRecordAdapter.setJobList(jobRecordList);
			lvJobRecord.setAdapter(findRecordAdapter);
		}
		lvJobRecord.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {		
				// Pull-down starts again from page 1, and the reply replaces the whole list.
				pageNumberRecord = 1;
				isLoadMoreRecord = false;
				getJobMessage();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: with pages 1 and 2 shown, a pull-up asks for page 3, and its rows are
				// appended after the 20 already there.
				pageNumberRecord = pageNumberRecord + 1;
				isLoadMoreRecord = true;
				getJobMessage();
			}
		});
	}

	/**
	 * Values of msg.what: 1 for a reply whose code is 0, and 2 for any failure, including a null
	 * reply or a network error.
	 */
	private final int HANDLER_MESSAGE_WRECOMMEND = 1;		
	private final int HANDLER_MESSAGE_WRECOMMENDFAIL = 2;	

	/**
	 * The handler is built with no Looper, so it runs on the thread that constructed the fragment;
	 * all list and adapter updates happen there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A reply that comes after the fragment has left its screen is not shown.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case HANDLER_MESSAGE_WRECOMMEND:
				CommonTools.setLoadingVisible(getActivity(), false);
				
				JobEntity jobEntity = (JobEntity) msg.obj;
				if(isLoadMoreRecord) {		
					jobRecordList.addAll(jobEntity.getList());
				}else{
					jobRecordList = jobEntity.getList();
				}
				// The first successful reply creates the adapter if none exists; later replies
				// hand the new list to the same adapter and notify it.
				if (findRecordAdapter == null) {
					findRecordAdapter = new FindJobAdapter(getActivity(), 3);
					findRecordAdapter.setJobList(jobRecordList);
					lvJobRecord.setAdapter(findRecordAdapter);
				} else {
					findRecordAdapter.setJobList(jobRecordList);
					findRecordAdapter.notifyDataSetChanged();
				}
				lvJobRecord.onRefreshComplete();
				// This tests the rows of this page only: an empty page turns off pull-up so no
				// further page is asked for, and any rows turn both directions back on.
				if(jobEntity.getList().size()==0){
					lvJobRecord.setMode(Mode.PULL_FROM_START);
				}else{
					lvJobRecord.setMode(Mode.BOTH);
				}
				break;
				
			case HANDLER_MESSAGE_WRECOMMENDFAIL:
				CommonTools.setLoadingVisible(getActivity(), false);
				lvJobRecord.onRefreshComplete();
				// A failed pull-up gives back its page, so the next one asks for it again.
				if (isLoadMoreRecord) {
					pageNumberRecord--;
					isLoadMoreRecord = false;
				}
				ToastManager.showShortToast("请求失败");
				break;				
			}
		};
	};

	public void getJobMessage(){
		CommonTools.setLoadingVisible(getActivity(), true);
		JsonObject jsonP = new JsonObject();
		// Every value is passed through CommonTools.string2DesWithUrlCode before it is sent; the
		// page size is fixed at 10 rows.
		jsonP.addProperty("pageNum",CommonTools.string2DesWithUrlCode(pageNumberRecord+""));
		jsonP.addProperty("pageSize",CommonTools.string2DesWithUrlCode("10"));
		jsonP.addProperty("type",CommonTools.string2DesWithUrlCode("3"));
		

		// Replies with a body are posted after a 1000 ms delay, while network errors are posted at
		// once; both paths end in the handler, which hides the loading indicator.
		GetDataManager.get(Urls.CmdGet.WMYPOSITION, jsonP, new IVolleyResponse<JobEntity>() {
			@Override
			public void onResponse(JobEntity response) {
				// A null reply and a non-zero code both go to the failure message; the failure
				// branch does not read msg.obj.
				if(response!=null){
					if (response.getCode() == 0){
						Message msg = Message.obtain();
						msg.obj = response;
						msg.what = HANDLER_MESSAGE_WRECOMMEND;
						handler.sendMessageDelayed(msg, 1000);
					}else{
						Message msg = Message.obtain();
						msg.obj = response;
						msg.what = HANDLER_MESSAGE_WRECOMMENDFAIL;
						handler.sendMessageDelayed(msg, 1000);
					}
				}else{
					Message msg = Message.obtain();
					msg.obj = response;
					msg.what = HANDLER_MESSAGE_WRECOMMENDFAIL;
					handler.sendMessageDelayed(msg, 1000);
				}
			}

			@Override
			public void onErrorListener(VolleyError error) {
				handler.sendEmptyMessage(HANDLER_MESSAGE_WRECOMMENDFAIL);
			}
		}, JobEntity.class, getTag());
	}
}
