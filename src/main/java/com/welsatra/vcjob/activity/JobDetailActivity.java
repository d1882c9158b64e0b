/*
 * Shows one job posting on two swipeable pages and lets the user share it to Weibo. onCreate reads
 * positionID from the launching intent, registers with the Weibo share API, and requests the job
 * details through GetDataManager. The reply callback posts a handler message one second later. The
 * handler then hides the loading view and either builds the position and company fragments from
 * the returned JobDetailEntity or shows a failure toast. The same entity is later read by
 * getWebpageObj when sendMultiMessage builds a share, so sharing depends on the details having
 * arrived first.
 */
package com.welsatra.vcjob.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.welsatra.vcjob.AccessTokenKeeper;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.VcjobApplication;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.entity.JobDetailEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.widget.ToastManager;
import com.welsatra.vcjob.widget.ViewPagerIndicator;
import com.zennelin.vcjob.jobdetial.fragment.JobDetailCompanyFragment;
import com.zennelin.vcjob.jobdetial.fragment.JobDetailPositionFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("HandlerLeak")
public class JobDetailActivity extends LoadingAct implements View.OnClickListener, ActivityInterface, IWeiboHandler.Response {
	/**
	 * Null until the handler stores a successful reply or setJobDetailEntity is called; the
	 * fragments receive it through their arguments Bundle.
	 */
	private JobDetailEntity jobDetailEntity;
	private Intent intent;
	private String positionID;
	/**
	 * Codes that handleMessage switches on, so the success and failure values must stay different.
	 */
	private final int HANDLER_MESSAGE_JOB_DETAIL = 1;
	private final int HANDLER_MESSAGE_JOB_DETAILFAIL = 2;
	private final int REFRESH_FARG = 1;
	
	//ViewPagerIndicator
    private ViewPagerIndicator indicator;
    private ViewPager pager;
    private List<Fragment> mFragments;
    /**
     * Tab titles for the position page and the company page; the size of this list also sets the
     * adapter's page count.
     */
    private final static List<String> CONTENT = Arrays.asList("职位", "公司");
    private static final int[] ICONS = new int[] {
            R.drawable.list_viewpager_title_bg,
            R.drawable.list_viewpager_title_bg
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		positionID = intent.getStringExtra("positionID");
		setContentView(R.layout.activity_job_detail);
		// The share API has to exist before the restored-state branch below calls
		// handleWeiboResponse on it.
		iniWB();
		if (savedInstanceState != null) {
            // 从微博返回当前应用时，接收微博客户端返回的数据
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
		initLayout();
		getJobManagerMessage();
	}
	
	
	
	/**
	 * Builds the two fragments only once, giving both the same arguments Bundle that holds the
	 * entity. Every call then attaches a fresh adapter and tab indicator to the pager. A later
	 * call reuses the first fragments and so keeps the entity they were built with.
	 */
	private void iniFragment(){
		if(mFragments == null){
			mFragments = new ArrayList<Fragment>();
			JobDetailPositionFragment jobPositionFragment = new JobDetailPositionFragment();
			Bundle arguments = new Bundle();
            arguments.putSerializable("jobDetailEntity", jobDetailEntity);
            jobPositionFragment.setArguments(arguments);
            
            JobDetailCompanyFragment jobCompanyFragment = new JobDetailCompanyFragment();
            jobCompanyFragment.setArguments(arguments);
            mFragments.add(jobPositionFragment);
            mFragments.add(jobCompanyFragment);
		}
		FragmentPagerAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());
        pager = (ViewPager)findViewById(R.id.vp_job_detail);
        pager.setAdapter(adapter);
        indicator = (ViewPagerIndicator) findViewById(R.id.titie_page);
        // The pager starts on page 0, the position tab, and highlighting index 0 keeps the
        // indicator in step with it.
        indicator.setViewPager(pager, 0);
        indicator.setTabItemTitles(CONTENT);
        indicator.setVisibleTabCount(2);
        indicator.resetTextViewColor();
        indicator.highLightTextView(0);
	}
	/**
	 * Serves fragments by index while getCount comes from CONTENT, so mFragments must hold at
	 * least as many items as CONTENT has titles.
	 */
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
            // The modulo keeps the index inside CONTENT; for example, position 3 with two titles
            // gives index 1.
            return CONTENT.get(position % CONTENT.size()).toUpperCase();
        }
        @Override
        public int getCount() {
            return CONTENT.size();
        }
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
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
		titleBar.getTvTitleBar().setText("详情");
	}


	/**
	 * Shows the loading view and sends positionID, passed through string2DesWithUrlCode, with the
	 * WCHECK command. A reply with code 0 counts as success, while a null reply or any other code
	 * is treated as failure. Both reply paths wait 1000 ms before the handler acts, but a network
	 * error posts the failure message at once.
	 */
	public void getJobManagerMessage() {
		CommonTools.setLoadingVisible(this, true);
		JsonObject jsonP = new JsonObject();
		jsonP.addProperty("positionID",
				CommonTools.string2DesWithUrlCode(positionID));
		GetDataManager.get(Urls.CmdGet.WCHECK, jsonP,
				new IVolleyResponse<JobDetailEntity>() {
					@Override
					public void onResponse(
							JobDetailEntity response) {
						if (response != null && response.getCode()==0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_JOB_DETAIL;
							handler.sendMessageDelayed(msg, 1000);
						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_JOB_DETAILFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_JOB_DETAILFAIL);
					}
				}, JobDetailEntity.class, getTag());
	}
	/**
	 * Does the UI work for both outcomes; the isFinishing check keeps a late reply from building
	 * fragments or showing a toast for a screen that is closing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A reply that comes after the user has left the screen is not shown.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case HANDLER_MESSAGE_JOB_DETAIL:
				CommonTools.setLoadingVisible(JobDetailActivity.this, false);
				// Must happen before iniFragment so that the arguments Bundle carries the reply
				// rather than null.
				jobDetailEntity = (JobDetailEntity) msg.obj;
				iniFragment();
				break;
			case HANDLER_MESSAGE_JOB_DETAILFAIL:
				CommonTools.setLoadingVisible(JobDetailActivity.this, false);
				ToastManager.showShortToast("请求失败");
				break;

			default:
				break;
			}
		}
	};
	
	
	public JobDetailEntity getJobDetailEntity() {
		return jobDetailEntity;
	}



	public void setJobDetailEntity(JobDetailEntity jobDetailEntity) {
		this.jobDetailEntity = jobDetailEntity;
	}


	/**
	 * 微博客户端返回数据的回调方法
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 each show a long toast, and any other code shows nothing; the failure
		// case appends the SDK's errMsg to the localized text.
		switch (baseResp.errCode) {
		case 0: // 分享成功
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
			break;
		case 1: // 分享取消
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
			break;
		case 2: // 分享失败
			Toast.makeText(this, 
					getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg, 
					Toast.LENGTH_LONG).show();
			break;
		}
	}
	/**
	 * Created by iniWB during onCreate, which runs before onNewIntent or the restored-state branch
	 * use it.
	 */
	private IWeiboShareAPI mWeiboShareAPI = null;
	
	private void iniWB() {
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		// 向微博注册应用
        mWeiboShareAPI.registerApp();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// 从微博返回当前应用时，接收微博客户端返回的数据
        mWeiboShareAPI.handleWeiboResponse(intent, this);
	}
	/**
	 * Builds a webpage share from the loaded job and sends it through the Weibo share API, using
	 * the current time in milliseconds as the transaction id. The stored access token is passed
	 * when one exists, otherwise an empty string. When the SDK finishes authorising, onComplete
	 * parses the returned bundle and saves the new token so later shares can reuse it;
	 * onWeiboException and onCancel do nothing.
	 */
	public void sendMultiMessage() {
		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		
	    weiboMessage.mediaObject = getWebpageObj();  

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// The token is read through the application context, the same context onComplete uses to
		// write the new one.
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(VcjobApplication.getContext());
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}
		mWeiboShareAPI.sendRequest(this, request, authInfo, token, new WeiboAuthListener() {
			
			@Override
			public void onWeiboException(WeiboException arg0) {
				
			}
			
			@Override
			public void onComplete(Bundle bundle) {
                Oauth2AccessToken newToken = Oauth2AccessToken
                        .parseAccessToken(bundle);
                AccessTokenKeeper.writeAccessToken(VcjobApplication.getContext(),
                        newToken);
                Toast.makeText(VcjobApplication.getContext(), "onAuthorizeComplete token = "
                        + newToken.getToken(), Toast.LENGTH_SHORT).show();
            }
			
			@Override
			public void onCancel() {
			}
		});
		
	}
	
	/**
	 * 创建多媒体（网页）消息对象。
	 * 
	 * @return 多媒体（网页）消息对象。
	 */
	 private WebpageObject getWebpageObj() {

		    // Requires jobDetailEntity to be loaded, because the description and actionUrl come
		    // from its share title and share URL. The title and default text are fixed, and the
		    // thumbnail is decoded from a bundled drawable. Each call gets a fresh GUID for
		    // identify.
		    WebpageObject mediaObject = new WebpageObject();  

		    mediaObject.identify = Utility.generateGUID();  

		    mediaObject.title = "维C校招";  

		    mediaObject.description = jobDetailEntity.getShareTitle();  

		    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.wcxz);  

		    mediaObject.setThumbImage(bmp);  

		    mediaObject.actionUrl = jobDetailEntity.getShareUrl();  

		    mediaObject.defaultText = "维C校招"; 

		    return mediaObject;  

	}
   
}
