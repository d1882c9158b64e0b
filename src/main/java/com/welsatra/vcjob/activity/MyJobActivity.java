/*
 * Shows the user's jobs in four swipeable tab pages with a tab indicator above them, opening on
 * the tab picked by the caller's "jobType" extra. onCreate reads that extra, sets the title and
 * calls iniFragment, which builds the four fragments once, each given the same Bundle with the
 * current myJobEntity, and then attaches a new pager adapter and sets up the indicator. getMyJob
 * requests the data, and its callback posts the outcome to the handler; on success the handler
 * stores the entity and calls iniFragment again, which rebinds the pager to the fragments already
 * built.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.MyJobEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.widget.ToastManager;
import com.welsatra.vcjob.widget.ViewPagerIndicator;
import com.zennelin.vcjob.myjob_fragment.MyJobApplyFragment;
import com.zennelin.vcjob.myjob_fragment.MyJobCollectionFragment;
import com.zennelin.vcjob.myjob_fragment.MyJobInterviewFragment;
import com.zennelin.vcjob.myjob_fragment.MyJobRecordFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的职位
 */
public class MyJobActivity extends LoadingAct implements View.OnClickListener, ActivityInterface {
	private Intent intent;
	ViewPagerIndicator indicator;
	/**
	 * Tab titles; their count of four is also the pager's page count, so mFragments must hold four
	 * fragments.
	 */
	private static final List<String> CONTENT = Arrays.asList(new String[] { "申请", "面试", "结束", "收藏" });
	private final int HANDLER_MESSAGE_MY_JOB = 1;
	private final int HANDLER_MESSAGE_MY_JOBFAIL = 2;
	private MyJobEntity myJobEntity;
	private ViewPager pager;
	private List<Fragment> mFragments ;
	/**
	 * Tab to open first: 1 to 4 map to pages 0 to 3; 1 is used when the extra is absent.
	 */
	private int jobType = 1;
	/**
	 * Created with the activity, so messages are handled on the main thread, where the loading
	 * view and pager can be touched.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_MY_JOB:
				CommonTools.setLoadingVisible(MyJobActivity.this, false);
				// On success getMyJob puts the parsed response in obj.
				myJobEntity = (MyJobEntity) msg.obj;
				iniFragment();
				break;
			case HANDLER_MESSAGE_MY_JOBFAIL:
				CommonTools.setLoadingVisible(MyJobActivity.this, false);
				ToastManager.showShortToast("请求失败");
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_job);
		intent = getIntent();
		jobType = intent.getIntExtra("jobType", 1);
		initLayout();
		iniFragment();
		
	}
	
	private void iniFragment() {
		
		// The guard builds fragments only on the first call; later calls keep the same instances
		// and arguments.
		if(mFragments == null){
			mFragments = new ArrayList<Fragment>();
			MyJobApplyFragment myJobApplyFragment = new MyJobApplyFragment();
			MyJobInterviewFragment myJobInterviewFragment = new MyJobInterviewFragment();
			MyJobRecordFragment myJobRecordFragment = new MyJobRecordFragment();
			MyJobCollectionFragment myJobCollectionFragment = new MyJobCollectionFragment();
			// One Bundle is shared by all four fragments; on the call from onCreate, myJobEntity
			// is still null.
			Bundle bundle = new Bundle();
			bundle.putSerializable("myJobEntity", myJobEntity);
			myJobApplyFragment.setArguments(bundle);
			myJobInterviewFragment.setArguments(bundle);
			myJobRecordFragment.setArguments(bundle);
			myJobCollectionFragment.setArguments(bundle);
			mFragments.add(myJobApplyFragment);
			mFragments.add(myJobInterviewFragment);
			mFragments.add(myJobRecordFragment);
			mFragments.add(myJobCollectionFragment);
		}
		// A new adapter is created on every call, including each successful response.
		FragmentStatePagerAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());

		pager = (ViewPager) findViewById(R.id.vp_my_job);
		pager.setAdapter(adapter);
		indicator = (ViewPagerIndicator)findViewById(R.id.titie_page);
		indicator.setTabItemTitles(CONTENT);
		indicator.setVisibleTabCount(4);
		// Example: jobType 3 shows page 2 and highlights the third title; values outside 1 to 4
		// skip setViewPager, so the indicator is left unbound.
		switch (jobType) {
		case 1:
			indicator.setViewPager(pager, 0);
			indicator.resetTextViewColor();
			indicator.highLightTextView(0);
			break;
		case 2:
			indicator.setViewPager(pager, 1);
			indicator.resetTextViewColor();
			indicator.highLightTextView(1);
			break;
		case 3:
			indicator.setViewPager(pager, 2);
			indicator.resetTextViewColor();
			indicator.highLightTextView(2);
			break;
		case 4:
			indicator.setViewPager(pager, 3);
			indicator.resetTextViewColor();
			indicator.highLightTextView(3);
			break;
		default:
			break;
		}
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		updateTitle();
	}

	@Override
	public void showLayout() {
		
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("我的职位");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}
	
	public void getMyJob() {
		CommonTools.setLoadingVisible(this, true);
		JsonObject jsonP = new JsonObject();
		// The request's type value "0" is passed through CommonTools.string2DesWithUrlCode before
		// sending.
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("0"));
		GetDataManager.get(Urls.CmdGet.WMYPOSITION, jsonP, new IVolleyResponse<MyJobEntity>() {

			@Override
			public void onResponse(MyJobEntity response) {
				// 请求成功
				if (response != null && response.getCode() == 0) {
					// Only a non-null response with code 0 counts as success; both outcomes reach
					// the handler after 1000 ms.
					Message msg = Message.obtain();
					msg.obj = response;
					msg.what = HANDLER_MESSAGE_MY_JOB;
					handler.sendMessageDelayed(msg, 1000);
				} else {
					Message msg = Message.obtain();
					msg.obj = response;
					msg.what = HANDLER_MESSAGE_MY_JOBFAIL;
					handler.sendMessageDelayed(msg, 1000);
				}
			}

			@Override
			public void onErrorListener(VolleyError error) {
				// A network error posts the failure at once, with no response attached.
				handler.sendEmptyMessage(HANDLER_MESSAGE_MY_JOBFAIL);
			}
		}, MyJobEntity.class, getTag());
	}
	
	/**
	 * Pages come from the activity's mFragments list, while the page count comes from CONTENT.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter {

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// position % 4 keeps the index inside CONTENT even for a position beyond the last tab.
			return CONTENT.get(position % CONTENT.size()).toUpperCase();
		}

		@Override
		public int getCount() {
			return CONTENT.size();
		}
	}
}
