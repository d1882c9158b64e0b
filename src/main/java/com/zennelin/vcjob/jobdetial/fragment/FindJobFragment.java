/*
 * Hosts two paged child fragments under a tab indicator, plus a notice panel whose button loads
 * resume data and opens the resume editor. onActivityCreated binds views from the activity's
 * hierarchy before it builds the pager. Every method that reads rel_notice therefore needs that
 * step done. A resume request shows a loading indicator, and its reply is relayed through a
 * Handler: one second late for a server answer, at once for a network error. The Handler hides the
 * indicator and, on success, starts EditResumeActivity.
 */
package com.zennelin.vcjob.jobdetial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.adapter.FindJobAdapter;
import com.welsatra.vcjob.entity.JobListEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.resume.entity.RusumeEntity;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindJobFragment extends Fragment implements View.OnClickListener {

	private RelativeLayout rel_notice;
	private Button btn_change_rusume;

	MainActivity mainActivity;

	private final int HANDLER_MESSAGE_WRECOMMEND = 0x001;
	private final int HANDLER_MESSAGE_WRECOMMENDFAIL = 0x002;
	/**
	 * The Handler below acts on these two codes. Both clear the loading indicator.
	 */
	private final int HANDLER_MESSAGE_RESUME = 0x005;
	private final int HANDLER_MESSAGE_RESUMEFAIL = 0x006;

	private List<JobListEntity> jobQuanZhiList;
	private List<JobListEntity> jobShiXiList;

	private FindJobAdapter findJobQuanZhiAdapter;
	private FindJobAdapter findShiXiJobAdapter;

	private PullToRefreshListView lvJobQuanZhi;

	private PullToRefreshListView lvJobShiXi;

	private int jobType = 1;
	private RusumeEntity rusumeEntity;
	Intent intent;
	private boolean isLoadMoreQuanZhi;

	private boolean isLoadMoreShiXi;

	private int pageNumberQuanZhi;	//全职列表页面判断
	private int pageNumberShiXi;	//实习列表页面判断

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find_job, container, false);
		return view;
	}

	// viewpager
	private ViewPager pager;

	/**
	 * Tab titles, whose order must match mFragments: index 0 is the QuanZhi fragment and index 1
	 * the ShiXi one. Their count is also the page count.
	 */
	private static final List<String> CONTENT = Arrays.asList("全职", "实习");
	// indicator
	ViewPagerIndicator indicator;

	private List<Fragment> mFragments;
	FindJobQuanZhiFragment findJobQuanZhiFragment;
	FindJobShiXiFragment findJobShiXiFragment;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mainActivity = (MainActivity) this.getActivity();
		// Layout binding comes first because iniLayout sets rel_notice, which setVisibleNotice and
		// reFresh read.
		iniLayout();
		iniFragment();
	}

	// 初始化布局控件
	private void iniLayout() {
		rel_notice = (RelativeLayout) getActivity().findViewById(R.id.rel_notice);
		btn_change_rusume = (Button) getActivity().findViewById(R.id.btn_change_rusume);
		btn_change_rusume.setOnClickListener(this);
	}
	// 初始化fragment
	private void iniFragment() {
		// The guard lets a repeated onActivityCreated on the same fragment object reuse its child
		// fragments instead of creating new ones.
		if (mFragments == null) {
			mFragments = new ArrayList<Fragment>();
			findJobQuanZhiFragment = new FindJobQuanZhiFragment();
			findJobShiXiFragment = new FindJobShiXiFragment();
			mFragments.add(findJobQuanZhiFragment);
			mFragments.add(findJobShiXiFragment);
		}

		// The child fragment manager is used because the pages are nested inside this fragment.
		FragmentPagerAdapter adapter = new GoogleMusicAdapter(getChildFragmentManager());
		pager = (ViewPager) getActivity().findViewById(R.id.vp_job_detail);
		pager.setAdapter(adapter);
		indicator = (ViewPagerIndicator) getActivity().findViewById(R.id.titie_page);
		indicator.setViewPager(pager, 0);
		indicator.setTabItemTitles(CONTENT);
		indicator.setVisibleTabCount(2);
		indicator.resetTextViewColor();
		// Tab 0 is highlighted to agree with page index 0, which is passed to setViewPager above.
		indicator.highLightTextView(0);// 设置第一个titie高亮
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_change_rusume:
				getResumeMessage();
				break;
		}
	}
	/**
	 * Needs iniLayout to have run, because rel_notice stays null until onActivityCreated.
	 */
	public void setVisibleNotice(boolean canVisible){
		if(canVisible){
			rel_notice.setVisibility(View.VISIBLE);
		}else{
			rel_notice.setVisibility(View.GONE);
		}
	}

	// 获取简历数据
	public void getResumeMessage() {
		// Shown here and hidden only by the Handler, on both success and failure.
		CommonTools.setLoadingVisible(getActivity(), true);
		JsonObject jsonP = new JsonObject();
		GetDataManager.get(Urls.CmdGet.RGETINFO, jsonP, new IVolleyResponse<RusumeEntity>() {
			@Override
			public void onResponse(RusumeEntity response) {
				// A null reply or any nonzero code counts as failure. Code 0 sends RESUME, while
				// code 1 or a null response sends RESUMEFAIL, each after 1000 ms.
				if (response == null || response.getCode() != 0) {
					// 获取失败
					Message msg = Message.obtain();
					msg.obj = response;
					msg.what = HANDLER_MESSAGE_RESUMEFAIL;
					handler.sendMessageDelayed(msg, 1000);
				} else {
					// 获取成功
					Message msg = Message.obtain();
					msg.obj = response;
					msg.what = HANDLER_MESSAGE_RESUME;
					handler.sendMessageDelayed(msg, 1000);
				}
			}

			@Override
			public void onErrorListener(VolleyError error) {
				// Network errors skip the one-second delay and carry no object.
				handler.sendEmptyMessage(HANDLER_MESSAGE_RESUMEFAIL);
			}
		}, RusumeEntity.class, this.getTag());
	}
	class GoogleMusicAdapter extends FragmentPagerAdapter {

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position within the two titles, e.g. 1 % 2 = 1 gives 实习.
			// toUpperCase leaves these Chinese titles unchanged.
			return CONTENT.get(position % CONTENT.size()).toUpperCase();
		}

		@Override
		public int getCount() {
			// The page count comes from CONTENT, so it must stay equal to mFragments.size() for
			// getItem's index to be valid.
			return CONTENT.size();
		}

	}
	/**
	 * Reloads both child lists only while the notice panel is visible. Otherwise it does nothing.
	 */
	public void reFresh(){
		if(rel_notice.getVisibility() == View.VISIBLE){
			findJobQuanZhiFragment.getJobMessage();
			findJobShiXiFragment.getJobMessage();
		}
	}
	/**
	 * Bound to the Looper of the thread that constructs the fragment, so messages posted from the
	 * network callback are handled there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A reply that comes after the fragment has left its screen is not shown.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
				case HANDLER_MESSAGE_RESUME:
					// 获取成功
					CommonTools.setLoadingVisible(getActivity(), false);
					// On success, msg.obj is the RusumeEntity that onResponse received.
					rusumeEntity = (RusumeEntity) msg.obj;
					// 界面跳转
					intent = new Intent(getActivity(), EditResumeActivity.class);
					// The extra's key string is the only link to this data on the receiving side.
					intent.putExtra("ResumeDetailEntity", rusumeEntity.getList());
					startActivity(intent);
					break;
				case HANDLER_MESSAGE_RESUMEFAIL:
					// 获取失败
					CommonTools.setLoadingVisible(getActivity(), false);
					break;
				default:
					break;
			}
		};
	};
}
