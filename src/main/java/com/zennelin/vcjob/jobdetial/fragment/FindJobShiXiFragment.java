/*
 * Pages recommended jobs of request type 2 into a pull-to-refresh list, ten rows per request. The
 * two pull listeners set the page and the append flag, getJobMessage sends the request, and its
 * callback hands the reply to the handler as a message. The handler then fills or extends the
 * adapter, sets the pull mode and raises or clears the notice on MainActivity. A fetch of page 1
 * also starts when the tab becomes visible while its list is null or empty, and the handler needs
 * lvJobShiXi and mainActivity, which onActivityCreated sets.
 */
package com.zennelin.vcjob.jobdetial.fragment;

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
 * 推荐工作-实习
 * 
 */
public class FindJobShiXiFragment extends Fragment {
	/**
	 * Page counter from 1, sent as pageNum; a failed pull-up lowers it back to the page already
	 * shown.
	 */
	private int pageNumberShiXi;
	/**
	 * Rows behind the adapter; a null or empty list makes the tab fetch page 1 when shown.
	 */
	private List<JobListEntity> jobShiXiList;
	private FindJobAdapter findShiXiJobAdapter;
	private PullToRefreshListView lvJobShiXi;
	/**
	 * True after a pull-up, false after a pull-down or a failed pull-up; the success branch only
	 * reads it.
	 */
	private boolean isLoadMoreShiXi;
	JobEntity jobEntity;
	private final int HANDLER_MESSAGE_WRECOMMEND = 1;
	private final int HANDLER_MESSAGE_WRECOMMENDFAIL = 2;
	MainActivity mainActivity;

	/**
	 * Empty public constructor, which the framework uses when it re-creates the fragment.
	 */
	public FindJobShiXiFragment() {

	}
	/**
	 * Handles replies posted from getJobMessage on the looper of the thread that created the
	 * fragment.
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
						.setLoadingVisible(FindJobShiXiFragment.this.getActivity(), false);
				jobEntity = (JobEntity) msg.obj;
				mainActivity.showFindJobNotice(false);
				if (isLoadMoreShiXi) {
					jobShiXiList.addAll(jobEntity.getList());
				} else {
					// A fresh load takes the reply's list object as the shown rows, and a later
					// pull-up appends into that same object.
					jobShiXiList = jobEntity.getList();
				}
				if (findShiXiJobAdapter == null) {
					findShiXiJobAdapter = new FindJobAdapter(FindJobShiXiFragment.this
							.getActivity(), 0);
					findShiXiJobAdapter.setJobList(jobShiXiList);
					findShiXiJobAdapter.setEnAble(true);
					lvJobShiXi.setAdapter(findShiXiJobAdapter);
				} else {
					findShiXiJobAdapter.setJobList(jobShiXiList);
					findShiXiJobAdapter.setEnAble(true);
					findShiXiJobAdapter.notifyDataSetChanged();
				}
				lvJobShiXi.onRefreshComplete();
				// An earlier failure that carried a list may have disabled the list, so it is
				// enabled again here.
				lvJobShiXi.setEnabled(true);
				// Example: a pull-up to page 4 that returns 0 rows leaves only pull-down, so no
				// page 5 is asked for.
				if (jobEntity.getList().size() == 0) {
					lvJobShiXi.setMode(Mode.PULL_FROM_START);
				} else {
					lvJobShiXi.setMode(Mode.BOTH);
				}
				break;
			case HANDLER_MESSAGE_WRECOMMENDFAIL:
				CommonTools
						.setLoadingVisible(FindJobShiXiFragment.this.getActivity(), false);
				lvJobShiXi.onRefreshComplete();
				// A failed pull-up gives back its page, so the next one asks for it again.
				if (isLoadMoreShiXi) {
					// If page 2 was shown and the pull-up asked for 3, the counter goes back to 2.
					pageNumberShiXi--;
					isLoadMoreShiXi = false;
				}
				// A response with a non-zero code that carries a list is shown with the adapter
				// disabled, the notice raised, and the list locked to manual refresh.
				if (msg.obj != null && ((JobEntity) msg.obj).getList() != null) {
					jobEntity = (JobEntity) msg.obj;
					mainActivity.showFindJobNotice(true);
					jobShiXiList = jobEntity.getList();
					if (findShiXiJobAdapter == null) {
						findShiXiJobAdapter = new FindJobAdapter(FindJobShiXiFragment.this
								.getActivity(), 0);
						findShiXiJobAdapter.setEnAble(false);
						findShiXiJobAdapter.setJobList(jobShiXiList);
						lvJobShiXi.setAdapter(findShiXiJobAdapter);
					} else {
						findShiXiJobAdapter.setEnAble(false);
						findShiXiJobAdapter.setJobList(jobShiXiList);
						findShiXiJobAdapter.notifyDataSetChanged();
					}
					// In this mode neither pull works; only a refresh started in code does.
					lvJobShiXi.setMode(Mode.MANUAL_REFRESH_ONLY);
					lvJobShiXi.setEnabled(false);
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
		View view = inflater.inflate(R.layout.fragment_find_job_shixi, container, false);
		return view;
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list lives in the activity's view tree, so it can be found only after the activity
		// is created; the cast needs a MainActivity host.
		iniLayout();
		mainActivity = (MainActivity) getActivity();
	};

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Logs each visibility change under the tag lxl.
		Log.i("lxl", "实习setUserVisibleHint");
		if(isVisibleToUser){
			if(null == jobShiXiList || jobShiXiList.size() == 0){
				// A visible tab with no rows starts over from page 1, while a filled one keeps its
				// rows.
				pageNumberShiXi = 1;
				getJobMessage();
			}
		}
	}

	private void iniLayout() {
		pageNumberShiXi = 1;
		lvJobShiXi = (PullToRefreshListView) getActivity().findViewById(R.id.lv_jobShiXi);
		lvJobShiXi.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNumberShiXi = 1;
				isLoadMoreShiXi = false;
				getJobMessage();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNumberShiXi++;
				isLoadMoreShiXi = true;
				getJobMessage();
			}

		});

	}

	

	public void getJobMessage() {
		CommonTools.setLoadingVisible(getActivity(), true);
		JsonObject jsonP = new JsonObject();
		// Values are encoded with string2DesWithUrlCode, so page 2 goes out as the encoded "2",
		// with size 10 and type 2.
		jsonP.addProperty("pageNum", CommonTools.string2DesWithUrlCode(pageNumberShiXi + ""));
		jsonP.addProperty("pageSize", CommonTools.string2DesWithUrlCode("10"));
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("2"));
		
		GetDataManager.get(Urls.CmdGet.WRECOMMEND, jsonP, new IVolleyResponse<JobEntity>() {
			@Override
			public void onResponse(JobEntity response) {
				// A reply with code 0 and a failed reply are both held back 1000 ms before the
				// handler sees them.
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
				// Network errors are posted at once and carry no object, which the handler reports
				// with the toast alone.
				handler.sendEmptyMessage(HANDLER_MESSAGE_WRECOMMENDFAIL);
			}
		}, JobEntity.class, this.getTag());
	}

}
